// Stand-in for Minecraft 1.20.1's Stats (not the real class): only what grabpackmm calls.
package net.minecraft.stats;

import net.minecraft.world.item.Item;

public class Stats {
    public static final StatType<Item> f_12982_ = new StatType<>();
}
