// Stand-in for Minecraft 1.20.1's BlockHitResult (not the real class): only what grabpackmm calls.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;

public class BlockHitResult {
    private final Vec3 location;
    private final BlockPos blockPos;

    public BlockHitResult(Vec3 location, BlockPos blockPos) {
        this.location = location;
        this.blockPos = blockPos;
    }

    public Vec3 getLocation() {
        return location;
    }

    public BlockPos m_82425_() {
        return blockPos;
    }
}
