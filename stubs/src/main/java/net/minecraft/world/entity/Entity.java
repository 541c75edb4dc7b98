// Stand-in for Minecraft 1.20.1's Entity, written for the Fentrium mod (not the real code).
package net.minecraft.world.entity;

import java.util.*;
import java.util.concurrent.atomic.AtomicInteger;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    public enum RemovalReason { KILLED, DISCARDED, CHANGED_DIMENSION }
    private static final AtomicInteger COUNTER = new AtomicInteger();

    private final EntityType<?> type;
    protected Level level;
    private final int id = COUNTER.incrementAndGet();
    /**
     * Derived from the id, so the same id always gives the same UUID; the game gives each entity a
     * random UUID.
     */
    protected UUID uuid = UUID.nameUUIDFromBytes(("entity-" + id).getBytes());
    private double x, y, z;
    private float yRot, xRot;
    private Vec3 deltaMovement = Vec3.f_82478_;
    public double f_19854_, f_19855_, f_19856_;
    public int f_19797_, tickCount;
    public float f_19789_, fallDistance;
    private float fallSeen;
    public boolean f_19794_, f_19812_, f_19864_;
    public final RandomSource f_19796_ = RandomSource.m_216327_();
    protected boolean onGround, horizontalCollision, verticalCollision, invisible;
    protected int invulnerableTime, remainingFireTicks, ticksFrozen;
    private RemovalReason removed;
    private CompoundTag persistentData;
    private final Set<ServerPlayer> seenBy = new LinkedHashSet<>();

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        m_8097_();
    }

    public EntityType<?> m_6095_() { return type; }
    public int m_19879_() { return id; }
    public UUID m_20148_() { return uuid; }
    public UUID getUUID() { return m_20148_(); }
    public Level m_9236_() { return level; }
    public Level level() { return m_9236_(); }
    public Level m_20193_() { return level; }
    public void setLevel(Level level) { this.level = level; }
    public RandomSource m_217043_() { return f_19796_; }

    // ---- position, rotation, motion ----
    public double m_20185_() { return x; }
    public double m_20186_() { return y; }
    public double m_20189_() { return z; }
    public double getX() { return m_20185_(); }
    public double getZ() { return m_20189_(); }
    public Vec3 m_20182_() { return new Vec3(x, y, z); }
    public Vec3 position() { return m_20182_(); }
    public BlockPos m_20183_() { return BlockPos.containing(x, y, z); }
    public BlockPos blockPosition() { return m_20183_(); }
    public void m_6034_(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    public void m_146884_(Vec3 v) { m_6034_(v.f_82479_, v.f_82480_, v.f_82481_); }
    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        m_6034_(x, y, z); f_19854_ = x; f_19855_ = y; f_19856_ = z; m_146922_(yRot); m_146926_(xRot);
    }
    public void m_6021_(double x, double y, double z) { m_7678_(x, y, z, yRot, xRot); }
    public float m_146908_() { return yRot; }
    public float getYRot() { return m_146908_(); }
    public void m_146922_(float r) { yRot = r; }
    public void setYRot(float r) { m_146922_(r); }
    public float m_146909_() { return xRot; }
    public void m_146926_(float r) { xRot = r; }
    public Vec3 m_20184_() { return deltaMovement; }
    public Vec3 getDeltaMovement() { return m_20184_(); }
    public void m_20256_(Vec3 v) { deltaMovement = v; }
    public void setDeltaMovement(Vec3 v) { m_20256_(v); }
    public void m_20334_(double x, double y, double z) { m_20256_(new Vec3(x, y, z)); }
    public void setDeltaMovement(double x, double y, double z) { m_20334_(x, y, z); }
    public void m_5997_(double x, double y, double z) { m_20334_(deltaMovement.f_82479_ + x, deltaMovement.f_82480_ + y, deltaMovement.f_82481_ + z); f_19812_ = true; }
    public void push(double x, double y, double z) { m_5997_(x, y, z); }
    public boolean m_20096_() { return onGround; }
    public boolean onGround() { return m_20096_(); }
    public void m_6853_(boolean g) { onGround = g; }
    public Vec3 m_20154_() {
        double f = xRot * Math.PI / 180, g = -yRot * Math.PI / 180;
        return new Vec3(Math.sin(g) * Math.cos(f), -Math.sin(f), Math.cos(g) * Math.cos(f));
    }
    public Vec3 getLookAngle() { return m_20154_(); }

    // ---- size ----
    public float m_20205_() { return type.width; }
    public float m_20206_() { return type.height; }
    public float m_20192_() { return type.height * 0.85F; }
    public float getEyeHeight() { return m_20192_(); }
    public double m_20188_() { return y + m_20192_(); }
    public Vec3 m_146892_() { return new Vec3(x, m_20188_(), z); }
    public AABB m_20191_() {
        double w = m_20205_() / 2;
        return new AABB(new Vec3(x - w, y, z - w), new Vec3(x + w, y + m_20206_(), z + w));
    }
    public AABB getBoundingBox() { return m_20191_(); }
    public float m_20270_(Entity e) {
        double dx = x - e.x, dy = y - e.y, dz = z - e.z;
        return (float) Math.sqrt(dx * dx + dy * dy + dz * dz);
    }
    public float distanceTo(Entity e) { return m_20270_(e); }

    // ---- state ----
    public boolean m_6084_() { return removed == null; }
    public boolean isAlive() { return m_6084_(); }
    public boolean m_213877_() { return removed != null; }
    public void m_142687_(RemovalReason reason) {
        if (removed != null) return;
        removed = reason;
        if (reason != RemovalReason.CHANGED_DIMENSION) for (ServerPlayer p : new ArrayList<>(seenBy)) stopSeenByPlayer(p);
        seenBy.clear();
    }
    public void m_146870_() { m_142687_(RemovalReason.DISCARDED); }
    /**
     * Always false here; the game's isAlliedTo compares the two entities' scoreboard teams.
     */
    public boolean m_7307_(Entity other) { return false; }
    public boolean isAlliedTo(Entity other) { return m_7307_(other); }
    public boolean m_6087_() { return false; }
    public boolean m_20145_() { return invisible; }
    public void m_20254_(int seconds) { remainingFireTicks = Math.max(remainingFireTicks, seconds * 20); }
    public int m_146888_() { return ticksFrozen; }
    public void m_146917_(int t) { ticksFrozen = t; }
    public int m_146891_() { return 140; }
    public void m_183634_() { f_19789_ = fallDistance = fallSeen = 0; }
    public CompoundTag getPersistentData() { return persistentData == null ? persistentData = new CompoundTag() : persistentData; }

    // fallDistance is used under both names; whichever the mod changed last wins
    protected float fall() {
        if (f_19789_ != fallSeen) fallDistance = f_19789_; else if (fallDistance != fallSeen) f_19789_ = fallDistance;
        return fallSeen = f_19789_;
    }
    protected void setFall(float f) { f_19789_ = fallDistance = fallSeen = f; }

    // ---- names, messages, sounds, damage ----
    public Component m_7755_() { return Component.m_237115_(type.m_20675_()); }
    public Component m_5446_() { return m_7755_(); }
    public Component getDisplayName() { return m_5446_(); }
    public void m_213846_(Component message) { }
    /**
     * The game's Entity returns NEUTRAL by default; this enum has no NEUTRAL value.
     */
    public SoundSource m_5720_() { return SoundSource.HOSTILE; }
    public void m_216990_(SoundEvent sound) { level.m_6263_(null, x, y, z, sound, m_5720_(), 1.0F, 1.0F); }
    public DamageSources m_269291_() { return level.m_269111_(); }
    public DamageSources damageSources() { return m_269291_(); }
    public boolean m_6469_(DamageSource source, float amount) { return false; }
    public boolean hurt(DamageSource source, float amount) { return m_6469_(source, amount); }

    // ---- hooks the mod overrides ----
    protected void m_8097_() { }
    protected void m_7378_(CompoundTag tag) { }
    protected void m_7380_(CompoundTag tag) { }
    /** Entities join a level directly in the stand-in, so there is no spawn packet to build. */
    public Packet<ClientGamePacketListener> m_5654_() { return null; }
    public void m_6457_(ServerPlayer player) { }
    public void startSeenByPlayer(ServerPlayer player) { m_6457_(player); }
    public void m_6452_(ServerPlayer player) { }
    public void stopSeenByPlayer(ServerPlayer player) { m_6452_(player); }

    // ---- ticking ----
    /** Engine entry point: the level calls tick() once per server tick. */
    public void tick() { m_8119_(); }
    public void m_8119_() { baseTick(); }

    protected void baseTick() {
        f_19854_ = x; f_19855_ = y; f_19856_ = z;
        f_19797_ = ++tickCount;
        if (invulnerableTime > 0) invulnerableTime--;
        if (level.f_46443_) return;
        if (remainingFireTicks > 0) {
            if (remainingFireTicks % 20 == 0) hurt(m_269291_().m_269387_(), 1.0F);
            remainingFireTicks--;
        }
        // Every entity takes 4 void damage here; in the game only living entities are hurt below
        // the world, and other entities are discarded.
        if (y < level.m_141937_() - 64) hurt(m_269291_().m_269341_(), 4.0F);
        if (!(this instanceof ServerPlayer)) updateSeenBy();
    }

    private void updateSeenBy() {
        // Tracking is a box reaching range × 16 blocks on every axis; the game's ChunkMap uses
        // horizontal distance, also capped by view distance.
        double r = type.trackingRange * 16.0;
        List<ServerPlayer> near = m_6084_() ? level.m_6443_(ServerPlayer.class, m_20191_().m_82400_(r), p -> p != this) : List.of();
        for (ServerPlayer p : new ArrayList<>(seenBy)) if (!near.contains(p)) { seenBy.remove(p); stopSeenByPlayer(p); }
        for (ServerPlayer p : near) if (seenBy.add(p)) startSeenByPlayer(p);
    }

    // ---- movement with block collision (living entities and items; the level runs entityInside after the tick) ----
    protected void move(double dx, double dy, double dz) {
        if (f_19794_) { m_6034_(x + dx, y + dy, z + dz); return; }
        double ody = dy, odx = dx, odz = dz;
        dy = clip(1, dy); y += dy;
        dx = clip(0, dx); x += dx;
        dz = clip(2, dz); z += dz;
        verticalCollision = dy != ody;
        horizontalCollision = dx != odx || dz != odz;
        onGround = verticalCollision && ody < 0;
        float fd = fall();
        if (onGround) { if (fd > 0) causeFallDamage(fd); setFall(0); }
        else if (dy < 0) setFall(fd - (float) dy);
        Vec3 m = deltaMovement;
        if (verticalCollision || horizontalCollision)
            m_20334_(dx != odx ? 0 : m.f_82479_, verticalCollision ? 0 : m.f_82480_, dz != odz ? 0 : m.f_82481_);
    }

    protected void causeFallDamage(float distance) { }

    /**
     * Any solid block blocks as a full cube; the game collides against each block's collision
     * shape.
     */
    private double clip(int axis, double d) {
        if (d == 0) return 0;
        final double E = 1.0E-7;
        AABB b = m_20191_();
        double[] lo = { b.minX, b.minY, b.minZ }, hi = { b.maxX, b.maxY, b.maxZ };
        int a1 = (axis + 1) % 3, a2 = (axis + 2) % 3;
        if (d < 0) {
            for (int c = (int) Math.floor(lo[axis] + E) - 1; c >= (int) Math.floor(lo[axis] + d); c--)
                if (solidLayer(axis, c, a1, a2, lo, hi)) return Math.min(0, Math.max(d, c + 1 - lo[axis]));
        } else {
            for (int c = (int) Math.ceil(hi[axis] - E); c <= (int) Math.ceil(hi[axis] + d) - 1; c++)
                if (solidLayer(axis, c, a1, a2, lo, hi)) return Math.max(0, Math.min(d, c - hi[axis]));
        }
        return d;
    }

    private boolean solidLayer(int axis, int c, int a1, int a2, double[] lo, double[] hi) {
        int[] p = new int[3];
        p[axis] = c;
        for (p[a1] = (int) Math.floor(lo[a1] + 1.0E-7); p[a1] <= (int) Math.floor(hi[a1] - 1.0E-7); p[a1]++)
            for (p[a2] = (int) Math.floor(lo[a2] + 1.0E-7); p[a2] <= (int) Math.floor(hi[a2] - 1.0E-7); p[a2]++) {
                BlockPos pos = new BlockPos(p[0], p[1], p[2]);
                BlockState s = level.m_8055_(pos);
                if (s.isSolid(level, pos)) return true;
            }
        return false;
    }

    public String toString() { return type + " #" + id; }
}
