/*
 * Defines the hand's shape as one model part made of thirteen thin boxes on a 16×16 texture, and
 * draws it. createBodyLayer builds the layer definition. The constructor takes the "red_hand" part
 * out of the baked root by that same name. The render method passes the caller's pose, light,
 * overlay and colour straight to that part. No animation is applied, so the hand's placement comes
 * only from what the caller has put on the pose stack.
 */
package net.elmeno.grabpackmm.entity.client.entities;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.world.entity.Entity;

public class RedHandEntityModel<T extends Entity> extends HierarchicalModel<T> {
	private final ModelPart red_hand;
	public RedHandEntityModel(ModelPart root) {
		// This name must match the child added in createBodyLayer, or the lookup fails when the
		// model is built.
		this.red_hand = root.m_171324_("red_hand");
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();

		// Every box starts at z = -1 with a depth of 0.25, so the hand is a flat plate. The part's
		// pivot is offset to (1, 8, 1). Each box is added with texture mirroring switched on, and
		// mirroring is switched off again before the next texture offset.
		partdefinition.m_171599_("red_hand", CubeListBuilder.m_171558_().m_171514_(12, 6).m_171480_().m_171488_(-1.0F, 0.25F, -1.0F, 0.5F, 0.75F, 0.25F, new CubeDeformation(0.0F)).m_171555_(false).m_171514_(12, 4).m_171480_().m_171488_(-0.25F, -3.0F, -1.0F, 0.5F, 4.0F, 0.25F, new CubeDeformation(0.0F)).m_171555_(false).m_171514_(12, 5).m_171480_().m_171488_(-1.5F, -0.75F, -1.0F, 0.25F, 1.5F, 0.25F, new CubeDeformation(0.0F)).m_171555_(false).m_171514_(12, 6).m_171480_().m_171488_(0.5F, -0.5F, -1.0F, 0.25F, 1.0F, 0.25F, new CubeDeformation(0.0F)).m_171555_(false).m_171514_(12, 4).m_171480_().m_171488_(-0.75F, -3.0F, -1.0F, 0.25F, 3.25F, 0.25F, new CubeDeformation(0.0F)).m_171555_(false).m_171514_(12, 4).m_171480_().m_171488_(0.25F, -2.75F, -1.0F, 0.25F, 3.0F, 0.25F, new CubeDeformation(0.0F)).m_171555_(false).m_171514_(12, 4).m_171480_().m_171488_(-1.25F, -3.0F, -1.0F, 0.25F, 3.0F, 0.25F, new CubeDeformation(0.0F)).m_171555_(false).m_171514_(12, 4).m_171480_().m_171488_(-1.0F, -3.0F, -1.0F, 0.25F, 2.75F, 0.25F, new CubeDeformation(0.0F)).m_171555_(false).m_171514_(12, 4).m_171480_().m_171488_(-0.5F, -3.0F, -1.0F, 0.25F, 2.75F, 0.25F, new CubeDeformation(0.0F)).m_171555_(false).m_171514_(12, 5).m_171480_().m_171488_(-2.25F, -1.25F, -1.0F, 0.5F, 0.5F, 0.25F, new CubeDeformation(0.0F)).m_171555_(false).m_171514_(11, 6).m_171480_().m_171488_(-2.0F, -1.5F, -1.0F, 0.75F, 0.25F, 0.25F, new CubeDeformation(0.0F)).m_171555_(false).m_171514_(12, 6).m_171480_().m_171488_(-1.75F, -1.75F, -1.0F, 0.5F, 0.25F, 0.25F, new CubeDeformation(0.0F)).m_171555_(false).m_171514_(12, 6).m_171480_().m_171488_(-1.5F, -2.75F, -1.0F, 0.25F, 1.0F, 0.25F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171419_(1.0F, 8.0F, 1.0F));
		// The texture offsets used above are read against a 16×16 texture.
		return LayerDefinition.m_171565_(meshdefinition, 16, 16);
	}

	/**
	 * This is left empty, so the part keeps the pose from createBodyLayer on every frame.
	 */
	@Override
	public void m_6973_(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {

	}

	public ModelPart m_142109_() {
		// Returning the hand part itself as the root makes it the whole tree for
		// HierarchicalModel.
		return red_hand;
	}

	@Override
	public void m_7695_(PoseStack matrixStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		// Colour and alpha pass through unchanged, so the renderers' alpha of 0.3 reaches every
		// vertex of the hand.
		red_hand.m_104306_(matrixStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
	}
}
