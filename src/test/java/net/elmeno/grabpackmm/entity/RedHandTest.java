/*
 * Tests the grab pack's red hand by driving a Host that holds a server level and a client level.
 * Use spawns the hand and sets the stack's ShotRedHand flag. Then a block, an entity, range, age
 * or a change of held item ends the flight, and the hand's return or removal clears the flag.
 * Server state is read from host.server, while the client copy of the same entity, found by id in
 * host.client, shows what the packets carried. host.tickUntil waits for a condition; with a
 * condition that never holds, it runs a fixed number of ticks. The last tests cover the
 * friendly-fire rules, the owner and retract packets for both hand types, and saving and loading a
 * hand's shooter.
 */
package net.elmeno.grabpackmm.entity;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Collections;
import java.util.List;
import java.util.UUID;

import net.elmeno.grabpackmm.entity.custom.BlueHandProjectileEntity;
import net.elmeno.grabpackmm.entity.custom.RedHandProjectileEntity;
import net.elmeno.grabpackmm.example.Host;
import net.elmeno.grabpackmm.network.ModMessages;
import net.elmeno.grabpackmm.network.packet.GrabPackOwnerS2CPacket;
import net.elmeno.grabpackmm.network.packet.GrabPackRetractingS2CPacket;
import net.elmeno.grabpackmm.sound.ModSounds;
import net.elmeno.grabpackmm.util.FriendlyFireHelper;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;

import org.junit.jupiter.api.Test;

class RedHandTest {
    /** The hand flies along z from 0.57 at 1.5 a tick, 1.12 up, and enters this block on its fifth tick. */
    private static final BlockPos TARGET = new BlockPos(0, 1, 7);

    /**
     * Calls use on the held pack's item with the server level and the main hand, and keeps only
     * the result, so callers compare against CONSUME or FAIL.
     */
    private static InteractionResult use(Host host) {
        return host.player.m_21205_().m_41720_().m_7203_(host.server, host.player, InteractionHand.MAIN_HAND).result();
    }

    /**
     * Fires once and returns the first red hand among the server's entities; orElseThrow fails the
     * test at once if use spawned none.
     */
    private static RedHandProjectileEntity fire(Host host) {
        use(host);
        return (RedHandProjectileEntity) host.server.entities.stream().filter(RedHandProjectileEntity.class::isInstance).findFirst().orElseThrow();
    }

    /**
     * The tests read the ShotRedHand flag through this helper, since that flag is what refuses a
     * second shot.
     */
    private static boolean shotRedHand(ItemStack stack) {
        return stack.m_41784_().m_128471_("ShotRedHand");
    }

    /**
     * Places the entity at x 0.5, the middle of the column holding TARGET, at the given z, so it
     * sits in the hand's path.
     */
    static LivingEntity spawn(Host host, EntityType<? extends LivingEntity> type, double z) {
        LivingEntity entity = type.create(host.server);
        entity.m_6034_(0.5, 0.0, z);
        host.server.m_7967_(entity);
        return entity;
    }

    @Test
    void useShootsTheRedHandAlongTheLook() {
        Host host = new Host();
        // A pitch other than zero makes the velocity and pitch checks cover a shot that is not
        // level.
        host.player.xRot = -30.0F;
        ItemStack pack = host.player.m_21205_();

        assertEquals(InteractionResult.CONSUME, use(host));
        // The hand is the server's first entity, so use adds nothing before it; its client copy
        // shares its id.
        RedHandProjectileEntity hand = (RedHandProjectileEntity) host.server.entities.get(0);
        RedHandProjectileEntity copy = (RedHandProjectileEntity) host.client.m_6815_(hand.m_19879_());

        // The velocity must be the look vector scaled by 1.5: the squared length of their
        // difference is compared with zero.
        assertEquals(0.0, hand.m_20184_().m_82546_(host.player.m_20252_(1.0F).m_82490_(1.5)).m_82556_(), 1e-9);
        assertEquals(host.player.m_20188_() - 0.5, hand.m_20186_(), 1e-6);
        assertTrue(shotRedHand(pack));
        // The shooter resolves to the local player, and the pitch arrives negated, so -30 shows as
        // 30, just as 30 becomes -30 in the packet test below.
        assertSame(host.localPlayer, copy.getShootingPlayer());
        assertEquals(30.0F, copy.getShooterPitch());
        // The shoot sound is the only sound recorded on firing.
        assertEquals(List.of(ModSounds.GRAB_PACK_SHOOT.get()), host.server.sounds);
        assertEquals(1, host.player.stats.get(Stats.f_12982_.m_12902_(pack.m_41720_())));
        // Nineteen ticks leave the cooldown running and the twentieth ends it, so use starts a
        // 20-tick cooldown.
        host.tickUntil(() -> false, 19);
        assertTrue(host.player.m_36335_().m_41519_(pack.m_41720_()));
        host.server.tick();
        assertFalse(host.player.m_36335_().m_41519_(pack.m_41720_()));
    }

    @Test
    void useIsRefusedWhileShotRedHandIsSet() {
        Host host = new Host();
        host.player.m_21205_().m_41784_().m_128379_("ShotRedHand", true);

        // With the flag already set, use gives FAIL and spawns nothing, so only one hand is in
        // flight at a time.
        assertEquals(InteractionResult.FAIL, use(host));
        assertTrue(host.server.entities.isEmpty());
    }

    @Test
    void blockHitMinesByTheToolRulesThenRetractsAndTheReturnClearsTheFlag() {
        // Stone is in the pickaxe tag; the next block needs a tool but is in no tag; bedrock cannot be broken.
        for (Block block : List.of(Blocks.STONE, new Block(1.0F, true), Blocks.BEDROCK)) {
            // A fresh Host for each block keeps one case's entities, sounds and flag out of the
            // next.
            Host host = new Host();
            host.server.setBlock(TARGET, block.defaultBlockState());
            RedHandProjectileEntity hand = fire(host);
            RedHandProjectileEntity copy = (RedHandProjectileEntity) host.client.m_6815_(hand.m_19879_());

            // Each case retracts on the fifth tick whether or not the block breaks, and the client
            // copy learns of it on that same tick.
            assertEquals(5, host.tickUntil(hand::getShouldRetract, 10));
            assertTrue(copy.getShouldRetract());
            // Only stone turns to air; the block that needs a tool but has no tag stays, and so
            // does bedrock.
            assertEquals(block == Blocks.STONE, host.server.m_8055_(TARGET).isAir());
            host.tickUntil(hand::isRemoved, 20);
            assertTrue(hand.isRemoved());
            // Once the hand returns and is removed, the flag is clear and exactly one retract
            // sound has played for the shot.
            assertFalse(shotRedHand(host.player.m_21205_()));
            assertEquals(1, Collections.frequency(host.server.sounds, ModSounds.GRAB_PACK_RETRACT.get()));
        }
    }

    @Test
    void retractsOncePastMaxRange() {
        Host host = new Host();
        RedHandProjectileEntity hand = fire(host);

        // Following the flight on TARGET, the hand is 0.57 + 9 × 1.5 = 14.07 along z after nine
        // ticks and 15.57 after ten, so the tenth tick is the first past 15.
        assertEquals(10, host.tickUntil(hand::getShouldRetract, 20));
        assertTrue(host.player.m_20270_(hand) > 15.0);
        assertTrue(((RedHandProjectileEntity) host.client.m_6815_(hand.m_19879_())).getShouldRetract());
    }

    @Test
    void removedAtTick50AndWhenThePackLeavesTheMainHand() {
        Host host = new Host();
        RedHandProjectileEntity slow = fire(host);
        // With these values from setProperties, the hand is removed only when its f_19797_ count
        // reaches 50, so this checks the age limit and not the range.
        slow.setProperties(host.player.m_21205_(), 1000.0, 10.0, 0.0F, 0.0F, 0.0F, 0.1F);
        host.tickUntil(slow::isRemoved, 60);
        assertEquals(50, slow.f_19797_);
        assertFalse(shotRedHand(host.player.m_21205_()));

        Host other = new Host();
        // The stack is kept before the slot changes, because afterwards the main hand holds
        // another stack and the flag must be read on the pack itself.
        ItemStack pack = other.player.m_21205_();
        RedHandProjectileEntity hand = fire(other);
        other.server.tick();
        // Moving to slot 1 takes the pack out of the main hand, and the very next server tick
        // removes the hand.
        other.player.m_150109_().selected = 1;
        other.server.tick();
        assertTrue(hand.isRemoved());
        assertFalse(shotRedHand(pack));
    }

    @Test
    void stuckEntityTakesFourHitsOfTwoThenIsLetGo() {
        Host host = new Host();
        // The pig stands at z 6; the hand reaches 6.57 on its fourth tick, which is where it
        // sticks.
        LivingEntity pig = spawn(host, EntityType.PIG, 6.0);
        RedHandProjectileEntity hand = fire(host);

        // It sticks on the fourth tick, so the hits land on ticks 13, 23, 33 and 43.
        host.tickUntil(() -> false, 12);
        // No hit has landed after 12 ticks; the 13th brings the first 2-point hit.
        assertEquals(20.0F, pig.getHealth());
        host.server.tick();
        assertEquals(18.0F, pig.getHealth());
        host.tickUntil(hand::isRemoved, 40);
        // 20 − 4 × 2 = 12, so no fifth hit lands before the hand lets go.
        assertEquals(12.0F, pig.getHealth());
        // Removal before tick 50 shows that letting go ended the flight, not the age limit.
        assertTrue(hand.isRemoved() && hand.f_19797_ < 50);
        assertFalse(shotRedHand(host.player.m_21205_()));
    }

    @Test
    void letsGoAtOnceWhenTheStuckEntityDies() {
        Host host = new Host();
        LivingEntity pig = spawn(host, EntityType.PIG, 6.0);
        RedHandProjectileEntity hand = fire(host);
        host.tickUntil(() -> false, 4);

        // Killing the pig makes the hand retract on the very next tick, long before the four hits
        // would end.
        pig.m_6074_();
        host.server.tick();
        assertTrue(hand.getShouldRetract());
        assertTrue(host.tickUntil(hand::isRemoved, 10) < 10);
    }

    @Test
    void friendlyFireRefusesArmorStandsVillagersTheShooterAndTeammates() {
        Host host = new Host();
        ServerPlayer other = new ServerPlayer(host.server, UUID.randomUUID());

        // The check refuses armor stands, villagers and the shooter itself but accepts a pig.
        assertFalse(FriendlyFireHelper.checkFriendlyFire(EntityType.ARMOR_STAND.create(host.server), host.player));
        assertFalse(FriendlyFireHelper.checkFriendlyFire(EntityType.VILLAGER.create(host.server), host.player));
        assertFalse(FriendlyFireHelper.checkFriendlyFire(host.player, host.player));
        assertTrue(FriendlyFireHelper.checkFriendlyFire(EntityType.PIG.create(host.server), host.player));
        // Teams are compared by name: the same name is refused and a different one is accepted.
        host.player.team = "red";
        other.team = "red";
        assertFalse(FriendlyFireHelper.checkFriendlyFire(other, host.player));
        other.team = "blue";
        assertTrue(FriendlyFireHelper.checkFriendlyFire(other, host.player));
    }

    @Test
    void ownerAndRetractPacketsReachEitherHandsClientCopyAndOtherIdsAreIgnored() {
        Host host = new Host();
        // Both hands live only in the client level, so the packets act directly on these
        // instances.
        RedHandProjectileEntity red = new RedHandProjectileEntity(ModEntities.RED_HAND.get(), host.client);
        BlueHandProjectileEntity blue = new BlueHandProjectileEntity(ModEntities.BLUE_HAND.get(), host.client);
        host.client.m_7967_(red);
        host.client.m_7967_(blue);

        // Both hand ids are handled; the local player's id and -1 must be ignored without
        // throwing.
        for (int id : List.of(red.m_19879_(), blue.m_19879_(), host.localPlayer.m_19879_(), -1)) {
            assertDoesNotThrow(() -> {
                // Each packet carries host.player's UUID, yet the copy's shooter ends up as the
                // local player, as the checks below show.
                ModMessages.sendToPlayer(new GrabPackOwnerS2CPacket(id, host.player.m_20148_(), InteractionHand.OFF_HAND, 30.0F), host.player);
                ModMessages.sendToPlayer(new GrabPackRetractingS2CPacket(id, true), host.player);
            });
        }
        assertSame(host.localPlayer, red.getShootingPlayer());
        assertEquals(InteractionHand.OFF_HAND, red.getActiveItemHand());
        // The packet's pitch of 30 is stored negated as -30 on both hand types.
        assertEquals(-30.0F, red.getShooterPitch());
        assertTrue(red.getShouldRetract());
        assertSame(host.localPlayer, blue.getShootingPlayer());
        assertEquals(InteractionHand.OFF_HAND, blue.getActiveItemHand());
        assertEquals(-30.0F, blue.getShooterPitch());
        assertTrue(blue.getShouldRetract());
    }

    @Test
    void handsSaveTheirShooterAndKeepTheirBoxGravityPickupAndDamage() {
        Host host = new Host();
        RedHandProjectileEntity red = new RedHandProjectileEntity(host.player, host.server);
        BlueHandProjectileEntity blue = new BlueHandProjectileEntity(host.player, host.server);
        CompoundTag redTag = new CompoundTag();
        CompoundTag blueTag = new CompoundTag();
        red.m_7380_(redTag);
        blue.m_7380_(blueTag);
        RedHandProjectileEntity loadedRed = new RedHandProjectileEntity(ModEntities.RED_HAND.get(), host.server);
        BlueHandProjectileEntity loadedBlue = new BlueHandProjectileEntity(ModEntities.BLUE_HAND.get(), host.server);
        // A hand made from its type alone has no shooter, so saving it writes no
        // ShootingPlayerUUID key.
        CompoundTag unset = new CompoundTag();
        loadedRed.m_7380_(unset);
        loadedBlue.m_7380_(unset);
        assertFalse(unset.m_128403_("ShootingPlayerUUID"));
        // Loading resolves each saved UUID back to the same player instance in the server level.
        loadedRed.m_7378_(redTag);
        loadedBlue.m_7378_(blueTag);
        assertSame(host.player, loadedRed.getShootingPlayer());
        assertSame(host.player, loadedBlue.getShootingPlayer());

        // Both hand types get a box 0.5 wide and 0.3 tall once they are added to the level.
        for (AbstractArrow hand : List.<AbstractArrow>of(red, blue)) {
            host.server.m_7967_(hand);
            AABB box = hand.m_20191_();
            assertEquals(0.5, box.maxX - box.minX, 1e-6);
            assertEquals(0.3, box.m_82376_(), 1e-6);
            assertTrue(hand.m_20068_());
            // Touching the shooter does not remove a hand, so it cannot be picked up like an
            // arrow.
            hand.m_6123_(host.player);
            assertFalse(hand.isRemoved());
        }
        // With a shooter but no stack, as after loading, a retracting hand is still removed at the shooter.
        red.setShouldRetract(true);
        blue.setShouldRetract(true);
        // Both hands are removed within 10 ticks of being told to retract.
        assertTrue(host.tickUntil(() -> red.isRemoved() && blue.isRemoved(), 10) < 10);
        // Only the red hand deals damage; its base of 2 matches the 2-point hits on the pig.
        assertEquals(2.0, red.getBaseDamage());
        assertEquals(0.0, blue.getBaseDamage());
    }
}
