// Stand-in for Minecraft 1.20.1's Player (not the real class): only what grabpackmm calls.
package net.minecraft.world.entity.player;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.stats.Stat;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    private final Inventory inventory = new Inventory(this);
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    public final Map<Stat<?>, Integer> stats = new HashMap<>();
    public int experience;
    /** A plain team name; players on the same team may not harm each other. */
    public String team;

    protected Player(Level level, UUID uuid) {
        super(EntityType.PLAYER, level);
        this.uuid = uuid;
    }

    @Override
    public float m_20192_() {
        return 1.62F;
    }

    public Inventory m_150109_() {
        return inventory;
    }

    @Override
    public ItemStack m_21120_(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? inventory.items[inventory.selected] : inventory.offhand;
    }

    @Override
    public void m_21008_(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) {
            inventory.items[inventory.selected] = stack;
        } else {
            inventory.offhand = stack;
        }
    }

    public boolean m_36356_(ItemStack stack) {
        return inventory.add(stack);
    }

    /**
     * The stub ignores includeThrowerName and gives the item no throw motion, unlike Minecraft.
     */
    public ItemEntity m_36176_(ItemStack stack, boolean includeThrowerName) {
        ItemEntity item = new ItemEntity(m_9236_(), m_20185_(), m_20188_() - 0.3, m_20189_(), stack);
        item.m_32010_(40);
        m_9236_().m_7967_(item);
        return item;
    }

    public ItemCooldowns m_36335_() {
        return cooldowns;
    }

    public void m_36246_(Stat<?> stat) {
        stats.merge(stat, 1, Integer::sum);
    }

    public boolean m_7099_(Player other) {
        // Compares plain team names and ignores friendly-fire settings, unlike Minecraft's
        // scoreboard teams, which can allow harm between teammates.
        return team == null || !team.equals(other.team);
    }

    /** The host's attack: the target is hurt by this player. */
    public void attack(Entity target) {
        // Deals a flat 1 damage in this stub, while Minecraft uses the attack damage attribute,
        // enchantments and attack cooldown.
        if (target instanceof LivingEntity living) {
            living.m_6469_(new DamageSource(this), 1.0F);
        }
    }

    /** The player's tick: cooldowns, inventoryTick for each stack, then entities touching the player. */
    @Override
    public void m_8119_() {
        super.m_8119_();
        cooldowns.tick();
        for (int slot = 0; slot < inventory.items.length; slot++) {
            inventory.items[slot].inventoryTick(m_9236_(), this, slot, slot == inventory.selected);
        }
        inventory.offhand.inventoryTick(m_9236_(), this, Inventory.SLOT_OFFHAND, false);
        for (Entity entity : m_9236_().m_45976_(Entity.class, m_20191_().m_82400_(1.0))) {
            if (entity != this) {
                entity.m_6123_(this);
            }
        }
    }
}
