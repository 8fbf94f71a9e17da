// Stand-in for Minecraft 1.20.1's TooltipFlag (not the real class): only what grabpackmm calls.
package net.minecraft.world.item;

public interface TooltipFlag {
}
