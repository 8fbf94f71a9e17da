/*
 * Holds the mod's single SimpleChannel and the helpers that send on it. register creates the
 * channel under grabpackmm:messages and binds three message classes, each to a fixed id and
 * direction with its decoder, encoder and main-thread handler. The send helpers all use the stored
 * channel, so they send to one player, to the server, or to clients tracking a player.
 */
package net.elmeno.grabpackmm.network;

import net.elmeno.grabpackmm.network.packet.GrabPackOwnerS2CPacket;
import net.elmeno.grabpackmm.network.packet.GrabPackRetractingS2CPacket;
import net.elmeno.grabpackmm.network.packet.ShootLeftHandC2SPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * The mod's one channel. register() must run before any message is sent.
 */
public class ModMessages {
    /**
     * A peer is accepted only when it reports exactly "1", because both equals checks in register
     * compare against this string.
     */
    private static final String PROTOCOL_VERSION = "1";
    private static SimpleChannel INSTANCE;

    public static void register() {
        INSTANCE = NetworkRegistry.newSimpleChannel(new ResourceLocation("grabpackmm", "messages"),
                () -> PROTOCOL_VERSION, PROTOCOL_VERSION::equals, PROTOCOL_VERSION::equals);

        // Ids 0, 1 and 2 name the message type on the wire, so both sides must map each id to the
        // same class. Changing an id breaks talk with peers that still report the same version.
        INSTANCE.messageBuilder(ShootLeftHandC2SPacket.class, 0, NetworkDirection.PLAY_TO_SERVER)
                .decoder(ShootLeftHandC2SPacket::new)
                .encoder(ShootLeftHandC2SPacket::toBytes)
                .consumerMainThread(ShootLeftHandC2SPacket::handle)
                .add();

        // Both PLAY_TO_CLIENT messages are handled only when they arrive at a client. The single
        // PLAY_TO_SERVER one only goes the other way.
        INSTANCE.messageBuilder(GrabPackOwnerS2CPacket.class, 1, NetworkDirection.PLAY_TO_CLIENT)
                .decoder(GrabPackOwnerS2CPacket::new)
                .encoder(GrabPackOwnerS2CPacket::toBytes)
                .consumerMainThread(GrabPackOwnerS2CPacket::handle)
                .add();

        INSTANCE.messageBuilder(GrabPackRetractingS2CPacket.class, 2, NetworkDirection.PLAY_TO_CLIENT)
                .decoder(GrabPackRetractingS2CPacket::new)
                .encoder(GrabPackRetractingS2CPacket::toBytes)
                .consumerMainThread(GrabPackRetractingS2CPacket::handle)
                .add();
    }

    public static <MSG> void sendToServer(MSG message) {
        INSTANCE.sendToServer(message);
    }

    public static <MSG> void sendToPlayer(MSG message, ServerPlayer player) {
        // The PLAY_TO_CLIENT messages reach exactly this one player's connection, unlike
        // sendToNearbyClients.
        INSTANCE.send(PacketDistributor.PLAYER.with(() -> player), message);
    }

    /**
     * Reaches the other players' clients near the player, not the player's own.
     */
    public static <MSG> void sendToNearbyClients(MSG message, ServerPlayer player) {
        INSTANCE.send(PacketDistributor.TRACKING_ENTITY.with(() -> player), message);
    }
}
