// Stand-in for Forge 47's PacketDistributor (not the real class): only what grabpackmm calls.
package net.minecraftforge.network;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public class PacketDistributor<T extends Entity> {
    /** That player's client. */
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>(true);
    /** The clients of the other players near the entity. */
    public static final PacketDistributor<Entity> TRACKING_ENTITY = new PacketDistributor<>(false);

    private final boolean toThatPlayer;

    private PacketDistributor(boolean toThatPlayer) {
        this.toThatPlayer = toThatPlayer;
    }

    /** The one client exists: Minecraft. It is reached when it is (or, for TRACKING_ENTITY, is not) that entity's player. */
    public PacketTarget with(Supplier<T> entity) {
        LocalPlayer client = Minecraft.m_91087_().player;
        return new PacketTarget(client != null && client.m_20148_().equals(entity.get().m_20148_()) == toThatPlayer);
    }

    public record PacketTarget(boolean reachesClient) {
    }
}
