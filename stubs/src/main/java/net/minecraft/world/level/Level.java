// Stand-in for Minecraft 1.20.1's Level (not the real class): only what grabpackmm calls.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public abstract class Level {
    public final boolean f_46443_;
    public final List<Entity> entities = new ArrayList<>();
    public final List<Player> players = new ArrayList<>();
    public final Map<BlockPos, BlockState> blocks = new HashMap<>();
    public final List<SoundEvent> sounds = new ArrayList<>();
    public final List<Particle> particles = new ArrayList<>();
    private final RandomSource random = RandomSource.create();
    private final DamageSources damageSources = new DamageSources();

    /** One particle as the level was asked for it; addParticle leaves count and speed at 0. */
    public record Particle(ParticleOptions options, double x, double y, double z, double xd, double yd, double zd, int count, double speed) {
    }

    protected Level(boolean isClientSide) {
        this.f_46443_ = isClientSide;
    }

    public Player m_46003_(UUID uuid) {
        return players.stream().filter(player -> player.m_20148_().equals(uuid)).findFirst().orElse(null);
    }

    public Entity m_6815_(int id) {
        return allEntities().filter(entity -> entity.m_19879_() == id).findFirst().orElse(null);
    }

    public void m_6263_(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(sound);
    }

    public RandomSource m_213780_() {
        return random;
    }

    public DamageSources m_269111_() {
        return damageSources;
    }

    public boolean m_7967_(Entity entity) {
        entities.add(entity);
        // Always true in this stub, while a cancelled Forge join event gives false.
        entity.onAddedToWorld();
        return true;
    }

    public BlockState m_8055_(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
    }

    public void setBlock(BlockPos pos, BlockState state) {
        blocks.put(pos, state);
    }

    public boolean m_46961_(BlockPos pos, boolean dropBlock) {
        // The stub ignores dropBlock, so nothing drops, while Minecraft drops the block's loot
        // when it is true.
        return blocks.remove(pos) != null;
    }

    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) {
        return allEntities()
                .filter(entity -> type.isInstance(entity) && !entity.isRemoved() && entity.m_20191_().intersects(box))
                .map(type::cast).toList();
    }

    private Stream<Entity> allEntities() {
        return Stream.concat(entities.stream(), players.stream());
    }

    public void m_7106_(ParticleOptions options, double x, double y, double z, double xd, double yd, double zd) {
        particles.add(new Particle(options, x, y, z, xd, yd, zd, 0, 0.0));
    }
}
