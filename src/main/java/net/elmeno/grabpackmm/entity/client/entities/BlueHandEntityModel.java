/*
 * Describes the blue hand as one model part made of thin boxes, drawn without animation.
 * createBodyLayer builds the mesh, and the constructor takes a baked root and keeps its child
 * named blue_hand, so the two names must agree. BlueHandEntityRenderer calls m_7695_ each frame
 * and supplies the pose, light and colour.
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

public class BlueHandEntityModel<T extends Entity> extends HierarchicalModel<T> {
	private final ModelPart blue_hand;

	public BlueHandEntityModel(ModelPart root) {
		// Must match the part name created in createBodyLayer.
		this.blue_hand = root.m_171324_("blue_hand");
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();

		// The part has thirteen boxes with texture offsets in columns 11 and 12, rows 4 to 6. All
		// share -1 and 0.25 as their third and sixth box arguments, so they lie in one flat layer.
		// The part pose moves the whole hand by (-1, 8, 1).
		partdefinition.m_171599_("blue_hand", CubeListBuilder.m_171558_().m_171514_(12, 6).m_171488_(0.5F, 0.25F, -1.0F, 0.5F, 0.75F, 0.25F, new CubeDeformation(0.0F))
		.m_171514_(12, 4).m_171488_(-0.25F, -3.0F, -1.0F, 0.5F, 4.0F, 0.25F, new CubeDeformation(0.0F))
		.m_171514_(12, 5).m_171488_(1.25F, -0.75F, -1.0F, 0.25F, 1.5F, 0.25F, new CubeDeformation(0.0F))
		.m_171514_(12, 6).m_171488_(-0.75F, -0.5F, -1.0F, 0.25F, 1.0F, 0.25F, new CubeDeformation(0.0F))
		.m_171514_(12, 4).m_171488_(0.5F, -3.0F, -1.0F, 0.25F, 3.25F, 0.25F, new CubeDeformation(0.0F))
		.m_171514_(12, 4).m_171488_(-0.5F, -2.75F, -1.0F, 0.25F, 3.0F, 0.25F, new CubeDeformation(0.0F))
		.m_171514_(12, 4).m_171488_(1.0F, -3.0F, -1.0F, 0.25F, 3.0F, 0.25F, new CubeDeformation(0.0F))
		.m_171514_(12, 4).m_171488_(0.75F, -3.0F, -1.0F, 0.25F, 2.75F, 0.25F, new CubeDeformation(0.0F))
		.m_171514_(12, 4).m_171488_(0.25F, -3.0F, -1.0F, 0.25F, 2.75F, 0.25F, new CubeDeformation(0.0F))
		.m_171514_(12, 5).m_171488_(1.75F, -1.25F, -1.0F, 0.5F, 0.5F, 0.25F, new CubeDeformation(0.0F))
		.m_171514_(11, 6).m_171488_(1.25F, -1.5F, -1.0F, 0.75F, 0.25F, 0.25F, new CubeDeformation(0.0F))
		.m_171514_(12, 6).m_171488_(1.25F, -1.75F, -1.0F, 0.5F, 0.25F, 0.25F, new CubeDeformation(0.0F))
		.m_171514_(12, 6).m_171488_(1.25F, -2.75F, -1.0F, 0.25F, 1.0F, 0.25F, new CubeDeformation(0.0F)), PartPose.m_171419_(-1.0F, 8.0F, 1.0F));
		// Texture offsets are read against a 16 by 16 texture.
		return LayerDefinition.m_171565_(meshdefinition, 16, 16);
	}

	@Override
	public ModelPart m_142109_() {
		return blue_hand;
	}

	/**
	 * No per-frame animation, so the part keeps the pose set in createBodyLayer.
	 */
	@Override
	public void m_6973_(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {

	}

	/**
	 * Renders only blue_hand, passing the caller's pose, light, overlay and RGBA unchanged.
	 */
	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		blue_hand.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
	}
}
