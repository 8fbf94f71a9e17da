// Stand-in for Forge 47's IEventBus (not the real class): only what grabpackmm calls.
package net.minecraftforge.eventbus.api;

public interface IEventBus {
    /** A Class registers its static @SubscribeEvent methods, any other object its instance ones. */
    void register(Object target);

    /** Calls every listener whose parameter accepts the event; returns whether it was cancelled. */
    boolean post(Event event);
}
