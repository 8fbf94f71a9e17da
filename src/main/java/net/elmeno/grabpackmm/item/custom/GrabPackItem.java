/*
 * Right-click fires a red hand projectile, and shootLeftHand fires a blue one. Each shot is
 * refused while its boolean flag on the main-hand stack is set. Firing sets that flag and starts a
 * 20-tick item cooldown, and the server inventory tick clears each flag after 200 ticks in a hand.
 * The same tick moves the pack into the main hand and empties the off hand. The remaining methods
 * block enchanting, colour the name, build the tooltip, raise both arms and fix the first-person
 * offset.
 */
package net.elmeno.grabpackmm.item.custom;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.function.Consumer;

import net.elmeno.grabpackmm.entity.custom.BlueHandProjectileEntity;
import net.elmeno.grabpackmm.entity.custom.RedHandProjectileEntity;
import net.elmeno.grabpackmm.item.ModItems;
import net.elmeno.grabpackmm.network.ModMessages;
import net.elmeno.grabpackmm.network.packet.GrabPackOwnerS2CPacket;
import net.elmeno.grabpackmm.sound.ModSounds;
import net.minecraft.ChatFormatting;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import org.jetbrains.annotations.Nullable;

/**
 * The timers live on the single registered item, keyed by stack, so each grab pack stack counts
 * its own flagged ticks.
 */
public class GrabPackItem extends Item {

    /**
     * 200 ticks is 10 seconds at the normal 20 ticks per second, and only ticks the stack spends
     * in a hand count.
     */
    private static final int RESET_TIME_TICKS = 200;

    /**
     * Weak keys let a stack that is no longer referenced drop out of the map without an explicit
     * removal.
     */
    private final Map<ItemStack, Integer> redHandTimer = new WeakHashMap<>();
    private final Map<ItemStack, Integer> blueHandTimer = new WeakHashMap<>();

    public GrabPackItem(Item.Properties pProperties) {
        super(pProperties);
    }

    /**
     * Together with the two overrides below, this keeps the pack from being enchanted at the table
     * or with books.
     */
    @Override
    public boolean m_8120_(ItemStack pStack) { return false; }

    @Override
    public boolean isBookEnchantable(ItemStack stack, ItemStack book) { return false; }

    @Override
    public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment) { return false; }

    @Override
    public UseAnim m_6164_(ItemStack pStack) { return UseAnim.NONE; }

    /**
     * use starts using the item, so each right-click puts the player in a 4-tick use that plays no
     * animation.
     */
    @Override
    public int m_8105_(ItemStack pStack) { return 4; }

    /**
     * Returning true cancels further swing processing, so a left-click with the pack plays no
     * swing.
     */
    @Override
    public boolean onEntitySwing(ItemStack stack, LivingEntity entity) { return true; }

    /**
     * Called every tick for each inventory slot, but it acts only on the server and only while the
     * stack is in a hand, so the counts pause while the pack sits elsewhere.
     */
    @Override
    public void m_6883_(ItemStack pStack, Level pLevel, Entity pEntity, int pSlotId, boolean pIsSelected) {
        // !pLevel.isClientSide makes sure the code runs only on the server side
        if (!pLevel.f_46443_ && pEntity instanceof Player player) {
            boolean isMainHand = player.m_21205_().equals(pStack);
            boolean isOffHand = player.m_21206_().equals(pStack);

            if (isMainHand || isOffHand) {
                // Update red hand shot status
                if (pStack.m_41784_().m_128471_("ShotRedHand")) {
                    // Example: a shot sets the flag and removes the entry, so the next held tick
                    // stores 1 and the 200th held tick reaches the limit.
                    redHandTimer.merge(pStack, 1, Integer::sum);
                } else {
                    // A cleared flag drops any count, so the next shot starts again from zero.
                    redHandTimer.remove(pStack);
                }

                // Update blue hand shot status
                if (pStack.m_41784_().m_128471_("ShotBlueHand")) {
                    blueHandTimer.merge(pStack, 1, Integer::sum);
                } else {
                    blueHandTimer.remove(pStack);
                }

                // Timer for resetting ShotRedHand after 10 seconds
                if (redHandTimer.getOrDefault(pStack, 0) >= RESET_TIME_TICKS) {
                    // Clearing the flag is what lets this hand fire again, because both shots are
                    // refused while their flag stays set.
                    pStack.m_41784_().m_128379_("ShotRedHand", false);
                    redHandTimer.remove(pStack);
                }

                // Timer for resetting ShotBlueHand after 10 seconds
                if (blueHandTimer.getOrDefault(pStack, 0) >= RESET_TIME_TICKS) {
                    pStack.m_41784_().m_128379_("ShotBlueHand", false);
                    blueHandTimer.remove(pStack);
                }

                // Both shots read the main-hand stack, so a pack found in the off-hand swaps places
                // with the main-hand item, which then goes to the inventory below.
                if (isOffHand) {
                    // The old main-hand item goes into the off hand first, and then the pack takes
                    // the main hand.
                    player.m_21008_(InteractionHand.OFF_HAND, player.m_21205_());
                    player.m_21008_(InteractionHand.MAIN_HAND, pStack);
                }

                // Attempt to add offhand item to player's inventory or drop it
                if (!player.m_21120_(InteractionHand.OFF_HAND).m_41619_()) {
                    // The off-hand stack is taken out whole, which leaves the slot empty. The copy
                    // goes to the inventory, and whatever does not fit is dropped.
                    ItemStack offHandItemCopy = player.m_21120_(InteractionHand.OFF_HAND).m_278832_();
                    boolean addedToInventory = player.m_150109_().f_35978_.m_36356_(offHandItemCopy);

                    if (!addedToInventory) {
                        player.m_36176_(offHandItemCopy, true);
                    }
                }
            }
        }
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level pLevel, Player pPlayer, InteractionHand pHand) {
        // Only the server spawns the projectile, sets the flag and sends packets, while the client
        // goes straight to the sound, stat and result below.
        if (!pLevel.f_46443_) {
            ItemStack itemstack = pPlayer.m_21120_(InteractionHand.MAIN_HAND);

            // The flag is read from the main-hand stack whichever hand was used, and the inventory
            // tick keeps the pack in the main hand so the two normally match.
            if (pPlayer.m_21120_(InteractionHand.MAIN_HAND).m_41784_().m_128471_("ShotRedHand")) {
                return InteractionResultHolder.m_19100_(itemstack);
            }

            UUID playerUUID = pPlayer.m_20148_();
            RedHandProjectileEntity redHandProjectileEntity = new RedHandProjectileEntity(pPlayer, pLevel);

            Vec3 pArrowSpawnPos = redHandProjectileEntity.getGrabPackHoldPosition(1.0F, pPlayer, pHand);

            redHandProjectileEntity.m_5602_(pPlayer);
            // The projectile keeps the hold position's horizontal coordinates but is placed half a
            // block below eye height.
            redHandProjectileEntity.m_6034_(pArrowSpawnPos.f_82479_, pPlayer.m_20188_() - 0.5, pArrowSpawnPos.f_82481_);

            // Flight properties are set only when the main-hand stack is a grab pack, and they
            // take the player's current pitch and yaw.
            if (itemstack.m_150930_(ModItems.GRAB_PACK.get())) {
                redHandProjectileEntity.setProperties(itemstack, 15.0D, 10.0D, pPlayer.m_146909_(), pPlayer.m_146908_(), 0.0F, 1.5F);
            }

            pPlayer.m_6672_(pHand);
            pLevel.m_7967_(redHandProjectileEntity);
            // The 20-tick cooldown is on the item, so it also blocks shootLeftHand, which checks
            // it before firing.
            pPlayer.m_36335_().m_41524_(this, 20);
            pPlayer.m_21120_(pHand).m_41784_().m_128379_("ShotRedHand", true);
            // Removing the timer entry restarts the 200-tick count for this shot even if an old
            // count was left.
            redHandTimer.remove(pPlayer.m_21120_(pHand));

            // The owner packet carries the projectile's id, the shooter's UUID, the hand and the
            // pitch. It goes to nearby clients, and the second call sends it to the shooter as
            // well.
            ModMessages.sendToNearbyClients(new GrabPackOwnerS2CPacket(redHandProjectileEntity.m_19879_(), playerUUID, pHand, pPlayer.m_146909_()), (ServerPlayer) pPlayer);
            ModMessages.sendToPlayer(new GrabPackOwnerS2CPacket(redHandProjectileEntity.m_19879_(), playerUUID, pHand, pPlayer.m_146909_()), (ServerPlayer) pPlayer);
        }

        // The pitch is 1/(r*0.4+0.8), where r is a random float in [0,1). For example, r=0 gives
        // 1.25 and r near 1 gives about 0.83.
        pLevel.m_6263_(null, pPlayer.m_20185_(), pPlayer.m_20186_(), pPlayer.m_20189_(), ModSounds.GRAB_PACK_SHOOT.get(), SoundSource.PLAYERS, 1.5F, 1.0F / (pLevel.m_213780_().m_188501_() * 0.4F + 0.8F));
        pPlayer.m_36246_(Stats.f_12982_.m_12902_(this));

        return InteractionResultHolder.m_19096_(pPlayer.m_21120_(pHand));
    }

    /**
     * Server-side counterpart of use for the blue hand. It reads the main-hand stack and, unlike
     * use, checks the shared cooldown itself before anything else.
     */
    public void shootLeftHand(Player pPlayer, Level pLevel) {
        if (!pLevel.f_46443_) {
            ItemStack itemstack = pPlayer.m_21205_();
            if (pPlayer.m_36335_().m_41519_(this)) {
                return;
            }

            if (pPlayer.m_21120_(InteractionHand.MAIN_HAND).m_41784_().m_128471_("ShotBlueHand")) {
                return;
            }

            UUID playerUUID = pPlayer.m_20148_();
            BlueHandProjectileEntity projectileEntity = new BlueHandProjectileEntity(pPlayer, pLevel);

            // The spawn position is taken for the off hand, while the owner packets below name the
            // main hand.
            Vec3 pArrowSpawnPos = projectileEntity.getGrabPackHoldPosition(1.0F, pPlayer, InteractionHand.OFF_HAND);

            projectileEntity.m_5602_(pPlayer);
            projectileEntity.m_6034_(pArrowSpawnPos.f_82479_, pPlayer.m_20188_() - 0.5, pArrowSpawnPos.f_82481_);

            if (itemstack.m_150930_(ModItems.GRAB_PACK.get())) {
                projectileEntity.setProperties(itemstack, 15.0D, 10.0D, pPlayer.m_146909_(), pPlayer.m_146908_(), 0.0F, 1.5F);
            }

            pLevel.m_7967_(projectileEntity);
            pPlayer.m_36335_().m_41524_(this, 20);
            // The flag is written to the same main-hand stack that the check above reads.
            itemstack.m_41784_().m_128379_("ShotBlueHand", true);
            blueHandTimer.remove(itemstack);

            ModMessages.sendToNearbyClients(new GrabPackOwnerS2CPacket(projectileEntity.m_19879_(), playerUUID, InteractionHand.MAIN_HAND, pPlayer.m_146909_()), (ServerPlayer) pPlayer);
            ModMessages.sendToPlayer(new GrabPackOwnerS2CPacket(projectileEntity.m_19879_(), playerUUID, InteractionHand.MAIN_HAND, pPlayer.m_146909_()), (ServerPlayer) pPlayer);

            pLevel.m_6263_(null, pPlayer.m_20185_(), pPlayer.m_20186_(), pPlayer.m_20189_(), ModSounds.GRAB_PACK_SHOOT.get(), SoundSource.PLAYERS, 1.5F, 1.0F / (pLevel.m_213780_().m_188501_() * 0.4F + 0.8F));
            pPlayer.m_36246_(Stats.f_12982_.m_12902_(this));
        }
    }

    @Override
    public boolean shouldCauseReequipAnimation(ItemStack pOldStack, ItemStack pNewStack, boolean pSlotChanged) {
        // Shots rewrite the stack's tag, and returning false keeps those writes and hand swaps
        // from replaying the re-equip animation.
        return false;
    }

    /**
     * Turns the name gold when the stack is a grab pack, and m_7626_ below routes the normal name
     * lookup here.
     */
    public MutableComponent getName(ItemStack pStack) {
        MutableComponent itemName = (MutableComponent) super.m_7626_(pStack);

        if (pStack.m_150930_(ModItems.GRAB_PACK.get())) {
            return itemName.m_130940_(ChatFormatting.GOLD);
        }

        return itemName;
    }

    @Override
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced) {
        pTooltipComponents.add(Component.m_237115_("tooltip.grab_pack.description"));
        pTooltipComponents.add(Component.m_237113_(""));
        pTooltipComponents.add(Component.m_237115_("tooltip.grab_pack.hands").m_130940_(ChatFormatting.GOLD));
        pTooltipComponents.add(Component.m_237115_("tooltip.grab_pack.red_hand").m_130940_(ChatFormatting.RED));
        pTooltipComponents.add(Component.m_237115_("tooltip.grab_pack.blue_hand").m_130940_(ChatFormatting.BLUE));
    }

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new IClientItemExtensions() {
            // The true flag marks the pose as two-handed. The transformer sets both arms' x
            // rotation to -π/2 (-90 degrees) and zeroes y and z, so both arms point straight
            // forward.
            private static final HumanoidModel.ArmPose GRABPACK_POSE = HumanoidModel.ArmPose.create("GRABPACK", true, (model, entity, arm) -> {
                // Both arms raised straight forward
                float xRotation = (float) (-Math.PI / 2);

                model.f_102811_.f_104203_ = xRotation;
                model.f_102811_.f_104204_ = 0.0F;
                model.f_102811_.f_104205_ = 0.0F;

                model.f_102812_.f_104203_ = xRotation;
                model.f_102812_.f_104204_ = 0.0F;
                model.f_102812_.f_104205_ = 0.0F;
            });

            @Override
            public HumanoidModel.ArmPose getArmPose(LivingEntity entityLiving, InteractionHand hand, ItemStack itemStack) {
                // Any other stack gets null, so no custom pose is applied to it.
                if (!itemStack.m_41619_() && itemStack.m_41720_() instanceof GrabPackItem) {
                    return GRABPACK_POSE;
                }
                return null;
            }

            @Override
            public boolean applyForgeHandTransform(PoseStack poseStack, LocalPlayer player, HumanoidArm arm, ItemStack itemInHand, float partialTick, float equipProcess, float swingProcess) {
                // Returning true replaces the default first-person hand transform with the fixed
                // offset below, so equip and swing progress are not used.
                applyItemArmTransform(poseStack, arm);
                return true;
            }

            private void applyItemArmTransform(PoseStack pPoseStack, HumanoidArm pHand) {
                // The sign mirrors the x offset, so a right arm shifts 0.56 to the right and a
                // left arm 0.56 to the left, with the same downward and forward shift.
                int side = pHand == HumanoidArm.RIGHT ? 1 : -1;
                pPoseStack.m_252880_(side * 0.56F, -0.52F, -0.72F);
            }
        });
    }

    @Override
    public Component m_7626_(ItemStack pStack) {
        // Sends the item's name lookup to getName, so the gold colouring applies wherever the name
        // is shown.
        return getName(pStack);
    }
}
