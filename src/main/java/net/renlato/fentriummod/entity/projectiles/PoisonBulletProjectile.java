/*
 * A bullet that poisons its targets. It shares the sweep of its sibling bullets: clip the motion
 * segment at the first block, search a box around that segment, and strike the first living, not
 * yet hit, non-owner entity the segment crosses. Every strike applies a MobEffectInstance of
 * MobEffects.f_19614_ before damage. A random draw below 0.2f applies a longer second instance and
 * multiplies the damage by 1.5. Without a strike the bullet moves to the clipped end, sends trail
 * particles from the server, and calls m_146870_ after LIFETIME or on a block hit.
 */
package net.renlato.fentriummod.entity.projectiles;

import java.util.HashSet;
import java.util.Set;

import net.renlato.fentriummod.registry.ModEntities;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;

import org.jetbrains.annotations.NotNull;

public class PoisonBulletProjectile extends Projectile {
    /**
     * The test is f_19797_ > 30, so the bullet is ended at 31.
     */
    public static final int LIFETIME = 30;
    /**
     * 6.0 per plain strike, 9.0 per crit.
     */
    public static final float DAMAGE = 6.0f;
    public static final float SPEED = 6.5f;

    /**
     * Assigned only in the owner constructor and null otherwise; it is never written to the tag.
     */
    private LivingEntity owner;
    /**
     * Struck entity ids; the search predicate rejects them.
     */
    private final Set<Integer> hitEntities = new HashSet<>();

    public PoisonBulletProjectile(EntityType<? extends PoisonBulletProjectile> type, Level level) {
        super(type, level);
        // f_19794_ is set here only; the owner constructor goes straight to super.
        this.f_19794_ = true;
    }

    public PoisonBulletProjectile(Level level, LivingEntity owner) {
        // The type comes from ModEntities.POISON_BULLET rather than a parameter.
        super(ModEntities.POISON_BULLET.get(), level);
        this.owner = owner;

        Vec3 look = owner.m_20154_().m_82541_();
        // The spawn point is the owner position plus (0, 0.7 × owner.m_20206_(), 0), then the look
        // vector through m_82490_(1.2).
        Vec3 pos = owner.m_20182_().m_82520_(0, owner.m_20206_() * 0.7, 0).m_82549_(look.m_82490_(1.2));

        this.m_146884_(pos);
        this.m_20256_(look.m_82490_(SPEED));
        this.m_146922_(owner.m_146908_());
        this.m_146926_(owner.m_146909_());
    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        Vec3 startPos = this.m_20182_();
        Vec3 motion = this.m_20184_();
        Vec3 endPos = startPos.m_82549_(motion);

        // Block hit
        HitResult blockHit = this.m_9236_().m_45547_(new ClipContext(
                startPos, endPos,
                ClipContext.Block.COLLIDER,
                ClipContext.Fluid.NONE,
                owner
        ));

        // A block hit shortens the segment, so entities beyond the block cannot be struck this
        // call.
        Vec3 actualEnd = blockHit.m_6662_() != HitResult.Type.MISS ? blockHit.m_82450_() : endPos;
        AABB pathBox = new AABB(startPos, actualEnd).m_82400_(0.2);

        // Entity hit
        for (LivingEntity target : m_9236_().m_6443_(
                LivingEntity.class,
                pathBox,
                e -> e != owner && e.m_6084_() && !hitEntities.contains(e.m_19879_()))) {

            // The precise test runs the segment against the target's box grown by 0.1; pathBox
            // candidates that fail it are passed over.
            if (target.m_20191_().m_82400_(0.1).m_82371_(startPos, actualEnd).isPresent()) {
                DamageSource dmgSource = m_9236_().m_269111_().m_269104_(this, owner);

                // 3 * 20 = 60 ticks at amplifier 1, applied on every strike before the damage.
                target.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 3 * 20, 1));
                float dmg = DAMAGE;

                if (this.f_19796_.m_188501_() < 0.2f) {
                    dmg *= 1.5f;
                    // A crit applies a second instance of 5 * 20 = 100 ticks at amplifier 1; how
                    // it combines with the first one is up to m_7292_.
                    target.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 5 * 20, 1));
                    m_9236_().m_6263_(null, m_20185_(), m_20186_(), m_20189_(),
                            SoundEvents.f_12313_,
                            SoundSource.PLAYERS,
                            1f, 1.5f);
                    if (!m_9236_().f_46443_ && m_9236_() instanceof ServerLevel server) {
                        server.m_8767_(ParticleTypes.f_123797_, m_20185_(), m_20186_(), m_20189_(), 3, 0.2, 0.2, 0.2, 0.02);
                    }
                }

                target.m_6469_(dmgSource, dmg);

                hitEntities.add(target.m_19879_());

                // Taken from startPos, because the bullet has not moved yet, toward the target and
                // scaled by 0.3 before it is added to the target's motion.
                Vec3 knockback = target.m_20182_().m_82546_(this.m_20182_()).m_82541_().m_82490_(0.3);
                target.m_20256_(target.m_20184_().m_82549_(knockback));

                m_9236_().m_6263_(null, target.m_20185_(), target.m_20186_(), target.m_20189_(),
                        SoundEvents.f_12313_,
                        SoundSource.PLAYERS,
                        0.7f, 1.2f);

                // One strike per call; the code after the loop does not run.
                this.m_146870_();
                return;
            }
        }

        this.m_146884_(actualEnd);
        // The motion read after the super call is stored back unchanged.
        this.m_20256_(motion);

        if (!m_9236_().f_46443_ && m_9236_() instanceof ServerLevel server) {
            server.m_8767_(ParticleTypes.f_123783_, m_20185_(), m_20186_(), m_20189_(), 3, 0.2, 0.2, 0.2, 0.02);
        }

        // On a block hit the bullet has already moved to the hit point when m_146870_ is called.
        if (f_19797_ > LIFETIME || blockHit.m_6662_() != HitResult.Type.MISS) {
            this.m_146870_();
        }
    }

    @Override
    protected void m_8097_() {
        // no synced data
    }

    @Override
    protected void m_7378_(@NotNull CompoundTag tag) {
        // no extra save data
    }

    @Override
    protected void m_7380_(@NotNull CompoundTag tag) {
        // no extra save data
    }

    @Override
    public @NotNull Packet<ClientGamePacketListener> m_5654_() {
        return NetworkHooks.getEntitySpawningPacket(this);
    }

    @Override
    protected void m_5790_(EntityHitResult result) {
        // Checks m_19749_() rather than the owner field, and returns early on a match.
        if (result.m_82443_() == this.m_19749_()) return;
        super.m_5790_(result);
    }
}
