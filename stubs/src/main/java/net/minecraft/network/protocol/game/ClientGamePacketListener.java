// Stand-in for Minecraft 1.20.1's ClientGamePacketListener (not the real class): only what grabpackmm calls.
package net.minecraft.network.protocol.game;

import net.minecraft.client.multiplayer.ClientLevel;

public interface ClientGamePacketListener {
    ClientLevel getLevel();
}
