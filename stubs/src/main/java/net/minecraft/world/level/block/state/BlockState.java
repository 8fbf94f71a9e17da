// Stand-in for Minecraft 1.20.1's BlockState (not the real class): only what grabpackmm calls.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

/**
 * Any block can carry powered in this stub, while Minecraft states hold only the properties their
 * block defines.
 */
public record BlockState(Block block, boolean powered) {
    public boolean m_204336_(TagKey<Block> tag) {
        return block.isIn(tag);
    }

    public boolean m_60834_() {
        return block.requiresCorrectToolForDrops();
    }

    public float m_60800_(Level level, BlockPos pos) {
        return block.destroyTime();
    }

    public Block m_60734_() {
        return block;
    }

    public boolean isAir() {
        return block == Blocks.AIR;
    }
}
