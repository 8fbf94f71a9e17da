// Stand-in for Forge 47's NetworkDirection (not the real class): only what grabpackmm calls.
package net.minecraftforge.network;

public enum NetworkDirection {
    PLAY_TO_SERVER, PLAY_TO_CLIENT
}
