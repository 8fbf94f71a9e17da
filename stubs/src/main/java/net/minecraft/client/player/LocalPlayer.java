// Stand-in for Minecraft 1.20.1's LocalPlayer (not the real class): only what grabpackmm calls.
package net.minecraft.client.player;

import java.util.UUID;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
    public LocalPlayer(ClientLevel level, UUID uuid) {
        super(level, uuid);
    }
}
