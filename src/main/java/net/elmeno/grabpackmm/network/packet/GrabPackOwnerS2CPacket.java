/*
 * Sends a hand projectile's entity id, its shooter's UUID, the hand used and the shooter's pitch
 * from the server to the client, where the matching red or blue hand projectile is given those
 * values. The buffer constructor decodes the fields in the same order that toBytes writes them, so
 * the two must be changed together.
 */
package net.elmeno.grabpackmm.network.packet;

import java.util.UUID;
import java.util.function.Supplier;

import net.elmeno.grabpackmm.entity.custom.BlueHandProjectileEntity;
import net.elmeno.grabpackmm.entity.custom.RedHandProjectileEntity;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.network.NetworkEvent;

public class GrabPackOwnerS2CPacket {
    private final int projectileEntityId;
    private final UUID shooterUUID;
    private final InteractionHand usedItemHand;
    private final float shooterPitch;

    /**
     * Reads the int, the UUID, the hand enum and the float in the order toBytes writes them;
     * reordering either side misaligns every field that follows.
     */
    public GrabPackOwnerS2CPacket(FriendlyByteBuf buf) {
        this.projectileEntityId = buf.readInt();
        this.shooterUUID = buf.m_130259_();
        this.usedItemHand = buf.m_130066_(InteractionHand.class);
        this.shooterPitch = buf.readFloat();
    }

    public GrabPackOwnerS2CPacket(int projectileEntityId, UUID shooterUUID, InteractionHand usedItemHand, float shooterPitch) {
        this.projectileEntityId = projectileEntityId;
        this.shooterUUID = shooterUUID;
        this.usedItemHand = usedItemHand;
        this.shooterPitch = shooterPitch;
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.writeInt(this.projectileEntityId);
        buf.m_130077_(this.shooterUUID);
        buf.m_130068_(this.usedItemHand);
        buf.writeFloat(this.shooterPitch);
    }

    public boolean handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        // The entity lookup and setters run as enqueued work on the main thread rather than on the
        // network thread that called handle.
        context.enqueueWork(() -> {
            ClientLevel level = Minecraft.m_91087_().f_91073_;
            // With no client level loaded, the packet has no effect.
            if (level != null) {
                // An unknown id or an entity of another type matches neither branch, so nothing is
                // set.
                Entity entity = level.m_6815_(projectileEntityId);
                if (entity instanceof RedHandProjectileEntity projectile) {
                    projectile.setShootingPlayerUUID(this.shooterUUID);
                    projectile.setActiveItemHand(this.usedItemHand);
                    projectile.setShooterPitch(this.shooterPitch);
                } else if (entity instanceof BlueHandProjectileEntity projectile) {
                    projectile.setShootingPlayerUUID(this.shooterUUID);
                    projectile.setActiveItemHand(this.usedItemHand);
                    projectile.setShooterPitch(this.shooterPitch);
                }
            }
        });
        // Marked handled at once, before the queued work has run.
        context.setPacketHandled(true);
        return true;
    }
}
