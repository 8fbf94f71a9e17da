/*
 * Describes a hand model built like BlueHandEntityModel: one part of thirteen thin boxes drawn
 * without animation, but with its part named red_hand and its shape flipped vertically. The
 * constructor keeps the red_hand child of a baked root, so that root must carry the part created
 * in createBodyLayer.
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

public class PurpleHandEntityModel<T extends Entity> extends HierarchicalModel<T> {
	private final ModelPart red_hand;

	public PurpleHandEntityModel(ModelPart root) {
		this.red_hand = root.m_171324_("red_hand");
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();

		// Each box matches one in BlueHandEntityModel, with its vertical start y replaced by -y -
		// h, where h is the box's height. For example, the 4-high box at -3 there starts at -1
		// here. The part pose is (-1, 16, 1) instead of (-1, 8, 1).
		partdefinition.m_171599_("red_hand", CubeListBuilder.m_171558_().m_171514_(12, 6).m_171488_(0.5F, -1.0F, -1.0F, 0.5F, 0.75F, 0.25F, new CubeDeformation(0.0F))
		.m_171514_(12, 4).m_171488_(-0.25F, -1.0F, -1.0F, 0.5F, 4.0F, 0.25F, new CubeDeformation(0.0F))
		.m_171514_(12, 5).m_171488_(1.25F, -0.75F, -1.0F, 0.25F, 1.5F, 0.25F, new CubeDeformation(0.0F))
		.m_171514_(12, 6).m_171488_(-0.75F, -0.5F, -1.0F, 0.25F, 1.0F, 0.25F, new CubeDeformation(0.0F))
		.m_171514_(12, 4).m_171488_(0.5F, -0.25F, -1.0F, 0.25F, 3.25F, 0.25F, new CubeDeformation(0.0F))
		.m_171514_(12, 4).m_171488_(-0.5F, -0.25F, -1.0F, 0.25F, 3.0F, 0.25F, new CubeDeformation(0.0F))
		.m_171514_(12, 4).m_171488_(1.0F, 0.0F, -1.0F, 0.25F, 3.0F, 0.25F, new CubeDeformation(0.0F))
		.m_171514_(12, 4).m_171488_(0.75F, 0.25F, -1.0F, 0.25F, 2.75F, 0.25F, new CubeDeformation(0.0F))
		.m_171514_(12, 4).m_171488_(0.25F, 0.25F, -1.0F, 0.25F, 2.75F, 0.25F, new CubeDeformation(0.0F))
		.m_171514_(12, 5).m_171488_(1.75F, 0.75F, -1.0F, 0.5F, 0.5F, 0.25F, new CubeDeformation(0.0F))
		.m_171514_(11, 6).m_171488_(1.25F, 1.25F, -1.0F, 0.75F, 0.25F, 0.25F, new CubeDeformation(0.0F))
		.m_171514_(12, 6).m_171488_(1.25F, 1.5F, -1.0F, 0.5F, 0.25F, 0.25F, new CubeDeformation(0.0F))
		.m_171514_(12, 6).m_171488_(1.25F, 1.75F, -1.0F, 0.25F, 1.0F, 0.25F, new CubeDeformation(0.0F)), PartPose.m_171419_(-1.0F, 16.0F, 1.0F));
		// The same 16 by 16 texture size as the blue hand.
		return LayerDefinition.m_171565_(meshdefinition, 16, 16);
	}

	@Override
	public ModelPart m_142109_() {
		return red_hand;
	}

	/**
	 * Left empty, so nothing moves between frames.
	 */
	@Override
	public void m_6973_(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {

	}

	/**
	 * Draws red_hand with the caller's pose, light, overlay and RGBA unchanged.
	 */
	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		red_hand.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
	}
}
