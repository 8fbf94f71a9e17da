package net.elmeno.grabpackmm.network.packet;

import java.util.function.Supplier;

import net.elmeno.grabpackmm.item.custom.GrabPackItem;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/**
 * Asks the server to fire the blue hand for the sender. It carries no fields.
 */
public class ShootLeftHandC2SPacket {
    public ShootLeftHandC2SPacket() {
    }

    public ShootLeftHandC2SPacket(FriendlyByteBuf buf) {
    }

    public void toBytes(FriendlyByteBuf buf) {
    }

    public boolean handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            // Only a grab pack in the main hand fires; shootLeftHand checks cooldown and flag itself.
            if (player.m_21205_().m_41720_() instanceof GrabPackItem grabPackItem) {
                grabPackItem.shootLeftHand(player, player.m_9236_());
            }
        });
        context.setPacketHandled(true);
        return true;
    }
}
