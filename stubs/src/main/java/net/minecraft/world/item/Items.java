// Stand-in for Minecraft 1.20.1's Items (not the real class): only what grabpackmm calls.
package net.minecraft.world.item;

import net.minecraft.tags.BlockTags;

public class Items {
    public static final Item f_42395_ = new DiggerItem(BlockTags.f_144282_, new Item.Properties().m_41487_(1));
    public static final Item f_42396_ = new DiggerItem(BlockTags.f_144280_, new Item.Properties().m_41487_(1));
    public static final Item f_42394_ = new DiggerItem(BlockTags.f_144283_, new Item.Properties().m_41487_(1));
    public static final Item f_42397_ = new DiggerItem(BlockTags.f_144281_, new Item.Properties().m_41487_(1));
}
