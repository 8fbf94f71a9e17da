// Stand-in for Minecraft 1.20.1's ServerPlayer (not the real class): only what grabpackmm calls.
package net.minecraft.server.level;

import java.util.UUID;

import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public ServerPlayer(ServerLevel level, UUID uuid) {
        super(level, uuid);
    }
}
