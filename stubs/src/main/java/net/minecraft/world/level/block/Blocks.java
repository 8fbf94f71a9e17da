// Stand-in for Minecraft 1.20.1's Blocks (not the real class): only what grabpackmm calls.
package net.minecraft.world.level.block;

import net.minecraft.tags.BlockTags;

public class Blocks {
    public static final Block AIR = new Block(0.0F, false);
    public static final Block STONE = new Block(1.5F, true, BlockTags.f_144282_);
    public static final Block BEDROCK = new Block(-1.0F, false);
    public static final LeverBlock LEVER = new LeverBlock();
    public static final ButtonBlock STONE_BUTTON = new ButtonBlock();
}
