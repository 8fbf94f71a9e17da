// Stand-in for Minecraft 1.20.1's ModelPart (not the real class): only what grabpackmm calls.
package net.minecraft.client.model.geom;

import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

public final class ModelPart {
    /** Corner indices of the six faces (bit 0: max x, bit 1: max y, bit 2: max z) and their normals. */
    private static final int[][] FACES = { { 0, 1, 5, 4 }, { 2, 6, 7, 3 }, { 0, 4, 6, 2 }, { 1, 3, 7, 5 }, { 0, 2, 3, 1 }, { 4, 5, 7, 6 } };
    private static final float[][] NORMALS = { { 0, -1, 0 }, { 0, 1, 0 }, { -1, 0, 0 }, { 1, 0, 0 }, { 0, 0, -1 }, { 0, 0, 1 } };

    public float f_104203_;
    public float f_104204_;
    public float f_104205_;
    private final PartPose pose;
    private final List<float[]> cubes;
    private final Map<String, ModelPart> children;

    /** Each cube is { minX, minY, minZ, maxX, maxY, maxZ, u, v } in pixels and texture fractions. */
    public ModelPart(PartPose pose, List<float[]> cubes, Map<String, ModelPart> children) {
        this.pose = pose;
        this.cubes = cubes;
        this.children = children;
    }

    public ModelPart m_171324_(String name) {
        ModelPart child = children.get(name);
        if (child == null) {
            throw new NoSuchElementException("Can't find part " + name);
        }
        return child;
    }

    public void m_104306_(PoseStack poseStack, VertexConsumer consumer, int light, int overlay, float red, float green, float blue, float alpha) {
        poseStack.m_85836_();
        poseStack.m_252880_(pose.x() / 16.0F, pose.y() / 16.0F, pose.z() / 16.0F);
        poseStack.m_252781_(new Quaternionf().rotationZYX(f_104205_, f_104204_, f_104203_));
        Matrix4f matrix = poseStack.m_85850_().m_252922_();
        Matrix3f normal = poseStack.m_85850_().m_252943_();
        for (float[] cube : cubes) {
            for (int face = 0; face < FACES.length; face++) {
                for (int corner : FACES[face]) {
                    // Every corner gets the cube's single stored u and v, unlike Minecraft, where
                    // each face corner gets its own texture coordinates. This stub also has no
                    // visible flag, and its offset comes only from the fixed PartPose.
                    consumer.m_252986_(matrix, cube[(corner & 1) * 3] / 16.0F, cube[1 + (corner >> 1 & 1) * 3] / 16.0F, cube[2 + (corner >> 2 & 1) * 3] / 16.0F)
                            .m_6122_((int) (red * 255), (int) (green * 255), (int) (blue * 255), (int) (alpha * 255))
                            .m_7421_(cube[6], cube[7]).m_86008_(overlay).m_85969_(light)
                            .m_252939_(normal, NORMALS[face][0], NORMALS[face][1], NORMALS[face][2]).m_5752_();
                }
            }
        }
        for (ModelPart child : children.values()) {
            child.m_104306_(poseStack, consumer, light, overlay, red, green, blue, alpha);
        }
        poseStack.m_85849_();
    }
}
