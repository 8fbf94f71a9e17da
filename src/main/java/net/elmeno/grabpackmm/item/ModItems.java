/*
 * Registers the grab pack item under the mod's namespace through a deferred register that takes
 * effect once register attaches it to the mod event bus.
 */
package net.elmeno.grabpackmm.item;

import net.elmeno.grabpackmm.item.custom.GrabPackItem;
import net.minecraft.world.item.Item;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModItems {
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, "grabpackmm");

    /**
     * The properties make the item fire-resistant and limit each stack to one, so every pack has
     * its own flags and timer entries.
     */
    public static final RegistryObject<Item> GRAB_PACK = ITEMS.register("grab_pack",
            () -> new GrabPackItem(new Item.Properties().m_41486_().m_41487_(1)));

    public static void register(IEventBus eventBus) {
        ITEMS.register(eventBus);
    }
}
