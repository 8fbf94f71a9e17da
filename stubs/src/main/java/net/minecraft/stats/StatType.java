// Stand-in for Minecraft 1.20.1's StatType (not the real class): only what grabpackmm calls.
package net.minecraft.stats;

public class StatType<T> {
    public Stat<T> m_12902_(T value) {
        return new Stat<>(this, value);
    }
}
