// Stand-in for Minecraft 1.20.1's ItemEntity (not the real class): only what grabpackmm calls.
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
    private ItemStack stack = ItemStack.f_41583_;
    private int pickupDelay;

    public ItemEntity(EntityType<? extends ItemEntity> type, Level level) {
        super(type, level);
    }

    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
        this(EntityType.ITEM, level);
        this.m_6034_(x, y, z);
        this.stack = stack;
    }

    public ItemStack m_32055_() {
        return stack;
    }

    public void m_32010_(int delay) {
        pickupDelay = delay;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (pickupDelay > 0) {
            pickupDelay--;
        }
    }

    @Override
    public void m_6123_(Player player) {
        // Picks up only when the whole stack fits an empty slot in this stub, while Minecraft can
        // take part of a stack.
        if (!m_9236_().f_46443_ && pickupDelay == 0 && player.m_36356_(stack)) {
            m_146870_();
        }
    }
}
