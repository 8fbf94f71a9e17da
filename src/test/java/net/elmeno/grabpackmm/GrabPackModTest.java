/*
 * Checks what loading the mod leaves behind: the pack item, both hand entity types, both sounds,
 * the creative tab and the exact set of channel messages, all under the grabpackmm namespace, plus
 * the pack's fixed item properties. Each test calls Host.load itself, and load only does its work
 * on the first call, so the tests pass in any order.
 */
package net.elmeno.grabpackmm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Set;

import net.elmeno.grabpackmm.example.Host;
import net.elmeno.grabpackmm.item.ModItems;
import net.elmeno.grabpackmm.item.custom.GrabPackItem;
import net.elmeno.grabpackmm.network.packet.GrabPackOwnerS2CPacket;
import net.elmeno.grabpackmm.network.packet.GrabPackRetractingS2CPacket;
import net.elmeno.grabpackmm.network.packet.ShootLeftHandC2SPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

class GrabPackModTest {
    /**
     * Builds names in the mod's namespace, matching the one the channel and registries use.
     */
    private static ResourceLocation id(String path) {
        return new ResourceLocation("grabpackmm", path);
    }

    @Test
    void startRegistersEverythingUnderGrabpackmm() {
        Host.load();

        assertInstanceOf(GrabPackItem.class, ForgeRegistries.ITEMS.getValue(id("grab_pack")));
        // The registry lookup and the ModItems handle must both resolve to a GrabPackItem.
        assertInstanceOf(GrabPackItem.class, ModItems.GRAB_PACK.get());
        assertTrue(ForgeRegistries.ENTITY_TYPES.getKeys().containsAll(List.of(id("red_hand"), id("blue_hand"))));
        assertTrue(ForgeRegistries.SOUND_EVENTS.getKeys().containsAll(List.of(id("grab_pack_shoot"), id("grab_pack_retract"))));
        assertTrue(ForgeRegistries.CREATIVE_MODE_TABS.containsKey(id("grab_pack_tab")));
        // Comparing against a Set means any extra or missing message type on the channel fails the
        // test.
        assertEquals(Set.of(ShootLeftHandC2SPacket.class, GrabPackOwnerS2CPacket.class, GrabPackRetractingS2CPacket.class),
                NetworkRegistry.getChannel(id("messages")).messageTypes());
    }

    @Test
    void packIsNotEnchantableHasNoUseAnimationAndStacksToOneFireResistant() {
        Host.load();
        Item pack = ModItems.GRAB_PACK.get();
        ItemStack stack = new ItemStack(pack);

        assertFalse(pack.m_8120_(stack));
        assertFalse(pack.isBookEnchantable(stack, ItemStack.f_41583_));
        assertFalse(pack.canApplyAtEnchantingTable(stack, new Enchantment()));
        assertEquals(UseAnim.NONE, pack.m_6164_(stack));
        assertEquals(4, pack.m_8105_(stack));
        // A null entity is passed, so onEntitySwing must return true without reading the entity.
        assertTrue(pack.onEntitySwing(stack, null));
        // A separate but equal stack, with the slot marked changed, still must not trigger the
        // reequip animation.
        assertFalse(pack.shouldCauseReequipAnimation(stack, new ItemStack(pack), true));
        assertEquals(1, pack.maxStackSize);
        assertTrue(pack.fireResistant);
    }
}
