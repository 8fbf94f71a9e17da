// Stand-in for Minecraft 1.20.1's PartDefinition (not the real class): only what grabpackmm calls.
package net.minecraft.client.model.geom.builders;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;

public class PartDefinition {
    private final List<float[]> cubes;
    private final PartPose pose;
    private final Map<String, PartDefinition> children = new LinkedHashMap<>();

    PartDefinition(List<float[]> cubes, PartPose pose) {
        this.cubes = cubes;
        this.pose = pose;
    }

    public PartDefinition m_171599_(String name, CubeListBuilder cubes, PartPose pose) {
        PartDefinition child = new PartDefinition(cubes.cubes, pose);
        children.put(name, child);
        return child;
    }

    public ModelPart bake(int textureWidth, int textureHeight) {
        Map<String, ModelPart> bakedChildren = new LinkedHashMap<>();
        children.forEach((name, child) -> bakedChildren.put(name, child.bake(textureWidth, textureHeight)));
        // Unlike the game's textured cubes, each cube here is only its corners widened by c[8] and
        // its texture offsets divided by the texture size.
        return new ModelPart(pose, cubes.stream().map(c -> new float[] {
                c[2] - c[8], c[3] - c[8], c[4] - c[8], c[2] + c[5] + c[8], c[3] + c[6] + c[8], c[4] + c[7] + c[8],
                c[0] / textureWidth, c[1] / textureHeight }).toList(), bakedChildren);
    }
}
