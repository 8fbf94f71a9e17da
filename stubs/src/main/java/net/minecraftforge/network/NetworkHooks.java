// Stand-in for Forge 47's NetworkHooks (not the real class): only what grabpackmm calls.
package net.minecraftforge.network;

import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.world.entity.Entity;

public class NetworkHooks {
    /** On the client: a copy from the type's factory, with the same id, position, rotation and motion, and no owner. */
    public static Packet<ClientGamePacketListener> getEntitySpawningPacket(Entity entity) {
        return listener -> {
            Entity copy = entity.getType().create(listener.getLevel());
            copy.setId(entity.m_19879_());
            copy.copyPosition(entity);
            listener.getLevel().m_7967_(copy);
        };
    }
}
