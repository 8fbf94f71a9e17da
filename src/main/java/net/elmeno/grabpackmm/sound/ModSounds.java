/*
 * Declares the mod's two sound events in a deferred register under the grabpackmm namespace and
 * exposes a method that attaches that register to an event bus.
 */
package net.elmeno.grabpackmm.sound;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModSounds {
    public static final DeferredRegister<SoundEvent> SOUND_EVENTS = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "grabpackmm");

    /**
     * These initialisers call registerSoundEvent during class initialisation, so SOUND_EVENTS must
     * stay declared above them or it would still be null.
     */
    public static final RegistryObject<SoundEvent> GRAB_PACK_SHOOT = registerSoundEvent("grab_pack_shoot");
    public static final RegistryObject<SoundEvent> GRAB_PACK_RETRACT = registerSoundEvent("grab_pack_retract");

    private static RegistryObject<SoundEvent> registerSoundEvent(String name) {
        ResourceLocation id = new ResourceLocation("grabpackmm", name);
        // The supplier builds the event only when the registry fires, using the id captured above.
        return SOUND_EVENTS.register(name, () -> SoundEvent.m_262824_(id));
    }

    /**
     * The entries are only created once this is called with the mod event bus.
     */
    public static void register(IEventBus eventBus) {
        SOUND_EVENTS.register(eventBus);
    }
}
