// Stand-in for Minecraft 1.20.1's EntityType (not the real class): only what grabpackmm calls.
package net.minecraft.world.entity;

import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    /**
     * The null factory makes create throw here, where the game's player type returns null instead.
     */
    public static final EntityType<Player> PLAYER = new EntityType<>(null, 0.6F, 1.8F);
    public static final EntityType<ItemEntity> ITEM = new EntityType<>(ItemEntity::new, 0.25F, 0.25F);
    public static final EntityType<ExperienceOrb> EXPERIENCE_ORB = new EntityType<>(ExperienceOrb::new, 0.5F, 0.5F);
    public static final EntityType<ArmorStand> ARMOR_STAND = new EntityType<>(ArmorStand::new, 0.5F, 1.975F);
    public static final EntityType<Villager> VILLAGER = new EntityType<>(Villager::new, 0.6F, 1.95F);
    public static final EntityType<LivingEntity> PIG = new EntityType<>((type, level) -> new LivingEntity(type, level) { }, 0.9F, 0.9F);

    private final EntityFactory<T> factory;
    public final float width;
    public final float height;

    private EntityType(EntityFactory<T> factory, float width, float height) {
        this.factory = factory;
        this.width = width;
        this.height = height;
    }

    public T create(Level level) {
        return factory.create(this, level);
    }

    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;

        private Builder(EntityFactory<T> factory) {
            this.factory = factory;
        }

        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) {
            return new Builder<>(factory);
        }

        public EntityType<T> m_20712_(String id) {
            // The id and category are ignored; the size stays 0.6 by 1.8, the game's builder
            // default, since there is no sizing call here.
            return new EntityType<>(factory, 0.6F, 1.8F);
        }
    }
}
