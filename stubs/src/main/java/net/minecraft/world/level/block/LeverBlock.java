// Stand-in for Minecraft 1.20.1's LeverBlock (not the real class): only what grabpackmm calls.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class LeverBlock extends Block {
    public LeverBlock() {
        super(0.5F, false);
    }

    public BlockState m_54676_(BlockState state, Level level, BlockPos pos) {
        BlockState pulled = new BlockState(this, !state.powered());
        level.setBlock(pos, pulled);
        return pulled;
    }
}
