/*
 * Entry point for the mod: the constructor hands the mod event bus to the item, creative tab,
 * entity and sound registers, then sets up the network channel, which does not go through the bus.
 */
package net.elmeno.grabpackmm;

import net.elmeno.grabpackmm.entity.ModEntities;
import net.elmeno.grabpackmm.item.ModCreativeModeTabs;
import net.elmeno.grabpackmm.item.ModItems;
import net.elmeno.grabpackmm.network.ModMessages;
import net.elmeno.grabpackmm.sound.ModSounds;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod("grabpackmm")
public class GrabPackMM {

    public GrabPackMM() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        ModItems.register(modEventBus);
        ModCreativeModeTabs.register(modEventBus);
        ModEntities.register(modEventBus);
        ModSounds.register(modEventBus);

        // Host constructs this class once per run, so the channel is built once.
        ModMessages.register();
    }
}
