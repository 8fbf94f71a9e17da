// Stand-in for Minecraft 1.20.1's EntityRenderers (not the real class): only what grabpackmm calls.
package net.minecraft.client.renderer.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

public class EntityRenderers {
    private static final Map<EntityType<?>, EntityRendererProvider<?>> PROVIDERS = new HashMap<>();

    public static <T extends Entity> void m_174036_(EntityType<? extends T> type, EntityRendererProvider<T> provider) {
        PROVIDERS.put(type, provider);
    }

    /** The host's renderer for an entity type, made by the provider registered for it. */
    @SuppressWarnings("unchecked")
    public static <T extends Entity> EntityRenderer<T> create(EntityType<?> type, EntityRendererProvider.Context context) {
        return ((EntityRendererProvider<T>) PROVIDERS.get(type)).create(context);
    }
}
