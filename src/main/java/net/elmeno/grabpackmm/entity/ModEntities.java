/*
 * Registers the mod's two hand projectile entity types in a Forge deferred register under the
 * grabpackmm namespace. The builder suppliers run only after register attaches the register to the
 * given event bus and the registry event fires, so RED_HAND and BLUE_HAND stay unresolved handles
 * until then.
 */
package net.elmeno.grabpackmm.entity;

import net.elmeno.grabpackmm.entity.custom.BlueHandProjectileEntity;
import net.elmeno.grabpackmm.entity.custom.RedHandProjectileEntity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEntities {
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "grabpackmm");

    /**
     * Each builder gets the entity's constructor reference and the MISC category, and is finished
     * with the same id string that was passed to register.
     */
    public static final RegistryObject<EntityType<RedHandProjectileEntity>> RED_HAND =
            ENTITY_TYPES.register("red_hand", () -> EntityType.Builder.<RedHandProjectileEntity>m_20704_(RedHandProjectileEntity::new, MobCategory.MISC)
                    .m_20712_("red_hand"));

    public static final RegistryObject<EntityType<BlueHandProjectileEntity>> BLUE_HAND =
            ENTITY_TYPES.register("blue_hand", () -> EntityType.Builder.<BlueHandProjectileEntity>m_20704_(BlueHandProjectileEntity::new, MobCategory.MISC)
                    .m_20712_("blue_hand"));

    public static void register(IEventBus eventBus) {
        ENTITY_TYPES.register(eventBus);
    }
}
