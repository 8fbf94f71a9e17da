// Stand-in for Forge 47's NetworkEvent (not the real class): only what grabpackmm calls.
package net.minecraftforge.network;

import net.minecraft.server.level.ServerPlayer;

public class NetworkEvent {
    public static class Context {
        private final ServerPlayer sender;

        public Context(ServerPlayer sender) {
            this.sender = sender;
        }

        public void enqueueWork(Runnable work) {
            work.run();
        }

        public void setPacketHandled(boolean packetHandled) {
        }

        public ServerPlayer getSender() {
            return sender;
        }
    }
}
