/*
 * Drives a hand-shaped projectile fired from a grab pack item and held by its owner. Each tick on
 * the parent's path, when the owner is a Player, it gathers nearby item entities and experience
 * orbs as passengers. It delivers them once back beside the owner, drags any living entity it
 * struck to its own position, and flies back to the owner's hold point once retraction is set.
 * Retraction starts on going past maxRange, on block contact or on grabbing an entity. It ends by
 * removing the hand and clearing the stack's "ShotBlueHand" tag flag.
 */
package net.elmeno.grabpackmm.entity.custom;

import java.util.UUID;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.elmeno.grabpackmm.entity.ModEntities;
import net.elmeno.grabpackmm.item.custom.GrabPackItem;
import net.elmeno.grabpackmm.network.ModMessages;
import net.elmeno.grabpackmm.network.packet.GrabPackRetractingS2CPacket;
import net.elmeno.grabpackmm.sound.ModSounds;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.ButtonBlock;
import net.minecraft.world.level.block.LeverBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.network.NetworkHooks;

import org.jetbrains.annotations.NotNull;

/**
 * The parent arrow's damage and pickup are overridden away, so hitting only grabs, and block
 * contact only sets retraction and acts on levers or buttons.
 */
public class BlueHandProjectileEntity extends AbstractArrow {
	private static final double BASE_DAMAGE = 0.0;
	private static final float WATER_INERTIA = 1.f;
	
	private final double prevDistance = 30D;
	/**
	 * Stays 0 until setProperties runs, which sets it together with grabpackStack, so the range
	 * check never sees it unset.
	 */
	private double maxRange = 0;
	private double maxSpeed = 0;
	/**
	 * Compared by reference, not by contents, against the owner's two held stacks; null turns off
	 * all of handleOwnerState.
	 */
	private ItemStack grabpackStack;
	private boolean shouldRetract = false;
	/**
	 * Persisted under "ShootingPlayerUUID"; the owner is resolved from it on demand rather than
	 * kept as a reference.
	 */
	private UUID shootingPlayerUUID;
	private InteractionHand usedItemHand;
	private float shooterPitch;
	private boolean hasPlayedRetractingSound = false;
	/**
	 * Set by m_5790_ on a living hit; once non-null it keeps retraction on every tick until the
	 * hand is removed.
	 */
	private LivingEntity hitEntity = null;
	
	public BlueHandProjectileEntity(EntityType<? extends AbstractArrow> entityType, Level level) {
		super(entityType, level);
	}
	
	/**
	 * Starts the hand at the shooter's position raised by m_20192_, and records the shooter's UUID
	 * and the hand it used.
	 */
	public BlueHandProjectileEntity(LivingEntity shooter, Level level) {
		super(ModEntities.BLUE_HAND.get(), shooter, level);
		Vec3 pos = shooter.m_20182_();
		
		this.m_6034_(pos.f_82479_, pos.f_82480_ + shooter.m_20192_(), pos.f_82481_);
		this.m_5602_(shooter);
		this.shootingPlayerUUID = shooter.m_20148_();
		this.usedItemHand = shooter.m_7655_();
	}
	
	public void setShootingPlayerUUID(UUID uuid) {
		this.shootingPlayerUUID = uuid;
	}
	
	@Nullable
	public Player getShootingPlayer() {
		// Null both when no UUID was set and when the level lookup finds no player with it.
		return shootingPlayerUUID == null ? null : m_9236_().m_46003_(shootingPlayerUUID);
	}
	
	@Override
	protected AABB m_142242_() {
		float size = 0.5F;
		
		// A 0.5-wide square centred on x/z but only 0.3 tall, from y+0.2 to y+0.5; at x=10 it
		// spans 9.75 to 10.25.
		return new AABB(m_20185_() - size / 2.0F, m_20186_() + 0.2, m_20189_() - size / 2.0F, m_20185_() + size / 2.0F, m_20186_() + size, m_20189_() + size / 2.0F);
	}
	
	@Override
	protected boolean m_7310_(@Nonnull Entity passenger) {
		// Lets the attach calls in handlePlayerOwner succeed for item entities and experience orbs
		// on top of the parent's own rule.
		return super.m_7310_(passenger) || passenger instanceof ItemEntity || passenger instanceof ExperienceOrb;
	}
	
	@Override
	public double m_6048_() {
		return 0.0;
	}
	
	/**
	 * Clears the delay set while carried, offers the item to the player, and only if it is still
	 * present afterward adds its stack directly and removes it.
	 */
	private void giveItemToPlayer(Player player, ItemEntity itemEntity) {
		itemEntity.m_32010_(0);
		itemEntity.m_6123_(player);
		if (itemEntity.m_6084_()) {
			ItemStack stack = itemEntity.m_32055_();
			player.m_36176_(stack, false);
			itemEntity.m_146870_();
		}
	}
	
	@Nullable
	public InteractionHand getActiveItemHand() {
		return usedItemHand;
	}
	
	public void setActiveItemHand(InteractionHand hand) {
		this.usedItemHand = hand;
	}
	
	public boolean getShouldRetract() {
		return shouldRetract;
	}
	
	public void setShouldRetract(boolean value) {
		shouldRetract = value;
	}
	
	public float getShooterPitch() {
		return shooterPitch;
	}
	
	public void setShooterPitch(float pitch) {
		// Stored negated, so a pitch of 30 is read back as -30.
		shooterPitch = pitch * -1.f;
	}
	
	public void setGrabbedEntity(LivingEntity entity) {
		hitEntity = entity;
	}
	
	@Override
	public boolean m_6000_(double pX, double pY, double pZ) {
		return super.m_6000_(pX, pY, pZ);
	}
	
	@Override
	public boolean m_6072_() {
		return false;
	}
	
	@Override
	public void m_8119_() {
		super.m_8119_();
		
		if (m_19749_() instanceof Player player) {
			handlePlayerOwner(player);
			handlePullingEntity(player);
			handleRetracting(player);
		}
	}
	
	private void handlePullingEntity(Player player) {
		// Runs only when the level's f_46443_ flag is false; the grabbed entity is moved to the
		// hand's m_20318_(1) position each tick, so it follows the hand back.
		if (!player.m_9236_().f_46443_ && hitEntity != null) {
			shouldRetract = true;
			hitEntity.m_146884_(this.m_20318_(1.f));
		}
	}
	
	public void handlePlayerOwner(Player player) {
		// Calculate positions and velocity
		handleServerSideLogic(player);
		// Items are searched within 1 block around the box and orbs within 2, so orbs are gathered
		// from further away.
		final var items = m_9236_().m_45976_(ItemEntity.class, m_20191_().m_82400_(1));
		final var xp = m_9236_().m_45976_(ExperienceOrb.class, m_20191_().m_82400_(2));
		Vec3 ourPos = m_20182_();
		
		for (ItemEntity item : items) {
			// Skips entities already riding something, so an item carried by another hand or
			// vehicle is not taken over.
			if (item.m_20159_()) continue;
			item.m_20329_(this);
			
			// Short pickup delay while the item is carried
			item.m_32010_(5);
		}
		
		for (ExperienceOrb xpOrb : xp) {
			if (xpOrb.m_20159_()) continue;
			xpOrb.m_20329_(this);
		}
		
		// The delivery target is the owner's position raised by 1.
		Vec3 ownerPos = getShootingPlayer().m_20182_().m_82520_(0, 1, 0);
		final var motion = ownerPos.m_82546_(ourPos);
		
		final double motionMag = 3.5;
		if (motion.m_82556_() < motionMag && !m_9236_().f_46443_ && player.m_6084_()) {
			for (ItemEntity item : items) {
				if (item.m_6084_()) {
					giveItemToPlayer(player, item); // Handles discard
				}
			}
			for (ExperienceOrb xpOrb : xp) {
				if (xpOrb.m_6084_()) {
					xpOrb.m_6123_(player);
				}
			}
			// Passengers are delivered too, since items attached in earlier ticks may have left
			// this tick's search box.
			for (Entity riding : m_20197_()) {
				if (!riding.m_6084_()) continue;
				
				if (riding instanceof ItemEntity itemEntity) {
					giveItemToPlayer(player, itemEntity);
					continue;
				}
				if (riding instanceof ExperienceOrb) {
					riding.m_6123_(player);
				}
			}
		}
	}
	
	@Override
	public void m_6123_(@NotNull Player pEntity) {
		// Defers to the parent only when m_150171_ allows it or the hand has no owner.
		if (this.m_150171_(pEntity) || m_19749_() == null) super.m_6123_(pEntity);
	}
	
	private void handleServerSideLogic(Player player) {
		if (!m_9236_().f_46443_) {
			handleOwnerState(player);
		}
	}
	
	private void handleOwnerState(Player player) {
		if (grabpackStack != null) {
			// Checked before range, so a dead owner, tick 50 or a stack no longer held removes the
			// hand outright instead of retracting it.
			if (shouldTerminateShotHand(player)) {
				m_6074_();
				grabpackStack.m_41784_().m_128379_("ShotBlueHand", false);
			} else if (player.m_20270_(this) > maxRange) {
				shouldRetract = true;
				// The retract state goes both to clients near the owner and to the owner, so every
				// client sees the same return.
				ModMessages.sendToNearbyClients(new GrabPackRetractingS2CPacket(this.m_19879_(), shouldRetract), (ServerPlayer) player);
				ModMessages.sendToPlayer(new GrabPackRetractingS2CPacket(this.m_19879_(), shouldRetract), (ServerPlayer) player);
			}
		}
	}
	
	private boolean shouldTerminateShotHand(Player player) {
		// The tick count test is an equality, so it matches on exactly tick 50; the hand test
		// compares stack identity, so a replaced stack counts as not held.
		return player.m_21224_() ||
				this.f_19797_ == 50 ||
				(player.m_21205_() != grabpackStack && player.m_21206_() != grabpackStack);
	}
	
	private void handleRetracting(Player player) {
		if (shouldRetract) {
			// The flag keeps the retract sound to one play per hand, even though this branch runs
			// every tick.
			if (!hasPlayedRetractingSound) {
				m_9236_().m_6263_(null, m_20185_(), m_20186_(), m_20189_(), ModSounds.GRAB_PACK_RETRACT.get(), SoundSource.PLAYERS, 2.0F, 1.0F);
				hasPlayedRetractingSound = true;
			}
			// The target is the owner's hold point raised by 0.3, re-aimed every tick so the hand
			// follows a moving player.
			Vec3 handPos = getGrabPackHoldPosition(1f, player, player.m_7655_());
			handPos = new Vec3(handPos.f_82479_, handPos.f_82480_ + 0.3, handPos.f_82481_);
			Vec3 hookPos = m_20182_();
			Vec3 direction = handPos.m_82546_(hookPos);
			final double retractSpeed = 1.2;		 // Speed of hook return
			m_20256_(direction.m_82541_().m_82490_(retractSpeed));
			m_36790_(true);
			// Ends the return within 1.5 of the owner, or as soon as the grabbed entity passes its
			// m_21224_ check.
			if (player.m_20270_(this) < 1.5 || (hitEntity != null && hitEntity.m_21224_())) {
				m_6074_();
				if (grabpackStack != null) grabpackStack.m_41784_().m_128379_("ShotBlueHand", false);
			}
		}
	}
	
	@Override
	protected void m_8060_(@NotNull BlockHitResult blockHitResult) {
		super.m_8060_(blockHitResult);
		shouldRetract = true;
		BlockPos blockPos = this.m_20183_();
		BlockState state = m_9236_().m_8055_(blockPos);
		// Uses the block at the hand's own position, not the hit result's, so the block must sit
		// where the hand stops.
		if (state.m_60734_() instanceof LeverBlock leverBlock) leverBlock.m_54676_(state, m_9236_(), blockPos);
		if (state.m_60734_() instanceof ButtonBlock buttonBlock)
			buttonBlock.m_51116_(state, m_9236_(), blockPos);
	}
	
	@Override
	protected void m_5790_(EntityHitResult pResult) {
		// A living entity hit is grabbed, in place of the arrow's damage and discard.
		if (pResult.m_82443_() instanceof LivingEntity livingEntity) setGrabbedEntity(livingEntity);
	}
	
	/**
	 * Validates before any field or motion changes, so bad input leaves the entity untouched; yaw
	 * 0, pitch 0, roll 0 gives the vector (0, 0, 1), and roll only shifts the y term.
	 */
	public void setProperties(ItemStack stack, double maxRange, double maxVelocity, float pitch, float yaw, float roll,
							  float modifierZ) {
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
	
	/**
	 * Zero and negative values throw.
	 */
	private void validateProperties(double maxRange, double maxVelocity) {
		if (maxRange <= 0) {
			throw new IllegalArgumentException("Maximum range must be greater than 0");
		}
		if (maxVelocity <= 0) {
			throw new IllegalArgumentException("Maximum velocity must be greater than 0");
		}
	}
	
	@Override
	public boolean m_20068_() {
		return true;
	}
	
	/**
	 * A box value of 0.5 gives 0.5 * 4 * 64 = 128, so distance is compared against 16384, that is
	 * 128 squared.
	 */
	@OnlyIn(Dist.CLIENT)
	@Override
	public boolean m_6783_(double distance) {
		// Calculate the render range based on the bounding box size and the render distance multiplier
		double renderRange = this.m_20191_().m_82309_() * 4;
		
		// Ensure render range is within valid bounds
		if (Double.isNaN(renderRange)) {
			renderRange = 4.0D; // Default render range if NaN
		}
		
		// Convert render range to entity range (64 blocks = 4 chunks)
		renderRange *= 64.0D;
		
		// Return true if the distance is within the calculated render range
		return distance < renderRange * renderRange;
	}
	
	@Override
	protected ItemStack m_7941_() {
		return ItemStack.f_41583_;
	}
	
	@Override
	protected boolean m_142470_(Player pPlayer) {
		// Always false, so the parent's pickup path never gives this hand to a player.
		return false;
	}
	
	@Override
	protected SoundEvent m_7239_() {
		// Sound played when the hand hits the ground
		return SoundEvents.f_12064_;
	}
	
	@Override
	protected float m_6882_() {
		return WATER_INERTIA;
	}
	
	@Override
	public void onAddedToWorld() {
		super.onAddedToWorld();
		// Damage is zeroed each time the hand joins the world, so the parent's damage setup cannot
		// apply.
		m_36781_(BASE_DAMAGE);
	}
	
	@Override
	public void m_7380_(CompoundTag compound) {
		// Only the owner UUID is saved; range, stack and retract state are not, so after reload
		// grabpackStack is null and owner checks stop.
		super.m_7380_(compound);
		if (shootingPlayerUUID != null) {
			compound.m_128362_("ShootingPlayerUUID", shootingPlayerUUID);
		}
	}
	
	@Override
	public void m_7378_(CompoundTag compound) {
		super.m_7378_(compound);
		if (compound.m_128403_("ShootingPlayerUUID")) {
			shootingPlayerUUID = compound.m_128342_("ShootingPlayerUUID");
		}
	}
	
	public Packet<ClientGamePacketListener> m_5654_() {
		return NetworkHooks.getEntitySpawningPacket(this);
	}
	
	/**
	 * Gives the owner's hold point from three cases, each turning a side offset of 0.22 by the
	 * player's yaw. With neither m_21255_ nor m_21209_ true, m_6067_ picks an offset also turned
	 * by pitch, and otherwise height follows the box minus 1 and forward is -0.2 under m_6047_ or
	 * 0.07. Else the offset is also swung by the signed angle between velocity and look, from the
	 * x/z dot product and cross sign. Pitch blends at half the partial-tick factor.
	 */
	public Vec3 getGrabPackHoldPosition(float pPartialTicks, Player player, InteractionHand hand) {
		ItemStack itemStack = player.m_21120_(hand);
		Item item = itemStack.m_41720_();
		if (!(item instanceof GrabPackItem)) {
			hand = hand == InteractionHand.MAIN_HAND ? InteractionHand.OFF_HAND : InteractionHand.MAIN_HAND;
		}
		
		double sideOffset = 0.22;
		float pitchRadians = Mth.m_14179_(pPartialTicks * 0.5F, player.m_146909_(), player.f_19860_) * ((float) Math.PI / 180F);
		float yawRadians = Mth.m_14179_(pPartialTicks, player.f_20884_, player.f_20883_) * ((float) Math.PI / 180F);
		
		// Default resting position
		if (!player.m_21255_() && !player.m_21209_()) {
			if (player.m_6067_()) {
				return player.m_20318_(pPartialTicks).m_82549_(new Vec3(sideOffset, 0.2, -0.15).m_82496_(-pitchRadians).m_82524_(-yawRadians));
			}
			double baseY = player.m_20191_().m_82376_() - 1.0;
			double forwardOffset = player.m_6047_() ? -0.2 : 0.07;
			return player.m_20318_(pPartialTicks).m_82549_(new Vec3(sideOffset, baseY, forwardOffset).m_82524_(-yawRadians));
		} else {
			Vec3 lookDir = player.m_20252_(pPartialTicks);
			Vec3 velocity = player.m_20184_();
			double velocitySq = velocity.m_165925_();
			double lookSq = lookDir.m_165925_();
			float swingAngle;
			
			// Zero velocity or look gives a swing of 0 and avoids dividing by zero; velocity
			// (1,0,0) against look (0,0,1) gives cos 0 and cross 1, so +π/2 when both values are
			// 1.
			if (velocitySq > 0.0 && lookSq > 0.0) {
				double cosAngle = (velocity.f_82479_ * lookDir.f_82479_ + velocity.f_82481_ * lookDir.f_82481_) / Math.sqrt(velocitySq * lookSq);
				double crossProduct = velocity.f_82479_ * lookDir.f_82481_ - velocity.f_82481_ * lookDir.f_82479_;
				swingAngle = (float) (Math.signum(crossProduct) * Math.acos(cosAngle));
			} else {
				swingAngle = 0.0F;
			}
			
			return player.m_20318_(pPartialTicks)
					.m_82549_(new Vec3(sideOffset, -0.11, 0.85).m_82535_(-swingAngle).m_82496_(-pitchRadians).m_82524_(-yawRadians));
		}
	}
}
