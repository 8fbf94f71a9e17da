// Stand-in for Minecraft 1.20.1's LivingEntity (not the real class): only what grabpackmm calls.
package net.minecraft.world.entity;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingAttackEvent;

public abstract class LivingEntity extends Entity {
    public float f_20883_;
    public float f_20884_;
    private float health = 20.0F;
    private ItemStack mainHand = ItemStack.f_41583_;
    private ItemStack offHand = ItemStack.f_41583_;
    private InteractionHand usedItemHand = InteractionHand.MAIN_HAND;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
    }

    public float getHealth() {
        return health;
    }

    public ItemStack m_21120_(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? mainHand : offHand;
    }

    public void m_21008_(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) {
            mainHand = stack;
        } else {
            offHand = stack;
        }
    }

    public ItemStack m_21205_() {
        return m_21120_(InteractionHand.MAIN_HAND);
    }

    public ItemStack m_21206_() {
        return m_21120_(InteractionHand.OFF_HAND);
    }

    public InteractionHand m_7655_() {
        return usedItemHand;
    }

    public void m_6672_(InteractionHand hand) {
        usedItemHand = hand;
    }

    public HumanoidArm m_5737_() {
        return HumanoidArm.RIGHT;
    }

    public boolean m_21224_() {
        return health <= 0.0F;
    }

    public boolean m_6469_(DamageSource source, float amount) {
        if (MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(source)) || m_9236_().f_46443_) {
            return false;
        }
        // Health drops by the full amount in this stub, with no armor, invulnerability ticks or
        // death handling as in Minecraft's hurt.
        health -= amount;
        return true;
    }

    @Override
    public boolean m_6084_() {
        return super.m_6084_() && health > 0.0F;
    }

    @Override
    public void m_6074_() {
        health = 0.0F;
    }

    /**
     * Fixed false in this stub, as is the next method, while Minecraft reads both from the
     * entity's synced data.
     */
    public boolean m_21255_() {
        return false;
    }

    public boolean m_21209_() {
        return false;
    }
}
