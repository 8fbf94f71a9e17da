/*
 * Implements a grab-pack hand as an AbstractArrow subclass that flies out, may latch onto a living
 * entity or break a block, and then flies back toward its owner. Each m_8119_ call runs the
 * superclass step and, when m_19749_ yields a Player, runs the owner and stuck-entity checks
 * (gated on the level's f_46443_ flag) and then the retract step. A block hit or passing maxRange
 * sets shouldRetract and sends a GrabPackRetractingS2CPacket to the owner and nearby clients;
 * releasing a stuck entity also sets it. setProperties must run first, because the range and owner
 * checks need grabpackStack and maxRange.
 */
package net.elmeno.grabpackmm.entity.custom;

import com.mojang.logging.LogUtils;

import java.util.UUID;

import javax.annotation.Nullable;

import net.elmeno.grabpackmm.entity.ModEntities;
import net.elmeno.grabpackmm.item.custom.GrabPackItem;
import net.elmeno.grabpackmm.network.ModMessages;
import net.elmeno.grabpackmm.network.packet.GrabPackRetractingS2CPacket;
import net.elmeno.grabpackmm.sound.ModSounds;
import net.elmeno.grabpackmm.util.FriendlyFireHelper;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.network.NetworkHooks;

import org.jetbrains.annotations.NotNull;
import org.slf4j.Logger;

public class RedHandProjectileEntity extends AbstractArrow {
    private static final Logger LOGGER = LogUtils.getLogger();
    /**
     * Damage dealt to a stuck entity at every tenth counter step; also handed to m_36781_ in
     * onAddedToWorld.
     */
    private static final double BASE_DAMAGE = 2.0;
    private static final float WATER_INERTIA = 1.0F;
    private final double prevDistance = 30.0;

    /**
     * Stays 0 until setProperties runs. handleOwnerState only compares against it when
     * grabpackStack is set, so the 0 never starts a retract by itself.
     */
    private double maxRange = 0;
    private double maxSpeed = 0;
    /**
     * Null until setProperties runs, and after a load; while null, owner-state checks and the flag
     * clearing on return are skipped.
     */
    private ItemStack grabpackStack;
    /**
     * Set by a block hit, by passing maxRange, or by releasing a stuck entity. Inside this class
     * only setShouldRetract can clear it, so the hand keeps homing until it is removed.
     */
    private boolean shouldRetract = false;
    /**
     * This is the only field written to and read from the entity tag, so getShootingPlayer can
     * still find the owner after a reload.
     */
    private UUID shootingPlayerUUID;
    private InteractionHand usedItemHand;
    private float shooterPitch;
    private LivingEntity stuckEntity; // The entity that the Red Hand is stuck to
    private int stuckDamageCounter = 0; // Counter for damaging the stuck entity
    /**
     * Makes the retract sound play on the first retracting tick only. It is never reset, so each
     * hand plays it once.
     */
    private boolean hasPlayedRetractingSound = false;

    public RedHandProjectileEntity(EntityType<? extends AbstractArrow> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * Records the shooter's UUID and the hand reported by m_7655_ at creation. The level-only
     * constructor leaves both null until the setters or a load fill them.
     */
    public RedHandProjectileEntity(LivingEntity shooter, Level level) {
        super(ModEntities.RED_HAND.get(), shooter, level);
        this.m_5602_(shooter);
        this.shootingPlayerUUID = shooter.m_20148_();
        this.usedItemHand = shooter.m_7655_();
    }

    public void setShootingPlayerUUID(UUID uuid) {
        this.shootingPlayerUUID = uuid;
    }

    @Nullable
    public Player getShootingPlayer() {
        // Looks the player up in the current level on every call rather than caching it. Returns
        // null when no UUID is stored, and otherwise whatever m_46003_ gives for it.
        return this.shootingPlayerUUID == null ? null : m_9236_().m_46003_(this.shootingPlayerUUID);
    }

    /**
     * Builds a box 0.5 wide centred on x and z, reaching from 0.2 to 0.5 above y. Example: at (10,
     * 64, 10) it spans (9.75, 64.2, 9.75) to (10.25, 64.5, 10.25).
     */
    @Override
    protected AABB m_142242_() {
        float size = 0.5f;
        return new AABB(
                this.m_20185_() - size / 2.0f, this.m_20186_() + 0.20, this.m_20189_() - size / 2.0f,
                this.m_20185_() + size / 2.0f, this.m_20186_() + size, this.m_20189_() + size / 2.0f
        );
    }

    @Nullable
    public InteractionHand getActiveItemHand() {
        return usedItemHand; // Return the hand that was used to shoot
    }

    public void setActiveItemHand(InteractionHand hand) {
        this.usedItemHand = hand; // Set the hand from which the Red Hand was shot
    }

    public boolean getShouldRetract(){
        return shouldRetract;
    }

    public void setShouldRetract(boolean val) {
        this.shouldRetract = val;
    }

    public float getShooterPitch() {
        return this.shooterPitch;
    }

    public void setShooterPitch(float pitch) {
        // Stores the negated value, so a pitch of 30 is read back by getShooterPitch as -30.
        this.shooterPitch = pitch * -1.0f;
    }
    public boolean m_6072_() {
        return false;
    }

    public void setStuckEntity(LivingEntity entity) {
        this.stuckEntity = entity;
    }

    /**
     * handleRetracting has no side check of its own, so it runs wherever shouldRetract is true and
     * no entity is stuck.
     */
    @Override
    public void m_8119_() {
        super.m_8119_();

        if (this.m_19749_() instanceof Player player) {
            handleServerSideLogic(player);
            handleRetracting(player);
        }
    }

    private void handleServerSideLogic(Player player) {
        if (!this.m_9236_().f_46443_) {
            handleOwnerState(player);
            handleStuckEntity(player);
        }
    }

    /**
     * Termination is checked before range, so a hand that must end is removed and its flag cleared
     * even when it is also past maxRange. While it stays past maxRange, the packets are sent again
     * on every tick.
     */
    private void handleOwnerState(Player player) {
        if (this.grabpackStack != null) {
            if (shouldTerminateHand(player)) {
                this.m_6074_();
                this.grabpackStack.m_41784_().m_128379_("ShotRedHand", false);
            } else if (player.m_20270_(this) > this.maxRange) {
                this.shouldRetract = true;
                // Always send the retract packet if the hook reaches the maxRange
                ModMessages.sendToNearbyClients(new GrabPackRetractingS2CPacket(this.m_19879_(), this.shouldRetract), (ServerPlayer) player);
                ModMessages.sendToPlayer(new GrabPackRetractingS2CPacket(this.m_19879_(), this.shouldRetract), (ServerPlayer) player);
            }
        }
    }

    private void handleStuckEntity(Player player) {
        if (this.stuckEntity != null) {
            // While attached, motion is zeroed through m_20334_ on every tick, and the hand is
            // moved to the entity's mid-height only on counts 0, 4, 8 and so on.
            this.m_20334_(0.0, 0.0, 0.0);
            // Prevent jittering due to constant position updates
            if (this.stuckDamageCounter % 4 == 0) {
                this.m_146884_(this.stuckEntity.m_20182_().m_82520_(0.0, this.stuckEntity.m_20206_() / 2.0f, 0.0));
                LOGGER.debug("red hand pos = " + this.m_20318_(1.0f));
            }

            // The counter is incremented before the checks. Damage therefore falls at counts 10,
            // 20, 30 and 40, up to four hits of BASE_DAMAGE when FriendlyFireHelper allows them.
            // Release comes at 41, or earlier once stuckEntity.m_21224_() is true.
            this.stuckDamageCounter++;
            if (this.stuckDamageCounter % 10 == 0 && FriendlyFireHelper.checkFriendlyFire(this.stuckEntity, player)) {
                this.stuckEntity.m_6469_(player.m_9236_().m_269111_().m_269425_(), (float) BASE_DAMAGE);
            }

            if (this.stuckDamageCounter >= 41 || this.stuckEntity.m_21224_()) {
                this.stuckEntity = null;
                this.stuckDamageCounter = 0;
                this.shouldRetract = true;
            }
        }
    }

    private boolean shouldTerminateHand(Player player) {
        // f_19797_ must equal 50 exactly, so that condition holds on one tick only. The held-stack
        // test compares references, so an equal but different ItemStack instance still ends the
        // hand.
        return player.m_21224_() || this.f_19797_ == 50 || player.m_21205_() != this.grabpackStack;
    }

    private void handleRetracting(Player player) {
        // The target is recomputed every tick, so the hand follows a moving player. Its direction,
        // scaled with retractSpeed, is passed to m_20256_ before the 1.5-block removal check.
        if (this.shouldRetract && this.stuckEntity == null) {
            if (!hasPlayedRetractingSound) {
                this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), ModSounds.GRAB_PACK_RETRACT.get(), SoundSource.PLAYERS, 2f, 1f);
                hasPlayedRetractingSound = true;
            }

            // Get the grab pack hold position for the player's used hand
            Vec3 handPos = this.getGrabPackHoldPosition(1.0f, player, player.m_7655_());
            // Raise the target slightly above the hold position
            handPos = new Vec3(handPos.f_82479_, handPos.f_82480_ + 0.3, handPos.f_82481_);
            Vec3 hookPos = this.m_20182_();
            Vec3 direction = handPos.m_82546_(hookPos);

            double retractSpeed = 1.2;
            this.m_20256_(direction.m_82541_().m_82490_(retractSpeed));
            this.m_36790_(true);

            // When the Red Hand reaches a range of 1.5, terminate it (despawn and cleanup)
            if (player.m_20270_(this) < 1.5 && this.stuckEntity == null) {
                this.m_6074_();
                if (this.grabpackStack != null) this.grabpackStack.m_41784_().m_128379_("ShotRedHand", false);
            }
        }
    }

    @Override
    protected void m_8060_(@NotNull BlockHitResult blockHitResult) {
        super.m_8060_(blockHitResult);
        if (!this.m_9236_().f_46443_) {
            BlockPos blockPos = blockHitResult.m_82425_();
            BlockState blockState = this.m_9236_().m_8055_(blockPos);

            // Mine Blocks only under specific circumstances, and never an unbreakable one (hardness below 0)
            if (canMineBlock(blockState) && blockState.m_60800_(this.m_9236_(), blockPos) >= 0) {
                this.m_9236_().m_46961_(blockPos, true);
            }

            // Retraction starts after every block hit, whether or not the block was broken.
            this.shouldRetract = true;
            // Always send the retract packet if the hook hits a block
            if (this.m_19749_() instanceof ServerPlayer serverPlayer) {
                ModMessages.sendToNearbyClients(new GrabPackRetractingS2CPacket(this.m_19879_(), this.shouldRetract), serverPlayer);
                ModMessages.sendToPlayer(new GrabPackRetractingS2CPacket(this.m_19879_(), this.shouldRetract), serverPlayer);
            }
        }
    }

    @Override
    protected void m_5790_(EntityHitResult entityHitResult) {
        // A living entity hit becomes the stuck entity, in place of the arrow's damage and discard.
        if (entityHitResult.m_82443_() instanceof LivingEntity livingEntity) {
            this.setStuckEntity(livingEntity);
        }
    }

    //region Mine Blocks

    private boolean canMineBlock(BlockState state) {
        // Check for specific tools like Pickaxe, Axe, or Shovel
        if (state.m_204336_(BlockTags.f_144282_)) {
            return canMineWithTool(state, Items.f_42395_); // Pickaxe
        } else if (state.m_204336_(BlockTags.f_144280_)) {
            return canMineWithTool(state, Items.f_42396_); // Axe
        } else if (state.m_204336_(BlockTags.f_144283_)) {
            return canMineWithTool(state, Items.f_42394_); // Shovel
        } else if (state.m_204336_(BlockTags.f_144281_)) {
            return canMineWithTool(state, Items.f_42397_); // Hoe
        }

        // Otherwise it can only be mined if it doesn't require a specific tool
        return !state.m_60834_();
    }

    /**
     * A block that does not need a specific tool passes without any tool test. Otherwise a fresh
     * stack of the given tool item is checked with m_41735_.
     */
    private boolean canMineWithTool(BlockState state, Item tool) {
        ItemStack toolStack = new ItemStack(tool);
        return !state.m_60834_() || toolStack.m_41735_(state);
    }
    //endregion

    public void setProperties(ItemStack stack, double maxRange, double maxVelocity, float pitch, float yaw, float roll, float modifierZ) {
        // Throws before any field changes if either limit is not above zero. Yaw and pitch are in
        // degrees, and roll is added to pitch only for y. Example: pitch 0, yaw 90, roll 0 gives
        // (-1, 0, 0). Pitch 30, roll 10, yaw 0 gives about (0, -0.643, 0.866), which is not unit
        // length. maxVelocity is stored as maxSpeed.
        validateProperties(maxRange, maxVelocity);

        float toRadians = ((float) Math.PI / 180F);
        float x = -Mth.m_14031_(yaw * toRadians) * Mth.m_14089_(pitch * toRadians);
        float y = -Mth.m_14031_((pitch + roll) * toRadians);
        float z = Mth.m_14089_(yaw * toRadians) * Mth.m_14089_(pitch * toRadians);
        this.m_6686_(x, y, z, modifierZ, 0.0F);
        this.grabpackStack = stack;
        this.maxRange = maxRange;
        this.maxSpeed = maxVelocity;
    }

    private void validateProperties(double maxRange, double maxVelocity) {
        if (maxRange <= 0)
            throw new IllegalArgumentException("Maximum range must be greater than 0");
        if (maxVelocity <= 0)
            throw new IllegalArgumentException("Maximum velocity must be greater than 0");
    }

    public boolean m_20068_() {
        return true;
    }

    @OnlyIn(Dist.CLIENT)
    public boolean m_6783_(double distance) {
        // m_82309_ of the box is multiplied by 4, falls back to 4 when that is NaN, and is then
        // multiplied by 64. The argument is compared with the square of the result. Example: 0.5
        // gives 128, so values below 16384 pass.
        double renderRange = this.m_20191_().m_82309_() * 4.0D;

        if (Double.isNaN(renderRange)) renderRange = 4.0D;

        renderRange *= 64.0D;

        return distance < renderRange * renderRange;
    }

    @Override
    public boolean m_6000_(double x, double y, double z) {
        return super.m_6000_(x, y, z);
    }

    @Override
    protected SoundEvent m_7239_() {
        return SoundEvents.f_12064_;
    }

    @Override
    public void onAddedToWorld() {
        super.onAddedToWorld();
        // Runs after the superclass step, so BASE_DAMAGE is applied once the entity has joined a
        // level.
        this.m_36781_(BASE_DAMAGE);
    }

    /**
     * Writes nothing except the owner UUID. A reloaded hand therefore has a null grabpackStack, a
     * zero maxRange and no stuck entity, and it skips the owner checks.
     */
    @Override
    public void m_7380_(CompoundTag compoundTag) {
        super.m_7380_(compoundTag);
        if (this.shootingPlayerUUID != null) {
            compoundTag.m_128362_("ShootingPlayerUUID", this.shootingPlayerUUID);
        }
    }

    @Override
    public void m_7378_(CompoundTag compoundTag) {
        // The key is tested with m_128403_ before reading, so a tag without it leaves the field as
        // it was.
        super.m_7378_(compoundTag);
        if (compoundTag.m_128403_("ShootingPlayerUUID")) {
            this.shootingPlayerUUID = compoundTag.m_128342_("ShootingPlayerUUID");
        }
    }

    @Override
    protected ItemStack m_7941_() {
        return ItemStack.f_41583_;
    }

    @Override
    protected boolean m_142470_(Player player) {
        return false;
    }

    protected float m_6882_() {
        return WATER_INERTIA;
    }

    @Override
    public Packet<ClientGamePacketListener> m_5654_() {
        // Uses Forge's spawning packet, which lets clients create this mod-registered entity type.
        return NetworkHooks.getEntitySpawningPacket(this);
    }

    public Vec3 getGrabPackHoldPosition(float partialTicks, Player player, InteractionHand hand) {
        ItemStack itemstack = player.m_21120_(hand);
        Item item = itemstack.m_41720_();
        // If the given hand holds no GrabPackItem, the other hand is used without checking what it
        // holds.
        if (item instanceof GrabPackItem) {
            // We're either in main or offhand, and the hand matches. Do Nothing
        } else {
            // Try the other hand
            hand = (hand == InteractionHand.MAIN_HAND) ? InteractionHand.OFF_HAND : InteractionHand.MAIN_HAND;
        }
        HumanoidArm arm = player.m_5737_();
        // Main hand with a RIGHT arm, or off hand with a LEFT arm, counts as the right side and
        // gives an offset of -0.22; every other pairing gives +0.22.
        boolean isRightHand = (arm == HumanoidArm.RIGHT && hand == InteractionHand.MAIN_HAND) ||
                (arm == HumanoidArm.LEFT && hand == InteractionHand.OFF_HAND);

        // Adjusting base offsets from left or right hand
        double sideOffset = 0.22 * (isRightHand ? -1.0 : 1.0);

        // Pitch passes partialTicks * 0.5 to m_14179_, while yaw passes partialTicks unscaled.
        // Both results are converted from degrees to radians.
        float pitchRadians = Mth.m_14179_(partialTicks * 0.5F, player.m_146909_(), player.f_19860_) * ((float) Math.PI / 180F);
        float yawRadians = Mth.m_14179_(partialTicks, player.f_20884_, player.f_20883_) * ((float) Math.PI / 180F);

        // Three offsets are chosen by state. When m_21255_ or m_21209_ is true, the offset is
        // rotated by swingAngle, pitch and yaw. When m_6067_ is true, it is rotated by pitch and
        // yaw. Otherwise it is rotated by yaw alone.
        if (player.m_21255_() || player.m_21209_()) {
            Vec3 lookDir = player.m_20252_(partialTicks);
            Vec3 velocity = player.m_20184_();
            double velocitySq = velocity.m_165925_();
            double lookSq = lookDir.m_165925_();
            float swingAngle;
            // When either squared length from m_165925_ is zero, swingAngle stays 0, which avoids
            // dividing by zero in cosAngle.
            if (velocitySq > 0.0D && lookSq > 0.0D) {
                // Cosine of the horizontal angle between motion and look. The cross product's sign
                // picks the side. Example: motion (1,0,0), look (0,0,1) gives cosAngle = 0,
                // crossProduct = 1, swingAngle = π/2.
                double cosAngle = (velocity.f_82479_ * lookDir.f_82479_ + velocity.f_82481_ * lookDir.f_82481_) / Math.sqrt(velocitySq * lookSq);
                double crossProduct = velocity.f_82479_ * lookDir.f_82481_ - velocity.f_82481_ * lookDir.f_82479_;
                swingAngle = (float)(Math.signum(crossProduct) * Math.acos(cosAngle));
            } else {
                swingAngle = 0.0F;
            }

            return player.m_20318_(partialTicks).m_82549_((new Vec3(sideOffset, -0.11D, 0.85D)).m_82535_(-swingAngle).m_82496_(-pitchRadians).m_82524_(-yawRadians));
        } else if (player.m_6067_()) {
            return player.m_20318_(partialTicks).m_82549_((new Vec3(sideOffset, 0.2D, -0.15D)).m_82496_(-pitchRadians).m_82524_(-yawRadians));
        } else {
            // The standing offset sits at the m_82376_ value minus 1 (1.8 gives 0.8). The forward
            // offset is -0.2 when m_6047_ is true and 0.07 otherwise.
            double baseY = player.m_20191_().m_82376_() - 1.0D;
            double forwardOffset = player.m_6047_() ? -0.2D : 0.07D;
            return player.m_20318_(partialTicks).m_82549_((new Vec3(sideOffset, baseY, forwardOffset)).m_82524_(-yawRadians));
        }
    }
}
