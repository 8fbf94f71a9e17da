// Stand-in for Minecraft 1.20.1's ButtonBlock (not the real class): only what grabpackmm calls.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class ButtonBlock extends Block {
    public ButtonBlock() {
        super(0.5F, false);
    }

    public void m_51116_(BlockState state, Level level, BlockPos pos) {
        level.setBlock(pos, new BlockState(this, true));
    }
}
