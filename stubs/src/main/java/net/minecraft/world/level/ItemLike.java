// Stand-in for Minecraft 1.20.1's ItemLike (not the real class): only what grabpackmm calls.
package net.minecraft.world.level;

import net.minecraft.world.item.Item;

public interface ItemLike {
    Item asItem();
}
