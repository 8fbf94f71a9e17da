package net.elmeno.grabpackmm.entity.client.entities;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import java.util.Map;
import java.util.WeakHashMap;

import net.elmeno.grabpackmm.entity.client.ModModelLayers;
import net.elmeno.grabpackmm.entity.custom.RedHandProjectileEntity;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.player.Player;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

/**
 * Draws a RedHandProjectileEntity as the hand model plus a two-quad wire back to the shooter's
 * shoulder. The wire's shoulder side, roll direction and hand offset all follow which side the
 * firing hand is on.
 */
public class PurpleHandEntityRenderer extends EntityRenderer<RedHandProjectileEntity> {

    private static final ResourceLocation RED_HAND_TEXTURE = new ResourceLocation("grabpackmm", "textures/entity/red_hand_entity.png");
    private static final ResourceLocation WIRE_TEXTURE = new ResourceLocation("grabpackmm", "textures/entity/wire.png");
    private final RedHandEntityModel<RedHandProjectileEntity> model;
    private final RenderType CHAIN_LAYER = RenderType.m_110458_(WIRE_TEXTURE);
    private final RenderType renderType;
    // Each hand's last flight yaw and pitch, held constant during its retraction
    private final Map<RedHandProjectileEntity, float[]> storedAngles = new WeakHashMap<>();

    public PurpleHandEntityRenderer(EntityRendererProvider.Context context) {
        super(context);
        this.model = new RedHandEntityModel<>(context.m_174023_(ModModelLayers.RED_HAND_LAYER));
        this.renderType = RenderType.m_110458_(RED_HAND_TEXTURE);
    }

    @Override
    protected int m_6086_(RedHandProjectileEntity entityIn, BlockPos pos) {
        return 15;
    }

    @Override
    public void m_7392_(RedHandProjectileEntity entity, float entityYaw, float partialTicks, PoseStack matrixStack, MultiBufferSource buffer, int packedLight) {
        // instanceof is false for null, so while there is no shooting player neither the wire nor
        // the hand is drawn.
        if (entity.getShootingPlayer() instanceof Player) {
            Player player = entity.getShootingPlayer();
            HumanoidArm mainArm = player.m_5737_();
            InteractionHand activeHand = entity.getActiveItemHand();
            // True exactly when the hand in use is on the player's right side: the main hand of a
            // right-handed player or the off hand of a left-handed one.
            boolean isRightHand = (mainArm == HumanoidArm.RIGHT && activeHand == InteractionHand.MAIN_HAND) ||
                    (mainArm == HumanoidArm.LEFT && activeHand == InteractionHand.OFF_HAND);
            boolean isRetracting = entity.getShouldRetract();

            matrixStack.m_85836_();

            // RENDERING CHAIN
            // Convert body yaw to radians
            double bodyYawToRads = Math.toRadians(player.f_20883_);

            // Calculate the shoulder position based on the player's body yaw
            double radius = isRightHand ? -0.35 : 0.35;
            // The offset runs along the body's sideways axis. For example, body yaw 0 gives cos 1
            // and sin 0, so the right side starts at X minus 0.35 and the same Z.
            double startX = player.m_20185_() + radius * Math.cos(bodyYawToRads);
            // The start height is 0.7 under m_20188_. The 0.3 stack shift below moves the whole
            // chain, both ends, not just this one.
            double startY = player.m_20188_() - 0.7;
            double startZ = player.m_20189_() + radius * Math.sin(bodyYawToRads);

            // Calculate the position difference between the shoulder and the red hand entity
            float distanceX = (float) (startX - entity.m_20185_());
            // The vector points from the hand to the shoulder, because renderChain starts at the
            // stack origin, which sits at the entity.
            float distanceY = (float) (startY - entity.m_20188_());
            float distanceZ = (float) (startZ - entity.m_20189_());

            // Adjust the stack to start rendering the chain from the shoulder
            matrixStack.m_85837_(0, 0.3, 0);

            // Render the chain from the shoulder start position
            renderChain(distanceX, distanceY, distanceZ, partialTicks, entity.f_19797_, matrixStack, buffer, packedLight, isRightHand);

            // Closes the chain's pose so that the hand below starts from the unmodified entity
            // transform.
            matrixStack.m_85849_();

            // RENDERING RED HAND ENTITY
            matrixStack.m_85836_();

            // The stored angles are kept per hand. A hand first seen retracting is drawn and stored
            // as in flight.
            if (!isRetracting || !storedAngles.containsKey(entity)) {
                // Normal shooting rotation (shooter's current orientation)
                matrixStack.m_252781_(Axis.f_252436_.m_252977_(entityYaw - 180));
                matrixStack.m_252781_(Axis.f_252529_.m_252977_(entity.getShooterPitch()));

                // Store the initial yaw and pitch for retraction
                storedAngles.put(entity, new float[] {entityYaw - 180, entity.getShooterPitch()});
            } else {
                // Retraction rotation - apply the stored yaw and pitch
                float[] stored = storedAngles.get(entity);
                matrixStack.m_252781_(Axis.f_252436_.m_252977_(stored[0]));
                matrixStack.m_252781_(Axis.f_252529_.m_252977_(stored[1]));
            }

            // Apply translation
            matrixStack.m_85837_(isRightHand ? 0.14 : 0.15, -1.5, 0F);

            // Apply scaling
            matrixStack.m_85841_(2F, 1.2F, 2F);

            // Render the Red Hand Entity Model
            VertexConsumer vertexconsumer = buffer.m_6299_(renderType);
            // The side-dependent X shift (0.14 or 0.15) and the 2, 1.2, 2 scale come after the
            // rotation, so they follow the aimed orientation. The model is tinted white with alpha
            // 0.3.
            model.m_7695_(matrixStack, vertexconsumer, packedLight, OverlayTexture.f_118083_,
                    1,1,1,0.3f);

            matrixStack.m_85849_();
        }
    }


    /**
     * Draws the wire as two crossed quads from the stack origin along (x, y, z), so it shows width
     * from any side. There are two pushes and two pops, leaving the caller's stack as it was.
     */
    public void renderChain(float x, float y, float z, float tickDelta, int age, PoseStack stack, MultiBufferSource provider, int light, Boolean isRightHand) {
        float lengthXY = Mth.m_14116_((x * x) + (z * z));
        float squaredLength = (x * x) + (y * y) + (z * z);
        float length = Mth.m_14116_(squaredLength);

        stack.m_85836_();
        // atan2(z, x) sets the heading and atan2(lengthXY, y) the tilt. After both turns, local +Z
        // points along (x, y, z), which is why the quads run in Z from 0 to length. lengthXY holds
        // the horizontal length from x and z.
        stack.m_252781_(Axis.f_252436_.m_252961_((float) -Math.atan2(z, x) - (float) (Math.PI / 2)));
        stack.m_252781_(Axis.f_252529_.m_252961_((float) -Math.atan2(lengthXY, y) - (float) (Math.PI / 2)));

        // Rotate based on the side of the active hand
        stack.m_252781_(Axis.f_252403_.m_252977_(isRightHand ? 25.0f : -25.0f));

        // The inner pop undoes only this 0.015, -0.2 shift. The side-dependent 25° roll above
        // stays in place for the second quad.
        stack.m_85836_();
        stack.m_85837_(0.015, -0.2, 0);

        VertexConsumer consumer = provider.m_6299_(CHAIN_LAYER);

        // Make the texture scroll rather than stretch
        float minU = 0.0F;
        float maxU = 0.1875F;
        // V scrolls by 0.01 per tick and spans length / 8. For example, a 4-block wire at age 100
        // runs V from -1.0 to -0.5. U always covers 0.1875 of the texture width.
        float minV = 0.0F - ((age + tickDelta) * 0.01F);
        float maxV = Mth.m_14116_(squaredLength) / 8F - ((age + tickDelta) * 0.01F);

        // Render the chain
        this.renderQuad(consumer, stack.m_85850_(), 0.0F, 0.25F, Mth.m_14031_((float) Math.PI * 2F) * 0.125F, Mth.m_14089_((float) Math.PI * 2F) * 0.125F, 0.0F, length, minU,
                maxU, minV, maxV, light);

        // The second quad gets a further 90° roll with the same sign as the first, plus the
        // opposite X shift of -0.015.
        stack.m_85849_();

        // Rotate 90 degrees to get the second part of the cross
        stack.m_252781_(Axis.f_252403_.m_252977_(isRightHand ? 90.0f : -90.0f));

        // Apply some translation to center the second part
        stack.m_85837_(-0.015, -0.2, 0);

        // Render the second part of the cross
        this.renderQuad(consumer, stack.m_85850_(), 0.0F, 0.25F, Mth.m_14031_((float) Math.PI * 2F) * 0.125F, Mth.m_14089_((float) Math.PI * 2F) * 0.125F, 0.0F, length, minU,
                maxU, minV, maxV, light);

        stack.m_85849_();
    }




    /**
     * Emits one quad. Vertices at startZ are black and those at endZ white, so the wire shades
     * from the hand end to the shoulder end. All four share the normal (0, -1, 0) and the given
     * light.
     */
    private void renderQuad(VertexConsumer pConsumer, PoseStack.Pose pMatrixPose, float vertX1, float vertY1, float vertX2, float vertY2, float startZ, float endZ, float minU, float maxU, float minV, float maxV, int light) {
        Matrix4f matrix4f = pMatrixPose.m_252922_();
        Matrix3f matrix3f = pMatrixPose.m_252943_();
        pConsumer.m_252986_(matrix4f, vertX1, vertY1, startZ).m_6122_(0, 0, 0, 255).m_7421_(minU, minV).m_86008_(OverlayTexture.f_118083_).m_85969_(light).m_252939_(matrix3f, 0.0F, -1.0F, 0.0F).m_5752_();
        pConsumer.m_252986_(matrix4f, vertX1, vertY1, endZ).m_6122_(255, 255, 255, 255).m_7421_(minU, maxV).m_86008_(OverlayTexture.f_118083_).m_85969_(light).m_252939_(matrix3f, 0.0F, -1.0F, 0.0F).m_5752_();
        pConsumer.m_252986_(matrix4f, vertX2, vertY2, endZ).m_6122_(255, 255, 255, 255).m_7421_(maxU, maxV).m_86008_(OverlayTexture.f_118083_).m_85969_(light).m_252939_(matrix3f, 0.0F, -1.0F, 0.0F).m_5752_();
        pConsumer.m_252986_(matrix4f, vertX2, vertY2, startZ).m_6122_(0, 0, 0, 255).m_7421_(maxU, minV).m_86008_(OverlayTexture.f_118083_).m_85969_(light).m_252939_(matrix3f, 0.0F, -1.0F, 0.0F).m_5752_();
    }





    @Override
    public ResourceLocation m_5478_(RedHandProjectileEntity entity) {
        return RED_HAND_TEXTURE;
    }
}
