// Stand-in for Minecraft 1.20.1's ParticleOptions (not the real class): only what grabpackmm calls.
package net.minecraft.core.particles;

public interface ParticleOptions {
}
