// Stand-in for Minecraft 1.20.1's Level, written for the Fentrium mod (not the real code).
package net.minecraft.world.level;

import java.util.*;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * A world: blocks (map from position to state, over an optional flat floor), block entities,
 * entities, and the tick that runs them.
 */
public abstract class Level implements BlockGetter, LevelHeightAccessor {
    public static final ResourceKey<Level> f_46428_ = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("overworld"));

    public final boolean f_46443_;
    public final RandomSource f_46441_ = RandomSource.m_216327_();
    private final ResourceKey<Level> dimension;
    private final int minY, height;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private BlockState floor;
    private int floorMinY, floorTop;
    private DamageSources damageSources;
    /** Set the spawn point here; when null it becomes the surface at 0,0 when first asked. */
    public BlockPos spawnPos;
    /** A client-side copy of this level: it gets every block change and block entity update. */
    public Level mirror;

    protected Level(ResourceKey<Level> dimension, boolean clientSide, int minY, int height) {
        this.dimension = dimension; this.f_46443_ = clientSide; this.minY = minY; this.height = height;
    }

    public boolean m_5776_() { return f_46443_; }
    public ResourceKey<Level> m_46472_() { return dimension; }
    public RandomSource m_213780_() { return f_46441_; }
    public RandomSource getRandom() { return m_213780_(); }
    @Override public int m_141937_() { return minY; }
    @Override public int m_151558_() { return minY + height; }

    public DamageSources m_269111_() {
        if (damageSources == null) damageSources = new DamageSources();
        return damageSources;
    }

    // ---- blocks ----

    /** Fills every column from minY (inclusive) up to minY + layerHeight with one block. */
    public void setFloor(int floorMinY, int layerHeight, BlockState state) {
        this.floor = state; this.floorMinY = floorMinY; this.floorTop = floorMinY + layerHeight;
    }

    /** The first y above the floor (or the bottom of the world when there is none). */
    public int floorTop() { return floor == null ? minY : floorTop; }

    private boolean outside(BlockPos pos) { return pos.m_123342_() < minY || pos.m_123342_() >= minY + height; }

    @Override public BlockState m_8055_(BlockPos pos) {
        // Plain air here; the real level gives void air for positions outside the build height.
        if (outside(pos)) return Blocks.f_50016_.m_49966_();
        BlockState s = blocks.get(pos);
        if (s != null) return s;
        return floor != null && pos.m_123342_() >= floorMinY && pos.m_123342_() < floorTop ? floor : Blocks.f_50016_.m_49966_();
    }

    @Override public BlockEntity m_7702_(BlockPos pos) { return blockEntities.get(pos); }

    public boolean m_46859_(BlockPos pos) { return m_8055_(pos).m_60795_(); }

    /** setBlock: places the state; a block entity is made for an EntityBlock and dropped when the block changes. */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        // Flags are only passed on to the mirror. No neighbour updates, onPlace or onRemove run
        // here, as they do in the real level.
        if (outside(pos)) return false;
        BlockState old = m_8055_(pos);
        if (old == state) return false;
        BlockPos key = pos.m_7949_();
        blocks.put(key, state);
        BlockEntity be = blockEntities.get(key);
        if (be != null && old.m_60734_() != state.m_60734_()) {
            be.setRemoved();
            blockEntities.remove(key);
            be = null;
        }
        if (be != null) be.setBlockState(state);
        else if (state.m_60734_() instanceof EntityBlock eb) {
            BlockEntity made = eb.m_142194_(key, state);
            if (made != null) { made.setLevel(this); blockEntities.put(key, made); }
        }
        if (mirror != null) mirror.m_7731_(key, state, flags);
        return true;
    }

    /** sendBlockUpdated: the mirror's block entity receives this one's update packet. */
    public void m_7260_(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
        if (mirror == null) return;
        BlockEntity be = m_7702_(pos), copy = mirror.m_7702_(pos);
        // The mirror gets a null connection, where the real client passes its network connection.
        if (be != null && copy != null && be.m_58483_() instanceof ClientboundBlockEntityDataPacket packet) copy.onDataPacket(null, packet);
    }

    /** getChunkAt: the stand-in's world has no chunks to load. */
    public void m_46745_(BlockPos pos) {}

    /** getHeight: the first y above the top block of the column (solid blocks only for MOTION_BLOCKING kinds). */
    public int m_6924_(Heightmap.Types type, int x, int z) {
        for (int y = m_151558_() - 1; y >= minY; y--) {
            BlockPos pos = new BlockPos(x, y, z);
            BlockState s = m_8055_(pos);
            if (type == Heightmap.Types.MOTION_BLOCKING_NO_LEAVES ? s.isSolid(this, pos) : !s.m_60795_()) return y + 1;
        }
        return minY;
    }

    public BlockPos m_220360_() {
        if (spawnPos == null) spawnPos = new BlockPos(0, m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, 0, 0), 0); // fixed once, as the level data keeps it
        return spawnPos;
    }

    /** clip: walks the ray cell by cell and answers the first block face it enters, or a miss at the end. */
    public BlockHitResult m_45547_(ClipContext ctx) {
        Vec3 a = ctx.from, b = ctx.to;
        double dx = b.x - a.x, dy = b.y - a.y, dz = b.z - a.z;
        int x = (int) Math.floor(a.x), y = (int) Math.floor(a.y), z = (int) Math.floor(a.z);
        int sx = (int) Math.signum(dx), sy = (int) Math.signum(dy), sz = (int) Math.signum(dz);
        double tx = next(a.x, x, dx), ty = next(a.y, y, dy), tz = next(a.z, z, dz);
        double ddx = sx == 0 ? Double.MAX_VALUE : sx / dx, ddy = sy == 0 ? Double.MAX_VALUE : sy / dy, ddz = sz == 0 ? Double.MAX_VALUE : sz / dz;
        // The walk stops after 4096 cells, so a ray crossing more cells ends in a miss. The real
        // clip walks to the end.
        for (int i = 0; i < 4096; i++) {
            BlockPos pos = new BlockPos(x, y, z);
            BlockState s = m_8055_(pos);
            if (!s.m_60795_()) {
                VoxelShape shape = switch (ctx.block) {
                    case COLLIDER -> s.m_60734_().m_5939_(s, this, pos, CollisionContext.EMPTY);
                    case OUTLINE -> s.m_60734_().m_5940_(s, this, pos, CollisionContext.EMPTY);
                    case VISUAL -> s.m_60734_().m_5909_(s, this, pos, CollisionContext.EMPTY);
                };
                BlockHitResult hit = shape.isEmpty() ? null : shape.boxAt(pos).clipBlock(a, b, pos);
                if (hit != null) return hit;
            }
            double t = Math.min(tx, Math.min(ty, tz));
            if (t > 1) break;
            if (t == tx) { x += sx; tx += ddx; } else if (t == ty) { y += sy; ty += ddy; } else { z += sz; tz += ddz; }
        }
        Vec3 back = a.m_82546_(b);
        Direction face = Math.abs(back.x) >= Math.abs(back.y) && Math.abs(back.x) >= Math.abs(back.z) ? (back.x >= 0 ? Direction.EAST : Direction.WEST)
                : Math.abs(back.y) >= Math.abs(back.z) ? (back.y >= 0 ? Direction.UP : Direction.DOWN) : (back.z >= 0 ? Direction.SOUTH : Direction.NORTH);
        return BlockHitResult.miss(b, face, BlockPos.containing(b.x, b.y, b.z));
    }

    /** Fraction of the ray at which it crosses the next cell boundary on one axis. */
    private static double next(double start, int cell, double d) {
        return d > 0 ? (cell + 1 - start) / d : d < 0 ? (cell - start) / d : Double.MAX_VALUE;
    }

    // ---- entities ----

    /** addFreshEntity */
    public boolean m_7967_(Entity e) {
        if (!addEntity(e)) return false;
        System.out.printf(Locale.ROOT, "[entity+] %s #%d at %.1f %.1f %.1f%n", e.m_6095_(), e.m_19879_(), e.m_20185_(), e.m_20186_(), e.m_20189_());
        return true;
    }

    /** Adds without a console line (players joining, teleports); false if it is already here. */
    public boolean addEntity(Entity e) {
        if (entities.contains(e)) return false;
        entities.add(e);
        return true;
    }

    /** Removes without a console line (teleports); false if it was not here. */
    public boolean removeEntity(Entity e) { return entities.remove(e); }

    public List<Entity> entities() { return new ArrayList<>(entities); }

    /** getEntitiesOfClass: entities not yet removed whose box meets the area. */
    public <T extends Entity> List<T> m_6443_(Class<T> cls, AABB box, Predicate<? super T> filter) {
        List<T> out = new ArrayList<>();
        for (Entity e : entities) {
            if (cls.isInstance(e) && !e.m_213877_() && e.m_20191_().intersects(box) && filter.test(cls.cast(e))) out.add(cls.cast(e));
        }
        return out;
    }
    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> cls, AABB box, Predicate<? super T> filter) { return m_6443_(cls, box, filter); }
    public <T extends Entity> List<T> m_45976_(Class<T> cls, AABB box) { return m_6443_(cls, box, e -> true); }

    /** getEntities: every entity but one whose box meets the area. */
    public List<Entity> m_6249_(Entity except, AABB box, Predicate<? super Entity> filter) {
        return m_6443_(Entity.class, box, e -> e != except && filter.test(e));
    }
    public List<Entity> m_45933_(Entity except, AABB box) { return m_6249_(except, box, e -> true); }

    // ---- sounds and particles ----

    public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        m_6263_(player, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, sound, source, volume, pitch);
    }
    public void playSound(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        m_5594_(player, pos, sound, source, volume, pitch);
    }

    /** The server plays it to everyone; a client level only for its own player (the one passed in). */
    public void m_6263_(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        // The real server level sends the sound to everyone but the player passed in.
        if (f_46443_ && player == null) return;
        System.out.printf(Locale.ROOT, "[sound] %s at %.1f %.1f %.1f%n", sound.getLocation(), x, y, z);
    }

    /** addParticle: only a client level shows particles (ClientLevel hands them to its particle engine). */
    public void m_7106_(ParticleOptions particle, double x, double y, double z, double xd, double yd, double zd) {}

    // ---- tick ----

    /**
     * One game tick: entities (then the blocks they are inside), removal of the removed ones (players stay
     * for the host to respawn), then block entity tickers. Killed ones leave silently: their death was printed.
     */
    public void tickLevel() {
        for (Entity e : new ArrayList<>(entities)) {
            if (!entities.contains(e) || e.m_213877_()) continue;
            e.tick();
            if (entities.contains(e) && !e.m_213877_()) insideBlocks(e);
        }
        for (Entity e : new ArrayList<>(entities)) {
            if (!e.m_213877_() || e instanceof Player) continue;
            entities.remove(e);
            if (!(e instanceof LivingEntity le && le.m_21223_() <= 0)) System.out.printf("[entity-] %s #%d%n", e.m_6095_(), e.m_19879_());
        }
        for (BlockEntity be : new ArrayList<>(blockEntities.values())) {
            if (be.isRemoved()) continue;
            BlockState s = m_8055_(be.getBlockPos());
            if (s.m_60734_() instanceof EntityBlock eb) tickBlockEntity(eb, s, be);
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void tickBlockEntity(EntityBlock eb, BlockState s, BlockEntity be) {
        BlockEntityTicker ticker = eb.m_142354_(this, s, (BlockEntityType) be.getType());
        if (ticker != null) ticker.m_155252_(this, be.getBlockPos(), s, be);
    }

    private void insideBlocks(Entity e) {
        AABB b = e.m_20191_();
        int x0 = (int) Math.floor(b.minX + 1e-7), y0 = (int) Math.floor(b.minY + 1e-7), z0 = (int) Math.floor(b.minZ + 1e-7);
        int x1 = (int) Math.floor(b.maxX - 1e-7), y1 = (int) Math.floor(b.maxY - 1e-7), z1 = (int) Math.floor(b.maxZ - 1e-7);
        for (int x = x0; x <= x1; x++) for (int y = y0; y <= y1; y++) for (int z = z0; z <= z1; z++) {
            BlockPos pos = new BlockPos(x, y, z);
            BlockState s = m_8055_(pos);
            if (!s.m_60795_()) s.m_60734_().m_7892_(s, this, pos, e);
        }
    }
}
