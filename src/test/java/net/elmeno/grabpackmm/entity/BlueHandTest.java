/*
 * Drives the blue hand through a Host. It covers firing by the client's attack or empty swing,
 * refusal on cooldown or with ShotBlueHand set, pressing a lever or button, carrying items and
 * orbs back, and dragging a grabbed mob. It also covers the pack's per-tick upkeep of the shot
 * flags and the off hand. Each test builds its own Host, so levels, players and the pack's tag
 * start fresh, and the hand is found by scanning the server entities for its type.
 */
package net.elmeno.grabpackmm.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import net.elmeno.grabpackmm.entity.custom.BlueHandProjectileEntity;
import net.elmeno.grabpackmm.example.Host;
import net.elmeno.grabpackmm.sound.ModSounds;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

import org.junit.jupiter.api.Test;

class BlueHandTest {
    /** The hand flies along z from 0.57 at 1.5 a tick, 1.12 up, and enters this block on its third tick. */
    private static final BlockPos TARGET = new BlockPos(0, 1, 4);

    /**
     * Posts the swing as the local player's and returns the hand spawned on the server, or null
     * when the shot was refused.
     */
    private static BlueHandProjectileEntity swing(Host host) {
        MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.LeftClickEmpty(host.localPlayer));
        return blueHand(host);
    }

    private static BlueHandProjectileEntity blueHand(Host host) {
        // Takes the first blue hand in the server level, or null when there is none.
        return (BlueHandProjectileEntity) host.server.entities.stream().filter(BlueHandProjectileEntity.class::isInstance).findFirst().orElse(null);
    }

    private static boolean shotBlueHand(Host host) {
        return host.player.m_21205_().m_41784_().m_128471_("ShotBlueHand");
    }

    @Test
    void attackWithThePackIsCancelledAndFiresTheBlueHand() {
        Host host = new Host();
        LivingEntity pig = RedHandTest.spawn(host, EntityType.PIG, 3.5);

        // The server's own attack event only cancels: the shot is the client's request.
        host.player.attack(pig);
        assertNull(blueHand(host));
        // The client's attack on its copy of the pig is what sends the shot request.
        host.localPlayer.attack(host.client.m_6815_(pig.m_19879_()));

        // The pig keeps 20 health, so the attack itself did no damage.
        assertEquals(20.0F, pig.getHealth());
        assertSame(host.player, blueHand(host).m_19749_());
        assertTrue(shotBlueHand(host));
    }

    @Test
    void swingAtAirShootsTheBlueHandAlongTheLook() {
        Host host = new Host();
        host.player.xRot = -30.0F;
        ItemStack pack = host.player.m_21205_();

        BlueHandProjectileEntity hand = swing(host);
        BlueHandProjectileEntity copy = (BlueHandProjectileEntity) host.client.m_6815_(hand.m_19879_());

        // The velocity must equal the player's look vector scaled by 1.5, to within 1e-9 on the
        // squared length of the difference.
        assertEquals(0.0, hand.m_20184_().m_82546_(host.player.m_20252_(1.0F).m_82490_(1.5)).m_82556_(), 1e-9);
        assertTrue(shotBlueHand(host));
        assertTrue(host.player.m_36335_().m_41519_(pack.m_41720_()));
        assertSame(host.localPlayer, copy.getShootingPlayer());
        assertEquals(InteractionHand.MAIN_HAND, copy.getActiveItemHand());
        // The server player's pitch is -30 while the client copy reports 30, so the copy holds the
        // negated pitch.
        assertEquals(30.0F, copy.getShooterPitch());
        // Exactly one sound plays, the shoot sound.
        assertEquals(List.of(ModSounds.GRAB_PACK_SHOOT.get()), host.server.sounds);
        assertEquals(1, host.player.stats.get(Stats.f_12982_.m_12902_(pack.m_41720_())));
    }

    @Test
    void refusedOnCooldownAndWhileShotBlueHandIsSet() {
        Host host = new Host();
        // A 20-tick cooldown is set directly, so the swing is refused at once.
        host.player.m_36335_().m_41524_(host.player.m_21205_().m_41720_(), 20);
        assertNull(swing(host));

        // A second Host keeps the flag case free of the first case's cooldown.
        Host flagged = new Host();
        flagged.player.m_21205_().m_41784_().m_128379_("ShotBlueHand", true);
        assertNull(swing(flagged));
    }

    @Test
    void leverIsPulledAndButtonPressedAtTheHandsBlock() {
        for (Block block : List.of(Blocks.LEVER, Blocks.STONE_BUTTON)) {
            Host host = new Host();
            host.server.setBlock(TARGET, block.defaultBlockState());
            BlueHandProjectileEntity hand = swing(host);

            // Each block gets up to 50 ticks, and the hand must be removed before the cap.
            host.tickUntil(hand::isRemoved, 50);
            assertTrue(host.server.m_8055_(TARGET).powered());
            assertTrue(hand.isRemoved() && hand.f_19797_ < 50);
            // The flag is cleared when the hand finishes.
            assertFalse(shotBlueHand(host));
        }
    }

    @Test
    void itemsAndOrbsOnTheWayRideBackToTheShooter() {
        Host host = new Host();
        ItemStack pickaxe = new ItemStack(Items.f_42395_);
        ItemEntity item = new ItemEntity(host.server, 0.5, 1.2, 3.5, pickaxe);
        // The orb lies past the lever spot at z 5, so the hand picks it up after the item at z
        // 3.5. The expected rider order below follows that.
        ExperienceOrb orb = new ExperienceOrb(host.server, 0.5, 1.2, 6.5, 7);
        host.server.m_7967_(item);
        host.server.m_7967_(orb);
        BlueHandProjectileEntity hand = swing(host);

        // Both must be riding the hand within 5 ticks.
        host.tickUntil(() -> item.m_20159_() && orb.m_20159_(), 5);
        assertEquals(List.of(item, orb), hand.m_20197_());
        host.tickUntil(hand::isRemoved, 50);
        // The dropped stack itself, not a copy, ends in slot 1, and the orb's 7 goes to the
        // player's experience.
        assertSame(pickaxe, host.player.m_150109_().items[1]);
        assertEquals(7, host.player.experience);
        assertTrue(item.isRemoved() && orb.isRemoved());
    }

    @Test
    void grabbedEntityIsPulledAlongAndTheHandGoesWhenItDies() {
        Host host = new Host();
        // The pig stands at z 9.5, further out than any block used here.
        LivingEntity pig = RedHandTest.spawn(host, EntityType.PIG, 9.5);
        BlueHandProjectileEntity hand = swing(host);

        // Once the pig has been pulled below z 9.0, one more tick puts it exactly on the hand, and
        // by then below z 8.0.
        host.tickUntil(() -> pig.m_20189_() < 9.0, 10);
        host.server.tick();
        assertEquals(0.0, pig.m_20182_().m_82546_(hand.m_20182_()).m_82556_(), 1e-9);
        assertTrue(pig.m_20189_() < 8.0);
        pig.m_6074_();
        // After pig.m_6074_(), one server tick removes the hand and clears ShotBlueHand.
        host.server.tick();
        assertTrue(hand.isRemoved());
        assertFalse(shotBlueHand(host));
    }

    @Test
    void shotFlagsClearAfter200HeldTicksInARow() {
        Host host = new Host();
        CompoundTag tag = host.player.m_21205_().m_41784_();
        // A second player's unflagged pack, held too, keeps its own count.
        ServerPlayer other = new ServerPlayer(host.server, UUID.randomUUID());
        other.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(host.player.m_21205_().m_41720_()));
        host.server.players.add(other);
        // This first tick runs with neither flag set, so it adds to neither count.
        host.server.tick();
        tag.m_128379_("ShotRedHand", true);
        tag.m_128379_("ShotBlueHand", true);
        host.tickUntil(() -> false, 100);
        // A held tick without the flag restarts its count.
        tag.m_128379_("ShotRedHand", false);
        host.server.tick();
        tag.m_128379_("ShotRedHand", true);

        // Count trace: blue has 100 ticks, plus the tick where red was unset, plus 98, making 199,
        // so it still holds. The next tick makes 200 and clears it. Red restarted at 0, so it has
        // 98 + 1 + 100 = 199, and it clears on the tick after that.
        host.tickUntil(() -> false, 98);
        assertTrue(tag.m_128471_("ShotBlueHand"));
        host.server.tick();
        assertFalse(tag.m_128471_("ShotBlueHand"));
        host.tickUntil(() -> false, 100);
        assertTrue(tag.m_128471_("ShotRedHand"));
        host.server.tick();
        assertFalse(tag.m_128471_("ShotRedHand"));
    }

    @Test
    void packInTheOffHandMovesToTheMainHand() {
        Host host = new Host();
        ItemStack pack = host.player.m_21205_();
        host.player.m_21008_(InteractionHand.OFF_HAND, pack);
        // The pack goes to the off hand and another item to the main hand. One tick must swap the
        // pack back and push the other item into slot 1.
        host.player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42395_));

        host.server.tick();
        assertSame(pack, host.player.m_21205_());
        assertTrue(host.player.m_21206_().m_41619_());
        assertTrue(host.player.m_150109_().items[1].m_150930_(Items.f_42395_));
    }

    @Test
    void offHandItemGoesIntoTheInventoryOrIsDroppedWhenItIsFull() {
        Host host = new Host();
        host.player.m_21008_(InteractionHand.OFF_HAND, new ItemStack(Items.f_42395_));
        host.server.tick();
        assertTrue(host.player.m_150109_().items[1].m_150930_(Items.f_42395_));
        assertTrue(host.player.m_21206_().m_41619_());

        // Slot 1 already holds the first item and slots 2 to 35 are filled. The second off-hand
        // item therefore finds no room and is dropped into the server level as an item entity.
        Arrays.fill(host.player.m_150109_().items, 2, 36, new ItemStack(Items.f_42396_));
        host.player.m_21008_(InteractionHand.OFF_HAND, new ItemStack(Items.f_42394_));
        host.server.tick();
        assertTrue(host.player.m_21206_().m_41619_());
        assertTrue(host.server.entities.stream().anyMatch(entity -> entity instanceof ItemEntity item && item.m_32055_().m_150930_(Items.f_42394_)));
    }
}
