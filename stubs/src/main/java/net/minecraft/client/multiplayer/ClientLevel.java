// Stand-in for Minecraft 1.20.1's ClientLevel (not the real class): only what grabpackmm calls.
package net.minecraft.client.multiplayer;

import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level implements ClientGamePacketListener {
    public ClientLevel() {
        super(true);
    }

    @Override
    public ClientLevel getLevel() {
        return this;
    }
}
