/*
 * A flying slash entity that moves itself by its own velocity each tick, spins, trails particles
 * and damages living entities near its path, each one at most once. The constructor that takes an
 * owner sets the start position, velocity and rotation from that owner. Each tick then moves the
 * entity, adds the step to flown, and on the server hits new targets, recording them in
 * hitEntities. The entity is removed when it is too old or has flown far enough.
 */
package net.renlato.fentriummod.entity;

import java.util.HashSet;
import java.util.Set;

import net.renlato.fentriummod.Config;
import net.renlato.fentriummod.registry.ModEntities;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;

import org.jetbrains.annotations.NotNull;

public class SlashProjectile extends Entity {

    public static final int LIFETIME = 20;
    public static final float DAMAGE = 8f;
    public static final float SPEED = 1.8f;
    public static final float RADIUS = 2.5f;

    /**
     * Stays null when the entity is built with the type-and-level constructor, and the hit scan in
     * the tick then does nothing.
     */
    private LivingEntity owner;
    private double flown;
    /**
     * Ids of entities already struck, so a target that stays inside the box over several ticks is
     * damaged only once.
     */
    private final Set<Integer> hitEntities = new HashSet<>();

    public SlashProjectile(EntityType<?> type, Level level) {
        super(type, level);
        this.f_19794_ = true;
    }

    public SlashProjectile(Level level, LivingEntity owner) {
        this(ModEntities.SLASH.get(), level);
        this.owner = owner;

        Vec3 look = owner.m_20154_().m_82541_();
        // The spawn point is the owner's position raised by 0.7 of m_20206_ and moved 1.2 along
        // the normalized look. With m_20206_ at 1.8, that is 1.26 up and 1.2 ahead.
        Vec3 pos = owner.m_20182_()
                .m_82520_(0, owner.m_20206_() * 0.7, 0)
                .m_82549_(look.m_82490_(1.2));

        this.m_146884_(pos);
        this.m_20256_(look.m_82490_(SPEED));
        this.m_146922_(owner.m_146908_());
        this.m_146926_(owner.m_146909_());
    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        Vec3 movement = this.m_20184_();
        this.m_6034_(this.m_20185_() + movement.f_82479_,
                this.m_20186_() + movement.f_82480_,
                this.m_20189_() + movement.f_82481_);
        // flown adds up the length of each step. At a step of 1.8 it reaches 18 after 10 ticks.
        flown += movement.m_82553_();

        // Adds 15 each tick to the rotation copied from the owner, so the slash spins as it flies.
        this.m_146922_(this.m_146908_() + 15f);

        if (!this.m_9236_().f_46443_ && this.m_9236_() instanceof ServerLevel server) {
            server.m_8767_(ParticleTypes.f_123766_,
                    this.m_20185_(), this.m_20186_(), this.m_20189_(),
                    3, 0.2, 0.2, 0.2, 0.02);

            if (f_19797_ % 3 == 0) {
                server.m_8767_(ParticleTypes.f_175830_,
                        this.m_20185_(), this.m_20186_(), this.m_20189_(),
                        2, 0.1, 0.1, 0.1, 0.05);
            }
        }

        if (!this.m_9236_().f_46443_ && owner != null) {
            // The search box uses RADIUS, which is 2.5, on x and z, and 1.5 on y, around this
            // entity's own m_20191_ box.
            AABB hitBox = this.m_20191_().m_82377_(RADIUS, 1.5, RADIUS);

            // The filter skips the owner, anything that fails m_6084_, and any id already in
            // hitEntities.
            for (LivingEntity target : this.m_9236_().m_6443_(LivingEntity.class,
                    hitBox,
                    e -> e != owner && e.m_6084_() && !hitEntities.contains(e.m_19879_()))) {

                // Daño directo atribuido al dueño
                DamageSource damageSource = this.m_9236_().m_269111_().m_269333_(owner);
                target.m_6469_(damageSource, Config.SLASH_DAMAGE.get().floatValue());

                // Knockback suave
                Vec3 knockback = target.m_20182_().m_82546_(this.m_20182_())
                        .m_82541_()
                        .m_82490_(0.3);
                target.m_20256_(target.m_20184_().m_82549_(knockback));

                hitEntities.add(target.m_19879_());

                this.m_9236_().m_6263_(null,
                        target.m_20185_(), target.m_20186_(), target.m_20189_(),
                        SoundEvents.f_12313_, SoundSource.PLAYERS,
                        0.7F, 1.2F);
            }
        }

        // The entity ends when f_19797_ passes LIFETIME or flown reaches Config.SLASH_RANGE,
        // whichever comes first.
        if (f_19797_ > LIFETIME || flown >= Config.SLASH_RANGE.get()) {
            this.m_146870_();
        }
    }

    @Override protected void m_8097_() {}
    @Override protected void m_7378_(@NotNull CompoundTag tag) {}
    @Override protected void m_7380_(@NotNull CompoundTag tag) {}

    @Override
    public @NotNull Packet<ClientGamePacketListener> m_5654_() {
        return NetworkHooks.getEntitySpawningPacket(this);
    }
}
