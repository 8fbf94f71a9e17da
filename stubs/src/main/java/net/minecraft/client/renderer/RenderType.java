// Stand-in for Minecraft 1.20.1's RenderType (not the real class): only what grabpackmm calls.
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

/** One entity render type per texture. */
public record RenderType(ResourceLocation texture) {
    public static RenderType m_110458_(ResourceLocation texture) {
        return new RenderType(texture);
    }
}
