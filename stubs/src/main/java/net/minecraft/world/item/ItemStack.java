// Stand-in for Minecraft 1.20.1's ItemStack (not the real class): only what grabpackmm calls.
package net.minecraft.world.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

/** Equality stays identity: the mod compares stacks with equals and != on purpose. */
public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack(null, 0);
    private final Item item;
    private int count;
    private CompoundTag tag;

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.asItem();
        this.count = count;
    }

    public boolean m_41619_() {
        return item == null || count <= 0;
    }

    public Item m_41720_() {
        // Empty stacks give null in this stub, unlike Minecraft, which gives the air item.
        return m_41619_() ? null : item;
    }

    public boolean m_150930_(Item other) {
        return m_41720_() == other;
    }

    public CompoundTag m_41784_() {
        if (tag == null) {
            tag = new CompoundTag();
        }
        return tag;
    }

    public ItemStack m_278832_() {
        if (m_41619_()) {
            return f_41583_;
        }
        ItemStack copy = new ItemStack(item, count);
        // The copy shares the tag object in this stub, while Minecraft's copy gets its own copy of
        // the tag.
        copy.tag = tag;
        count = 0;
        return copy;
    }

    public boolean m_41735_(BlockState state) {
        return item.isCorrectToolForDrops(state);
    }

    public void inventoryTick(Level level, Entity entity, int slot, boolean selected) {
        if (!m_41619_()) {
            item.m_6883_(this, level, entity, slot, selected);
        }
    }
}
