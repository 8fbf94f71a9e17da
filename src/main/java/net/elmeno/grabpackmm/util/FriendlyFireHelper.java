/*
 * Decides whether a player may affect a living entity: false for nulls, armour stands, villagers
 * and the player itself; for any other player, the result of that player's m_7099_ call with the
 * given player; true for every other living entity.
 */
package net.elmeno.grabpackmm.util;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;

public class FriendlyFireHelper {
    private static boolean checkEntityBlacklist(LivingEntity livingEntity, Player player) {
        return livingEntity != null && player != null
                && !(livingEntity instanceof ArmorStand) && !(livingEntity instanceof Villager);
    }

    public static boolean checkFriendlyFire(LivingEntity livingEntity, Player player) {
        if (livingEntity != null && player != null) {
            if (!checkEntityBlacklist(livingEntity, player)) { return false; }

            if (livingEntity instanceof Player playerEntity) {
                if (playerEntity == player) { return false; }

                return playerEntity.m_7099_(player);
            } else {
                return true;
            }
        } else {
            return false;
        }
    }
}
