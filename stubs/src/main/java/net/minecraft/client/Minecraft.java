// Stand-in for Minecraft 1.20.1's Minecraft (not the real class): only what grabpackmm calls.
package net.minecraft.client;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerLevel;

/** The one client: its level, its player, and the server level that player is logged in to. */
public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public ClientLevel f_91073_;
    public LocalPlayer player;
    public ServerLevel server;

    public static Minecraft m_91087_() {
        return INSTANCE;
    }
}
