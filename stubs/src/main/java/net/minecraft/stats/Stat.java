// Stand-in for Minecraft 1.20.1's Stat (not the real class): only what grabpackmm calls.
package net.minecraft.stats;

public record Stat<T>(StatType<T> type, T value) {
}
