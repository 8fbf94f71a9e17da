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
import net.minecraft.world.entity.player.Player;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

/**
 * Same layout as PurpleHandEntityRenderer, except that the wire always starts from the player's
 * right side and a single wire quad is drawn.
 */
public class RedHandEntityRenderer extends EntityRenderer<RedHandProjectileEntity> {

    private static final ResourceLocation RED_HAND_TEXTURE = new ResourceLocation("grabpackmm", "textures/entity/red_hand_entity.png");
    private static final ResourceLocation WIRE_TEXTURE = new ResourceLocation("grabpackmm", "textures/entity/wire.png");
    private final RedHandEntityModel<RedHandProjectileEntity> model;
    private final RenderType WIRE_LAYER = RenderType.m_110458_(WIRE_TEXTURE);
    private final RenderType renderType;

    // Each hand's last flight yaw and pitch, held constant during its retraction
    private final Map<RedHandProjectileEntity, float[]> storedAngles = new WeakHashMap<>();

    public RedHandEntityRenderer(EntityRendererProvider.Context context) {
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
        // instanceof is false for null, so nothing is drawn while there is no shooting player.
        if (entity.getShootingPlayer() instanceof Player) {
            Player player = entity.getShootingPlayer();
            boolean isRetracting = entity.getShouldRetract();

            matrixStack.m_85836_();

            //RENDERING CHAIN

            // Convert body yaw to radians
            double bodyYawToRads = Math.toRadians(player.f_20883_);
            // Calculate the shoulder position based on the player's body yaw
            double startX = player.m_20185_() - (0.35 * Math.cos(bodyYawToRads));
            // Subtracting 0.35·cos and 0.35·sin puts the start on the right side. For example, yaw
            // 90 gives cos 0 and sin 1, so the start Z is 0.35 less. The height is 0.40 under
            // m_20188_, compared with 0.7 in the purple renderer.
            double startY = player.m_20188_() - 0.40;  // Shoulder height
            double startZ = player.m_20189_() - (0.35 * Math.sin(bodyYawToRads));
            // Calculate the position difference between the shoulder and the red hand entity
            float distanceX = (float) (startX - entity.m_20185_());
            float distanceY = (float) (startY - entity.m_20188_());
            // Hand-to-shoulder vector, because renderChain draws from the stack origin at the
            // entity.
            float distanceZ = (float) (startZ - entity.m_20189_());
            // Adjust the stack to start rendering the chain from the shoulder
            matrixStack.m_85837_(0, 0.3, 0);
            // Render the chain from the shoulder start position
            renderChain(distanceX, distanceY, distanceZ, partialTicks, entity.f_19797_, matrixStack, buffer, packedLight);

            // Restores the entity transform before the hand is posed.
            matrixStack.m_85849_();


            // RENDERING RED HAND ENTITY
            matrixStack.m_85836_();

            // The stored angles are kept per hand. A hand first seen retracting is drawn and stored
            // as in flight.
            if (!isRetracting || !this.storedAngles.containsKey(entity)) {
                // Normal shooting rotation (shooter's current orientation)
                matrixStack.m_252781_(Axis.f_252436_.m_252977_(entityYaw - 180));
                matrixStack.m_252781_(Axis.f_252529_.m_252977_(entity.getShooterPitch()));

                // Store the initial yaw and pitch for retraction
                this.storedAngles.put(entity, new float[] {entityYaw - 180, entity.getShooterPitch()});
            } else {
                // Retraction rotation - apply the stored yaw and pitch
                float[] stored = this.storedAngles.get(entity);
                matrixStack.m_252781_(Axis.f_252436_.m_252977_(stored[0]));
                matrixStack.m_252781_(Axis.f_252529_.m_252977_(stored[1]));
            }
            // Apply translation
            matrixStack.m_85837_(-0.03, -0.1F, 0);
            // Apply scaling
            matrixStack.m_85841_(2F, 1.2F, 2F);
            // Render the Red Hand Entity Model
            VertexConsumer vertexconsumer = buffer.m_6299_(renderType);
            // The -0.03, -0.1 shift and the 2, 1.2, 2 scale act in the rotated frame, so they
            // follow the aim.
            model.m_7695_(matrixStack, vertexconsumer, packedLight, OverlayTexture.f_118083_,
                    1, 1, 1, 0.3f);
            matrixStack.m_85849_();
        }
    }


    /**
     * Draws one wire quad from the stack origin along (x, y, z), lit with the entity's packed
     * light.
     */
    public void renderChain(float x, float y, float z, float tickDelta, int age, PoseStack stack, MultiBufferSource provider, int light) {
        float lengthXY = Mth.m_14116_((x * x) + (z * z));
        float squaredLength = (x * x) + (y * y) + (z * z);
        float length = Mth.m_14116_(squaredLength);

        stack.m_85836_();
        // atan2(z, x) sets the heading and atan2(lengthXY, y) the tilt, so local +Z ends up along
        // (x, y, z). lengthXY is the horizontal length from x and z.
        stack.m_252781_(Axis.f_252436_.m_252961_((float) -Math.atan2(z, x) - (float) (Math.PI / 2)));
        stack.m_252781_(Axis.f_252529_.m_252961_((float) -Math.atan2(lengthXY, y) - (float) (Math.PI / 2)));

        // Rotate to make the wire face towards the player
        stack.m_252781_(Axis.f_252403_.m_252977_(25.0f));

        // The inner pop undoes only this shift; the 25° roll stays.
        stack.m_85836_();
        stack.m_85837_(0.015, -0.2, 0);

        VertexConsumer consumer = provider.m_6299_(WIRE_LAYER);

        // Adjust texture UVs for rotated wire
        float minU = 0.0F;
        float maxU= 0.1875F;
        // V scrolls by 0.01 per tick over a span of length / 8. For example, an 8-block wire at
        // age 50 with partial tick 0 runs V from -0.5 to 0.5.
        float minV = 0.0F - ((age + tickDelta) * 0.01F);
        float maxV = Mth.m_14116_(squaredLength) / 8F - ((age + tickDelta) * 0.01F);

        // Render the wire facing towards the player
        this.renderQuad(consumer, stack.m_85850_(), 0.0F, 0.25F, Mth.m_14031_((float) Math.PI * 2F) * 0.125F, Mth.m_14089_((float) Math.PI * 2F) * 0.125F, 0.0F, length, minU,
                maxU, minV, maxV, light);

        stack.m_85849_();

        // Apply 90-degree rotation around the Z-axis
        stack.m_252781_(Axis.f_252403_.m_252977_(90.0f));

        // Apply some translation to center the second part
        stack.m_85837_(-0.015, -0.2, 0);

        // Pops the outer push. The roll and shift made after the inner pop go with it, leaving the
        // caller's stack unchanged.
        stack.m_85849_();
    }

    /**
     * Vertices at startZ are black and those at endZ white, so the wire shades from the hand
     * toward the shoulder. All four use the normal (0, -1, 0).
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
