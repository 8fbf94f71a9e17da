// Stand-in for Minecraft 1.20.1's DiggerItem (not the real class): only what grabpackmm calls.
package net.minecraft.world.item;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

/** A tool that is right for the blocks in its mineable tag (every tier passes). */
public class DiggerItem extends Item {
    private final TagKey<Block> blocks;

    public DiggerItem(TagKey<Block> blocks, Properties properties) {
        super(properties);
        this.blocks = blocks;
    }

    @Override
    public boolean isCorrectToolForDrops(BlockState state) {
        return state.m_204336_(blocks);
    }
}
