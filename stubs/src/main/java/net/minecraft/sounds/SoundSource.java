// Stand-in for Minecraft 1.20.1's SoundSource (not the real class): only what grabpackmm calls.
package net.minecraft.sounds;

public enum SoundSource {
    NEUTRAL, PLAYERS
}
