// Stand-in for Minecraft 1.20.1's ServerLevel (not the real class): only what grabpackmm calls.
package net.minecraft.server.level;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    public ServerLevel() {
        super(false);
    }

    /** Adds the entity, then sends its spawn packet to the client, which builds the client copy. */
    @Override
    public boolean m_7967_(Entity entity) {
        super.m_7967_(entity);
        ClientLevel client = Minecraft.m_91087_().f_91073_;
        if (client != null) {
            entity.m_5654_().handle(client);
        }
        return true;
    }

    public int m_8767_(ParticleOptions options, double x, double y, double z, int count, double xd, double yd, double zd, double speed) {
        particles.add(new Particle(options, x, y, z, xd, yd, zd, count, speed));
        return count;
    }

    /** One server tick: live entities, then players, then each client copy follows its entity or goes. */
    public void tick() {
        for (Entity entity : List.copyOf(entities)) {
            if (entity.m_6084_()) {
                entity.m_8119_();
            }
        }
        entities.removeIf(Entity::isRemoved);
        for (Player player : List.copyOf(players)) {
            player.m_8119_();
        }
        ClientLevel client = Minecraft.m_91087_().f_91073_;
        if (client != null) {
            client.entities.removeIf(copy -> {
                Entity entity = m_6815_(copy.m_19879_());
                if (entity == null) {
                    return true;
                }
                copy.copyPosition(entity);
                return false;
            });
        }
    }
}
