// Stand-in for Minecraft 1.20.1's Registry (not the real class): only what grabpackmm calls.
package net.minecraft.core;

public interface Registry<T> {
}
