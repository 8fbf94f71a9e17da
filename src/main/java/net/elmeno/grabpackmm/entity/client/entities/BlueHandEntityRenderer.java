/*
 * Draws a blue hand projectile and the wire joining it to its shooter. Each frame, m_7392_ picks a
 * start point beside the shooting player and passes the hand-to-start vector to renderChain, which
 * turns the stack to face it and has renderQuad emit one scrolling strip. It then draws
 * BlueHandEntityModel turned by the hand's yaw and the shooter's pitch. storedAngles lets a
 * retracting hand keep its last in-flight facing.
 */
package net.elmeno.grabpackmm.entity.client.entities;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import java.util.Map;
import java.util.WeakHashMap;

import net.elmeno.grabpackmm.entity.client.ModModelLayers;
import net.elmeno.grabpackmm.entity.custom.BlueHandProjectileEntity;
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

public class BlueHandEntityRenderer extends EntityRenderer<BlueHandProjectileEntity> {
    private static final ResourceLocation BLUE_HAND_TEXTURE = new ResourceLocation("grabpackmm", "textures/entity/blue_hand_entity.png");
    private static final ResourceLocation WIRE_TEXTURE = new ResourceLocation("grabpackmm", "textures/entity/wire.png");
    private final BlueHandEntityModel<BlueHandProjectileEntity> model;
    private final RenderType WIRE_LAYER = RenderType.m_110458_(WIRE_TEXTURE);
    private final RenderType renderType;
    /**
     * One renderer serves every blue hand. This holds each hand's yaw and pitch from its last
     * non-retracting frame.
     */
    private final Map<BlueHandProjectileEntity, float[]> storedAngles = new WeakHashMap<>();

    public BlueHandEntityRenderer(EntityRendererProvider.Context context) {
        super(context);
        this.model = new BlueHandEntityModel<>(context.m_174023_(ModModelLayers.BLUE_HAND_LAYER));
        this.renderType = RenderType.m_110458_(BLUE_HAND_TEXTURE);
    }

    /**
     * Returns 15 for every hand and position, whatever block is at pos.
     */
    @Override
    protected int m_6086_(BlueHandProjectileEntity entity, BlockPos pos) {
        return 15;
    }

    @Override
    public void m_7392_(BlueHandProjectileEntity entity, float entityYaw, float partialTicks, PoseStack matrixStack, MultiBufferSource buffer, int packedLight) {
        // getShootingPlayer is already typed Player, so this test only rejects null, and a hand
        // without a shooter draws neither wire nor model.
        if (entity.getShootingPlayer() instanceof Player) {
            Player player = entity.getShootingPlayer();
            boolean isRetracting = entity.getShouldRetract();

            matrixStack.m_85836_();

            // The start lies on a 0.35 circle around the player's x and z at angle f_20883_. For
            // example, 0 degrees gives (x + 0.35, z), and 90 gives (x, z + 0.35).
            double bodyYawToRads = Math.toRadians(player.f_20883_);
            double radius = 0.35;

            // Wire starts slightly beside the player's body, below eye level
            double startX = player.m_20185_() + (radius * Math.cos(bodyYawToRads));
            double startY = player.m_20188_() - 0.4;
            double startZ = player.m_20189_() + (radius * Math.sin(bodyYawToRads));
            // Start minus hand position, so the vector points from the hand to the wire start.
            float distanceX = (float) (startX - entity.m_20185_());
            float distanceY = (float) (startY - entity.m_20188_());
            float distanceZ = (float) (startZ - entity.m_20189_());

            // The pop right after renderChain undoes this lift, so it moves only the wire.
            matrixStack.m_85837_(0, 0.3, 0);

            renderChain(distanceX, distanceY, distanceZ, partialTicks, entity.f_19797_, matrixStack, buffer, packedLight);

            matrixStack.m_85849_();

            matrixStack.m_85836_();

            // While retracting, keep the orientation from this hand's last flight frame; a hand first
            // seen retracting is drawn and stored as in flight
            if (!isRetracting || !storedAngles.containsKey(entity)) {
                // Angles are in degrees; for example, entityYaw 90 rotates by -90. The pair stored
                // below overwrites the previous flight frame.
                matrixStack.m_252781_(Axis.f_252436_.m_252977_(entityYaw - 180));
                matrixStack.m_252781_(Axis.f_252529_.m_252977_(entity.getShooterPitch()));
                // Weak keys let an entry go once the hand is no longer referenced elsewhere.
                storedAngles.put(entity, new float[] {entityYaw - 180, entity.getShooterPitch()});
            } else {
                float[] stored = storedAngles.get(entity);
                matrixStack.m_252781_(Axis.f_252436_.m_252977_(stored[0]));
                matrixStack.m_252781_(Axis.f_252529_.m_252977_(stored[1]));
            }

            // This offset and the 2, 1.2, 2 scale apply only to the model, after its rotation.
            matrixStack.m_85837_(0.02, -0.1F, 0);
            matrixStack.m_85841_(2.0F, 1.2F, 2.0F);

            VertexConsumer vertexconsumer = buffer.m_6299_(this.renderType);
            // Drawn with a white tint at alpha 0.3 and the entity's packed light.
            this.model.m_7695_(matrixStack, vertexconsumer, packedLight, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 0.3F);

            matrixStack.m_85849_();
        }
    }

    /**
     * x, y and z are the hand-to-start vector. The stack is turned so local +z runs along it, then
     * tilted 25 degrees about its third axis, and one strip from z 0 to the vector's length is
     * drawn. For example, (3, 0, 4) gives length 5. For a zero vector both atan2 calls return 0
     * and the strip has zero length. Every push is popped before returning.
     */
    public void renderChain(float x, float y, float z, float tickDelta, int age, PoseStack stack, MultiBufferSource provider, int light) {
        // The horizontal length feeds the pitch angle. Subtracting pi/2 from both angles aims
        // local +z at the wire start.
        float lengthXY = Mth.m_14116_(x * x + z * z);
        float squaredLength = x * x + y * y + z * z;
        float length = Mth.m_14116_(squaredLength);

        stack.m_85836_();
        stack.m_252781_(Axis.f_252436_.m_252961_((float)(-Math.atan2(z, x)) - (float) (Math.PI / 2)));
        stack.m_252781_(Axis.f_252529_.m_252961_((float)(-Math.atan2(lengthXY, y)) - (float) (Math.PI / 2)));
        stack.m_252781_(Axis.f_252403_.m_252977_(-25));
        stack.m_85836_();

        // The inner push keeps this offset from reaching the outer stack.
        stack.m_85837_(0.015, -0.2, 0);

        VertexConsumer vertexConsumer = provider.m_6299_(this.WIRE_LAYER);
        float minU = 0;
        float maxU = 0.1875f;
        // Scroll the wire texture over time
        float minV = 0 - (age + tickDelta) * 0.01F;
        // V grows one unit per 8 blocks of wire, and both ends shift 0.01 per tick. For example,
        // length 5 spans 0.625, and age 100 shifts both ends by -1.
        float maxV = Mth.m_14116_(squaredLength) / 8.0F - (age + tickDelta) * 0.01F;

        // sin and cos of 2π are about 0 and 1, so the edges sit near local (0, 0.25) and (0,
        // 0.125): a strip 0.125 wide in y, running along z.
        renderQuad(vertexConsumer, stack.m_85850_(), 0.0F, 0.25F, Mth.m_14031_((float)Math.PI * 2.0F) * 0.125F, Mth.m_14089_((float)Math.PI * 2.0F) * 0.125F, 0.0F, length, minU, maxU, minV, maxV, light);

        stack.m_85849_();
        stack.m_252781_(Axis.f_252403_.m_252977_(-90));
        stack.m_85837_(-0.015, -0.2, 0);
        stack.m_85849_();
    }

    /**
     * Emits vertices in the order start-1, end-1, end-2, start-2. Start vertices are black and end
     * vertices white, so the strip darkens toward startZ. U spans the two edges and V spans the
     * length. All four vertices share the normal (0, -1, 0), the overlay constant and the light.
     */
    private void renderQuad(VertexConsumer vertexConsumer, PoseStack.Pose pose, float vertX1, float vertY1, float vertX2, float vertY2, float startZ, float endZ, float minU, float maxU, float minV, float maxV, int light) {
        Matrix4f matrix4f = pose.m_252922_();
        Matrix3f matrix3f = pose.m_252943_();

        vertexConsumer.m_252986_(matrix4f, vertX1, vertY1, startZ)
                .m_6122_(0,0, 0, 255)
                .m_7421_(minU, minV)
                .m_86008_(OverlayTexture.f_118083_)
                .m_85969_(light)
                .m_252939_(matrix3f, 0.0F, -1.0F, 0.0F)
                .m_5752_();

        vertexConsumer.m_252986_(matrix4f, vertX1, vertY1, endZ)
                .m_6122_(255, 255, 255, 255)
                .m_7421_(minU, maxV)
                .m_86008_(OverlayTexture.f_118083_)
                .m_85969_(light)
                .m_252939_(matrix3f, 0.0F, -1.0F, 0.0F)
                .m_5752_();

        vertexConsumer.m_252986_(matrix4f, vertX2, vertY2, endZ)
                .m_6122_(255, 255, 255, 255)
                .m_7421_(maxU, maxV)
                .m_86008_(OverlayTexture.f_118083_)
                .m_85969_(light)
                .m_252939_(matrix3f, 0.0F, -1.0F, 0.0F)
                .m_5752_();

        vertexConsumer.m_252986_(matrix4f, vertX2, vertY2, startZ)
                .m_6122_(0, 0, 0, 255)
                .m_7421_(maxU, minV)
                .m_86008_(OverlayTexture.f_118083_)
                .m_85969_(light)
                .m_252939_(matrix3f, 0.0F, -1.0F, 0.0F)
                .m_5752_();
    }

    /**
     * The same texture that renderType draws the model with.
     */
    @Override
    public ResourceLocation m_5478_(BlueHandProjectileEntity entity) {
        return BLUE_HAND_TEXTURE;
    }
}
