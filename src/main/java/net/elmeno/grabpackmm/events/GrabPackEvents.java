package net.elmeno.grabpackmm.events;

import net.elmeno.grabpackmm.item.custom.GrabPackItem;
import net.elmeno.grabpackmm.network.ModMessages;
import net.elmeno.grabpackmm.network.packet.ShootLeftHandC2SPacket;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * No bus is named, so these listeners sit on the default Forge event bus.
 */
@Mod.EventBusSubscriber(modid = "grabpackmm")
public class GrabPackEvents {

    /**
     * An attack made with a grab pack in the main hand is cancelled on both sides, so the pack deals
     * no melee damage, and on the client becomes a blue-hand shot request.
     */
    @SubscribeEvent
    public static void onPlayerAttack(LivingAttackEvent event) {
        Entity attacker = event.getSource().m_7639_();

        if (attacker instanceof Player player) {
            if (player.m_21205_().m_41720_() instanceof GrabPackItem) {
                event.setCanceled(true);
                if (player.m_9236_().f_46443_) {
                    ModMessages.sendToServer(new ShootLeftHandC2SPacket());
                }
            }
        }
    }

    /**
     * Swinging at nothing raises no attack event, so this handler covers the empty swing.
     */
    @SubscribeEvent
    public static void onPlayerSwing(PlayerInteractEvent.LeftClickEmpty event) {
        Player player = event.getEntity();
        if (player.m_9236_().f_46443_) {
            if (player.m_21205_().m_41720_() instanceof GrabPackItem) {
                ModMessages.sendToServer(new ShootLeftHandC2SPacket());
            }
        }
    }
}
