// Stand-in for Minecraft 1.20.1's Entity (not the real class): only what grabpackmm calls.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;

public abstract class Entity {
    private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();

    private final EntityType<?> type;
    private final Level level;
    private final List<Entity> passengers = new ArrayList<>();
    private int id = ENTITY_COUNTER.incrementAndGet();
    protected UUID uuid = UUID.randomUUID();
    public int f_19797_;
    public float xRot;
    public float yRot;
    public float f_19860_;
    public double xo;
    public double yo;
    public double zo;
    private double x;
    private double y;
    private double z;
    private Vec3 deltaMovement = Vec3.ZERO;
    private AABB bb;
    private Entity vehicle;
    private boolean removed;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        this.m_6034_(0.0, 0.0, 0.0);
    }

    public EntityType<?> getType() {
        return type;
    }

    public UUID m_20148_() {
        return uuid;
    }

    public Level m_9236_() {
        return level;
    }

    public int m_19879_() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public float m_146909_() {
        return xRot;
    }

    public float m_146908_() {
        return yRot;
    }

    public double m_20185_() {
        return x;
    }

    public double m_20186_() {
        return y;
    }

    public double m_20189_() {
        return z;
    }

    public float m_20192_() {
        return type.height * 0.85F;
    }

    public double m_20188_() {
        return y + m_20192_();
    }

    public float m_20206_() {
        return type.height;
    }

    public Vec3 m_20182_() {
        return new Vec3(x, y, z);
    }

    public Vec3 m_20318_(float partialTick) {
        return new Vec3(Mth.lerp(partialTick, xo, x), Mth.lerp(partialTick, yo, y), Mth.lerp(partialTick, zo, z));
    }

    public BlockPos m_20183_() {
        return BlockPos.containing(x, y, z);
    }

    public void m_6034_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.bb = m_142242_();
    }

    public void m_146884_(Vec3 pos) {
        m_6034_(pos.f_82479_, pos.f_82480_, pos.f_82481_);
    }

    /** Takes the other entity's position, rotation and motion, as a client copy follows its server entity. */
    public void copyPosition(Entity other) {
        m_146884_(other.m_20182_());
        xRot = other.xRot;
        yRot = other.yRot;
        // The game's copyPosition takes position and rotation but leaves motion alone.
        deltaMovement = other.deltaMovement;
    }

    public Vec3 m_20184_() {
        return deltaMovement;
    }

    public void m_20256_(Vec3 motion) {
        deltaMovement = motion;
    }

    public void m_20334_(double x, double y, double z) {
        deltaMovement = new Vec3(x, y, z);
    }

    public AABB m_20191_() {
        return bb;
    }

    protected AABB m_142242_() {
        double half = type.width / 2.0;
        return new AABB(x - half, y, z - half, x + half, y + type.height, z + half);
    }

    public Vec3 m_20252_(float partialTick) {
        // partialTick is ignored here, while the game blends the previous tick's rotation into
        // this vector.
        float pitch = xRot * ((float) Math.PI / 180F);
        float yaw = -yRot * ((float) Math.PI / 180F);
        return new Vec3(Mth.m_14031_(yaw) * Mth.m_14089_(pitch), -Mth.m_14031_(pitch), Mth.m_14089_(yaw) * Mth.m_14089_(pitch));
    }

    public float m_20270_(Entity other) {
        return (float) Math.sqrt(m_20182_().m_82546_(other.m_20182_()).m_82556_());
    }

    public void m_6074_() {
        m_146870_();
    }

    public void m_146870_() {
        removed = true;
    }

    public boolean isRemoved() {
        return removed;
    }

    public boolean m_6084_() {
        return !removed;
    }

    public boolean m_20159_() {
        return vehicle != null;
    }

    public boolean m_20329_(Entity vehicle) {
        // Unlike the game, a rider is not first taken off its current vehicle, and riding itself
        // or one of its own passengers is not refused.
        if (!vehicle.m_7310_(this)) {
            return false;
        }
        vehicle.passengers.add(this);
        this.vehicle = vehicle;
        return true;
    }

    public List<Entity> m_20197_() {
        return List.copyOf(passengers);
    }

    protected boolean m_7310_(Entity passenger) {
        return passengers.isEmpty();
    }

    public double m_6048_() {
        return type.height * 0.75;
    }

    public void m_6123_(Player player) {
    }

    public boolean m_6047_() {
        return false;
    }

    public boolean m_6067_() {
        return false;
    }

    public boolean m_6072_() {
        return true;
    }

    public boolean m_20068_() {
        return false;
    }

    public boolean m_6783_(double distance) {
        // The game also scales this by the render-distance setting and treats a NaN size as 1.
        double size = m_20191_().m_82309_() * 64.0;
        return distance < size * size;
    }

    public boolean m_6000_(double x, double y, double z) {
        return m_6783_(m_20182_().m_82546_(new Vec3(x, y, z)).m_82556_());
    }

    public void m_8119_() {
        // The game's base tick also handles fire, fluids and portals, but this one updates only
        // these fields.
        xo = x;
        yo = y;
        zo = z;
        f_19860_ = xRot;
        f_19797_++;
    }

    protected void m_7380_(CompoundTag tag) {
    }

    protected void m_7378_(CompoundTag tag) {
    }

    public Packet<ClientGamePacketListener> m_5654_() {
        return NetworkHooks.getEntitySpawningPacket(this);
    }

    public void onAddedToWorld() {
    }
}
