// Stand-in for Forge 47's SimpleChannel (not the real class): only what grabpackmm calls.
package net.minecraftforge.network.simple;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
    private final Map<Class<?>, MessageBuilder<?>> messages = new LinkedHashMap<>();

    public <M> MessageBuilder<M> messageBuilder(Class<M> type, int id, NetworkDirection direction) {
        // The id and direction are ignored, and a second builder for a class replaces the first;
        // Forge uses the id as the packet discriminator.
        return new MessageBuilder<>(this, type);
    }

    public Set<Class<?>> messageTypes() {
        return messages.keySet();
    }

    /** Handled on the server, with the ServerPlayer the client is logged in as for sender. */
    public <M> void sendToServer(M message) {
        Minecraft client = Minecraft.m_91087_();
        deliver(message, (ServerPlayer) client.server.m_46003_(client.player.m_20148_()));
    }

    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        if (target.reachesClient()) {
            deliver(message, null);
        }
    }

    /** Through the message's encoder into a fresh buffer and its decoder out of it, then its handler. */
    @SuppressWarnings("unchecked")
    private <M> void deliver(M message, ServerPlayer sender) {
        MessageBuilder<M> type = (MessageBuilder<M>) messages.get(message.getClass());
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        type.encoder.accept(message, buf);
        M received = type.decoder.apply(buf);
        NetworkEvent.Context context = new NetworkEvent.Context(sender);
        // The handler runs at once on this thread; Forge's consumerMainThread queues it on the
        // main thread and marks the packet handled.
        type.consumer.accept(received, () -> context);
    }

    public static class MessageBuilder<M> {
        private final SimpleChannel channel;
        private final Class<M> type;
        private Function<FriendlyByteBuf, M> decoder;
        private BiConsumer<M, FriendlyByteBuf> encoder;
        private BiConsumer<M, Supplier<NetworkEvent.Context>> consumer;

        private MessageBuilder(SimpleChannel channel, Class<M> type) {
            this.channel = channel;
            this.type = type;
        }

        public MessageBuilder<M> decoder(Function<FriendlyByteBuf, M> decoder) {
            this.decoder = decoder;
            return this;
        }

        public MessageBuilder<M> encoder(BiConsumer<M, FriendlyByteBuf> encoder) {
            this.encoder = encoder;
            return this;
        }

        public MessageBuilder<M> consumerMainThread(BiConsumer<M, Supplier<NetworkEvent.Context>> consumer) {
            this.consumer = consumer;
            return this;
        }

        public void add() {
            channel.messages.put(type, this);
        }
    }
}
