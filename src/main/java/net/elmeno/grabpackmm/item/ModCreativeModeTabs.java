/*
 * Declares one creative-mode tab with a grab pack icon and a translated title, and it lists only
 * the grab pack item. The deferred register creates the tab only after register attaches it to the
 * mod event bus.
 */
package net.elmeno.grabpackmm.item;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ModCreativeModeTabs {
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
            DeferredRegister.create(Registries.f_279569_, "grabpackmm");

    public static final RegistryObject<CreativeModeTab> GRAB_PACK_TAB = CREATIVE_MODE_TABS.register("grab_pack_tab", () -> CreativeModeTab.builder()
            .m_257737_(() -> new ItemStack(ModItems.GRAB_PACK.get()))
            .m_257941_(Component.m_237115_("creativetab.grab_pack_tab"))
            .m_257501_((parameters, output) -> {
                // The lambda reads ModItems.GRAB_PACK when the tab's contents are built, so the
                // item must be registered by then.
                output.m_246326_(ModItems.GRAB_PACK.get());
            }).m_257652_());

    public static void register(IEventBus eventBus) {
        CREATIVE_MODE_TABS.register(eventBus);
    }
}
