// Stand-in for Minecraft 1.20.1's Inventory (not the real class): only what grabpackmm calls.
package net.minecraft.world.entity.player;

import java.util.Arrays;

import net.minecraft.world.item.ItemStack;

public class Inventory {
    public static final int SLOT_OFFHAND = 40;
    public final ItemStack[] items = new ItemStack[36];
    public ItemStack offhand = ItemStack.f_41583_;
    public int selected;
    public final Player f_35978_;

    public Inventory(Player player) {
        this.f_35978_ = player;
        Arrays.fill(items, ItemStack.f_41583_);
    }

    /** Puts the stack into the first free slot; false when all 36 are taken. */
    public boolean add(ItemStack stack) {
        for (int slot = 0; slot < items.length; slot++) {
            if (items[slot].m_41619_()) {
                items[slot] = stack;
                return true;
            }
        }
        return false;
    }
}
