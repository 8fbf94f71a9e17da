// Stand-in for Minecraft 1.20.1's InteractionResult (not the real class): only what grabpackmm calls.
package net.minecraft.world;

public enum InteractionResult {
    CONSUME, PASS, FAIL
}
