/*
 * Spawns a particle at a position: locally when the level's f_46443_ flag is set, and by a
 * broadcast from the server when the level is a ServerLevel.
 */
package net.elmeno.grabpackmm.util;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

public class ParticleHelper {

    public static void spawnParticle(Level level, ParticleOptions particle, double xpos, double ypos, double zpos, double xvelocity, double yvelocity, double zvelocity) {
        if (level.f_46443_) {
            level.m_7106_(particle, xpos, ypos, zpos, xvelocity, yvelocity, zvelocity);
        }

        if (level instanceof ServerLevel serverLevel) {
            // Passes a count of 1, the velocity values in the offset slots and 0.01 as the final
            // argument.
            serverLevel.m_8767_(particle, xpos, ypos, zpos, 1, xvelocity, yvelocity, zvelocity, 0.01);
        }
    }
}
