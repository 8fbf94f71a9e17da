// Stand-in for Minecraft 1.20.1's UseAnim (not the real class): only what grabpackmm calls.
package net.minecraft.world.item;

public enum UseAnim {
    NONE
}
