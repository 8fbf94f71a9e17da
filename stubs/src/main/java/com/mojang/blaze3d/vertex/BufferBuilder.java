// Stand-in for Minecraft 1.20.1's BufferBuilder (not the real class): only what grabpackmm calls.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

import org.joml.Vector3f;

/** Records each finished vertex's position and alpha, so what was drawn can be read back. */
public class BufferBuilder implements VertexConsumer {
    public final List<Vector3f> positions = new ArrayList<>();
    public final List<Integer> alphas = new ArrayList<>();
    private Vector3f position;
    private int alpha;

    @Override
    public VertexConsumer vertex(float x, float y, float z) {
        position = new Vector3f(x, y, z);
        return this;
    }

    @Override
    public VertexConsumer m_6122_(int red, int green, int blue, int alpha) {
        this.alpha = alpha;
        return this;
    }

    @Override
    public VertexConsumer m_7421_(float u, float v) {
        return this;
    }

    @Override
    public VertexConsumer m_86008_(int overlay) {
        return this;
    }

    @Override
    public VertexConsumer m_85969_(int light) {
        return this;
    }

    @Override
    public VertexConsumer normal(float x, float y, float z) {
        return this;
    }

    @Override
    public void m_5752_() {
        positions.add(position);
        alphas.add(alpha);
    }
}
