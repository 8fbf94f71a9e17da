/*
 * Tells the client whether a red or blue hand projectile, identified by entity id, should retract.
 * The id is written before the flag, and the buffer constructor reads them in that same order.
 */
package net.elmeno.grabpackmm.network.packet;

import java.util.function.Supplier;

import net.elmeno.grabpackmm.entity.custom.BlueHandProjectileEntity;
import net.elmeno.grabpackmm.entity.custom.RedHandProjectileEntity;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.network.NetworkEvent;

public class GrabPackRetractingS2CPacket {
    private final int projectileEntityId;
    private final boolean isRetracting;

    public GrabPackRetractingS2CPacket(FriendlyByteBuf buf) {
        this.projectileEntityId = buf.readInt();
        this.isRetracting = buf.readBoolean();
    }

    /**
     * The flag is taken as a boxed Boolean and unboxed into the primitive field, so passing null
     * throws a NullPointerException here.
     */
    public GrabPackRetractingS2CPacket(int projectileEntityId, Boolean isRetracting) {
        this.projectileEntityId = projectileEntityId;
        this.isRetracting = isRetracting;
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.writeInt(this.projectileEntityId);
        buf.writeBoolean(this.isRetracting);
    }

    public boolean handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        // Deferred to the main thread, so the client level is read there and not on the network
        // thread.
        context.enqueueWork(() -> {
            ClientLevel level = Minecraft.m_91087_().f_91073_;
            if (level != null) {
                // If the id resolves to nothing or to another entity type, the retract flag is
                // left untouched.
                Entity entity = level.m_6815_(projectileEntityId);
                if (entity instanceof RedHandProjectileEntity projectile) {
                    projectile.setShouldRetract(this.isRetracting);
                } else if (entity instanceof BlueHandProjectileEntity projectile) {
                    projectile.setShouldRetract(this.isRetracting);
                }
            }
        });
        context.setPacketHandled(true);
        return true;
    }
}
