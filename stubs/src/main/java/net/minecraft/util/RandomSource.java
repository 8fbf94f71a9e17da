// Stand-in for Minecraft 1.20.1's RandomSource (not the real class): only what grabpackmm calls.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
    float m_188501_();

    static RandomSource create() {
        return new Random()::nextFloat;
    }
}
