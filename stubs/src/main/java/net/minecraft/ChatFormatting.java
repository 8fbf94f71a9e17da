// Stand-in for Minecraft 1.20.1's ChatFormatting (not the real class): only what grabpackmm calls.
package net.minecraft;

public enum ChatFormatting {
    BLUE, RED, GOLD
}
