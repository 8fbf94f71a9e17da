// Stand-in for Forge 47's FMLClientSetupEvent (not the real class): only what grabpackmm calls.
package net.minecraftforge.fml.event.lifecycle;

import net.minecraftforge.eventbus.api.Event;

public class FMLClientSetupEvent extends Event {
}
