// Stand-in for Minecraft 1.20.1's Block (not the real class): only what grabpackmm calls.
package net.minecraft.world.level.block;

import java.util.Set;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.state.BlockState;

public class Block {
    private final float destroyTime;
    private final boolean requiresCorrectToolForDrops;
    private final Set<TagKey<Block>> tags;
    private final BlockState defaultState = new BlockState(this, false);

    @SafeVarargs
    public Block(float destroyTime, boolean requiresCorrectToolForDrops, TagKey<Block>... tags) {
        this.destroyTime = destroyTime;
        this.requiresCorrectToolForDrops = requiresCorrectToolForDrops;
        // Tags are fixed here at construction, while Minecraft loads block tags from data packs.
        this.tags = Set.of(tags);
    }

    public BlockState defaultBlockState() {
        return defaultState;
    }

    public float destroyTime() {
        return destroyTime;
    }

    public boolean requiresCorrectToolForDrops() {
        return requiresCorrectToolForDrops;
    }

    public boolean isIn(TagKey<Block> tag) {
        return tags.contains(tag);
    }
}
