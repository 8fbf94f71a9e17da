// Stand-in for Minecraft 1.20.1's AbstractArrow (not the real class): only what grabpackmm calls.
package net.minecraft.world.entity.projectile;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

public abstract class AbstractArrow extends Entity {
    private Entity owner;
    private double baseDamage = 2.0;
    private boolean noPhysics;

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, Level level) {
        super(type, level);
    }

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, LivingEntity shooter, Level level) {
        this(type, level);
        this.m_6034_(shooter.m_20185_(), shooter.m_20188_() - 0.1, shooter.m_20189_());
        this.m_5602_(shooter);
    }

    public void m_5602_(Entity owner) {
        this.owner = owner;
    }

    public Entity m_19749_() {
        return owner;
    }

    public boolean m_150171_(Entity entity) {
        return owner != null && owner.m_20148_().equals(entity.m_20148_());
    }

    public void m_36781_(double baseDamage) {
        this.baseDamage = baseDamage;
    }

    public double getBaseDamage() {
        return baseDamage;
    }

    public void m_36790_(boolean noPhysics) {
        this.noPhysics = noPhysics;
    }

    public void m_6686_(double x, double y, double z, float speed, float inaccuracy) {
        Vec3 motion = new Vec3(x, y, z).m_82541_().m_82490_(speed);
        m_20256_(motion);
        yRot = (float) Math.toDegrees(Math.atan2(motion.f_82479_, motion.f_82481_));
        xRot = (float) Math.toDegrees(Math.atan2(motion.f_82480_, Math.sqrt(motion.m_165925_())));
        f_19860_ = xRot;
    }

    /** Steps along this tick's path: the first live living entity but the owner (box grown by 0.3) or non-air block on it is hit, else it moves on. */
    @Override
    public void m_8119_() {
        super.m_8119_();
        Vec3 start = m_20182_();
        Vec3 motion = m_20184_();
        int steps = noPhysics ? 0 : (int) Math.ceil(Math.sqrt(motion.m_82556_()) / 0.05);
        boolean moving = true;
        for (int step = 1; moving && step <= steps; step++) {
            Vec3 point = start.m_82549_(motion.m_82490_((double) step / steps));
            LivingEntity hit = m_9236_().m_45976_(LivingEntity.class, new AABB(point.f_82479_, point.f_82480_, point.f_82481_,
                    point.f_82479_, point.f_82480_, point.f_82481_).m_82400_(0.3)).stream()
                    .filter(entity -> entity != owner && entity.m_6084_()).findFirst().orElse(null);
            BlockPos block = BlockPos.containing(point.f_82479_, point.f_82480_, point.f_82481_);
            if (hit != null) {
                m_5790_(new EntityHitResult(hit));
                moving = false;
            } else if (!m_9236_().m_8055_(block).isAir()) {
                m_146884_(point);
                m_20256_(Vec3.ZERO);
                m_9236_().m_6263_(null, m_20185_(), m_20186_(), m_20189_(), m_7239_(), SoundSource.NEUTRAL, 1.0F, 1.0F);
                m_8060_(new BlockHitResult(block));
                moving = false;
            }
        }
        if (moving) {
            m_146884_(start.m_82549_(motion));
            // Applies gravity only in this stub, while Minecraft also scales the motion by 0.99
            // each tick in air.
            if (!m_20068_()) {
                m_20256_(m_20184_().m_82520_(0.0, -0.05, 0.0));
            }
        }
        for (Entity passenger : m_20197_()) {
            passenger.m_6034_(m_20185_(), m_20186_() + m_6048_(), m_20189_());
        }
    }

    /** Hurts the entity by ceil(speed x base damage); discarded if that hurt, else it bounces. */
    protected void m_5790_(EntityHitResult result) {
        // Damage matches Minecraft's base formula, but critical arrows get no random bonus here,
        // and there is no knockback or fire.
        int damage = (int) Math.ceil(Math.sqrt(m_20184_().m_82556_()) * baseDamage);
        if (result.m_82443_() instanceof LivingEntity living && living.m_6469_(new DamageSource(owner), damage)) {
            m_146870_();
        } else {
            m_20256_(m_20184_().m_82490_(-0.1));
        }
    }

    protected void m_8060_(BlockHitResult result) {
    }

    protected SoundEvent m_7239_() {
        return SoundEvents.f_12064_;
    }

    protected abstract ItemStack m_7941_();

    protected boolean m_142470_(Player player) {
        return player.m_36356_(m_7941_());
    }

    @Override
    public void m_6123_(Player player) {
        // Any touch picks the arrow up in this stub, even in flight, while Minecraft requires it
        // to be in the ground or without physics, on the server, and keeps to its pickup rule.
        if (m_142470_(player)) {
            m_146870_();
        }
    }

    protected float m_6882_() {
        return 0.6F;
    }
}
