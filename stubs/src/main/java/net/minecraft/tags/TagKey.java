// Stand-in for Minecraft 1.20.1's TagKey (not the real class): only what grabpackmm calls.
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;

public record TagKey<T>(ResourceLocation location) {
}
