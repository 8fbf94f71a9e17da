// Stand-in for Minecraft 1.20.1's ExperienceOrb (not the real class): only what grabpackmm calls.
package net.minecraft.world.entity;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ExperienceOrb extends Entity {
    public int value;

    public ExperienceOrb(EntityType<? extends ExperienceOrb> type, Level level) {
        super(type, level);
    }

    public ExperienceOrb(Level level, double x, double y, double z, int value) {
        this(EntityType.EXPERIENCE_ORB, level);
        this.m_6034_(x, y, z);
        this.value = value;
    }

    @Override
    public void m_6123_(Player player) {
        if (!m_9236_().f_46443_) {
            // Adds raw points with no pickup delay or mending repair, unlike the game.
            player.experience += value;
            m_146870_();
        }
    }
}
