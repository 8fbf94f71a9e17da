/*
 * Registers two model properties on the grab pack item, shot_red_hand and shot_blue_hand. They
 * read the ShotRedHand and ShotBlueHand flags from the stack's tag and give 1.0 when a flag is set
 * and 0.0 otherwise. addCustomItemProperties calls get() on the GRAB_PACK registry object, so it
 * must run after items are registered.
 */
package net.elmeno.grabpackmm.util;

import net.elmeno.grabpackmm.item.ModItems;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;

public class ModItemProperties {

    public static void addCustomItemProperties() {
        makeGrabPack(ModItems.GRAB_PACK.get());
    }

    private static void makeGrabPack(Item grabpack) {
        ItemProperties.register(grabpack, new ResourceLocation("grabpackmm", "shot_red_hand"),
                (pStack, pLevel, pEntity, pSeed) -> {
                    // A holder that is not a player, including a null entity, always yields 0.0.
                    if (pEntity instanceof Player) {
                        boolean shotRedHand = pStack.m_41784_().m_128471_("ShotRedHand");
                        return shotRedHand ? 1.0F : 0.0F;
                    } else {
                        return 0.0F;
                    }
                });

        ItemProperties.register(grabpack, new ResourceLocation("grabpackmm", "shot_blue_hand"),
                (pStack, pLevel, pEntity, pSeed) -> {
                    if (pEntity instanceof Player) {
                        boolean shotBlueHand = pStack.m_41784_().m_128471_("ShotBlueHand");
                        return shotBlueHand ? 1.0F : 0.0F;
                    } else {
                        return 0.0F;
                    }
                });
    }
}
