// Stand-in for Minecraft 1.20.1's OverlayTexture (not the real class): only what grabpackmm calls.
package net.minecraft.client.renderer.texture;

public class OverlayTexture {
    public static final int f_118083_ = 10 << 16;
}
