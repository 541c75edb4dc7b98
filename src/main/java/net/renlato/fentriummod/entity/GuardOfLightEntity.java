/*
 * Runs a boss mob that shows a white boss bar to players tracking it, turns toward its player
 * target and, on each server tick, chooses among a basic strike, a close slash, a dash and a
 * randomly rolled special, each with its own cooldown. Starting an ability sets a boolean flag, a
 * countdown timer and the shared animation lock. tick() counts the lock down and clears the flags
 * when it reaches zero, and the GeckoLib controller reads those flags to pick a one-shot or
 * looping animation. On death by a player it reports the kill and, depending on that player's
 * stored choice, calls spawnDark or spawnLight.
 */
package net.renlato.fentriummod.entity;

import java.util.List;
import java.util.UUID;

import net.renlato.fentriummod.event.ModCommandRegisterEvent;
import net.renlato.fentriummod.item.OrbOfHarmonyItem;
import net.renlato.fentriummod.registry.ModEffects;
import net.renlato.fentriummod.registry.ModSounds;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.BossEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public class GuardOfLightEntity extends PathfinderMob implements GeoEntity {
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    private int attackCooldown = 0;
    private boolean isAttacking = false;
    private int attackTimer = 0;
    private boolean isSlashing = false;
    private boolean isDashing = false;
    private boolean isSpecial = false;
    /**
     * These timers count down at the start of customServerAiStep and time each ability's effect:
     * the slash hits when slashTimer is 10, the dash launches at 10 and runs its landing check at
     * 1, and the special plays its sound at 20.
     */
    private int slashTimer = 0;
    private int dashTimer = 0;
    private int specialTimer = 0;

    // Cooldown per abilità
    private int slashCooldown  = 0; // 3s
    private int dashCooldown   = 0; // 4s
    private int specialCooldown = 0; // 7s
    /**
     * Ticks left before tick() clears the ability flags. Each trigger method overwrites it, so
     * starting a new ability resets the remaining time rather than adding to it.
     */
    private int animationLock = 0;

    private void lockAnimation(int ticks) {
        this.animationLock = ticks;
    }
    public GuardOfLightEntity(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
    }

    /**
     * NOTCHED_10 draws the bar in ten segments, about 15 HP each at the 150 max health set below.
     */
    private final ServerBossEvent bossEvent = new ServerBossEvent(this.getDisplayName(),
            BossEvent.BossBarColor.WHITE,
            BossEvent.BossBarOverlay.NOTCHED_10);


    /**
     * The navigation speeds 1.5 and 2.0 used in customServerAiStep multiply the 0.25 movement
     * speed set here.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return PathfinderMob.createMobAttributes()
                .add(Attributes.MAX_HEALTH, 150.0D)   // HP boss
                .add(Attributes.MOVEMENT_SPEED, 0.25D)
                .add(Attributes.ATTACK_DAMAGE, 4.0D)
                .add(Attributes.FOLLOW_RANGE, 64.0D);  // raggio vista più ampio
    }
    @Override
    public void startSeenByPlayer(@NotNull ServerPlayer player) {
        super.startSeenByPlayer(player);
        this.bossEvent.addPlayer(player);  // mostra la barra
    }
    @Override
    public void stopSeenByPlayer(@NotNull ServerPlayer player) {
        super.stopSeenByPlayer(player);
        this.bossEvent.removePlayer(player); // nasconde la barra
    }

    @Override
    public void aiStep() {
        // Progress is health divided by max health, for example 75 / 150 = 0.5. It is refreshed
        // every AI step, so the bar follows damage and healing.
        super.aiStep();
        this.bossEvent.setProgress(this.getHealth() / this.getMaxHealth());
    }
    @Override
    protected void registerGoals() {
        // FloatGoal keeps the boss afloat in water. No movement goal is registered because chasing
        // is done by hand in customServerAiStep.
        this.goalSelector.addGoal(0, new FloatGoal(this));
        this.goalSelector.addGoal(1, new RandomLookAroundGoal(this));
        // The true argument makes the goal require line of sight before it picks a player.
        this.targetSelector.addGoal(1, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }


    /**
     * specialTimer and the lock both start at 20, so performSpecial runs on the trigger tick and
     * the 19 ticks after it, and its sound plays only on the trigger tick, while specialTimer is
     * still 20.
     */
    public void triggerSpecial() {
        this.isSpecial = true;
        this.specialTimer = 20; // 1s durata
        lockAnimation(20); // 20 tick bloccati
    }

    /**
     * The slash damage lands when slashTimer has counted down to 10, which is five ticks after
     * this trigger.
     */
    public void triggerSlash() {
        this.isSlashing = true;
        this.slashTimer = 15; // dura 0.75 secondi
        lockAnimation(15); // 15 tick bloccati
    }

    /**
     * performDash launches the boss on this same tick, while dashTimer is still 10, and runs its
     * landing check at dashTimer 1, which is the last tick before the lock clears the flag.
     */
    public void triggerDash() {
        this.isDashing = true;
        this.dashTimer = 10; // dura mezzo secondo
        lockAnimation(10); // 10 tick bloccati
    }
    @Override
    public void tick() {
        super.tick();
        // super.tick() has already run the AI step, so the trigger tick loses one lock tick here.
        // A slash locked for 15 is therefore cleared at the end of its 15th tick, counting the
        // trigger tick.
        if (animationLock > 0) {
            animationLock--;
        }
// Annulla animazioni se non ci sono più tick di lock
        if (isSpecial && animationLock <= 0) isSpecial = false;
        if (isSlashing && animationLock <= 0) isSlashing = false;
        if (isDashing && animationLock <= 0) isDashing = false;
        if (isAttacking && animationLock <= 0) isAttacking = false;
    }

    @Override
    protected void customServerAiStep() {
        // Every cooldown and timer drops by one before any check, even with no target. A slash
        // cooldown of 60 set on tick T therefore allows the next slash on tick T+60.
        super.customServerAiStep();

        if (attackCooldown > 0) attackCooldown--;
        if (slashCooldown > 0) slashCooldown--;
        if (dashCooldown > 0) dashCooldown--;
        if (specialCooldown > 0) specialCooldown--;

        if (slashTimer > 0) slashTimer--;
        if (dashTimer > 0) dashTimer--;
        if (specialTimer > 0) specialTimer--;

        // Only player targets are handled. Any other target leaves the boss neither turning nor
        // attacking in this method.
        Player target = (this.getTarget() instanceof Player p) ? p : null;
        if (target != null && target.isAlive()) {
            // Y is zeroed so the facing calculation ignores height differences.
            Vec3 dir = new Vec3(
                    target.getX() - this.getX(),
                    0,
                    target.getZ() - this.getZ()
            ).normalize();

            // atan2 gives the angle from +X, and subtracting 90 converts it to Minecraft yaw,
            // where 0 faces +Z. approachDegrees turns the boss at most 10 degrees a tick, so a 180
            // degree turn takes 18 ticks.
            float targetYaw = (float) (Mth.atan2(dir.z, dir.x) * (180F / Math.PI)) - 90.0F;
            this.setYRot(Mth.approachDegrees(this.getYRot(), targetYaw, 10F));
            this.yBodyRot = this.getYRot();

            // This is the full 3D distance, so a player above the boss counts as farther away than
            // the horizontal gap.
            double distance = this.distanceTo(target);

            // 1. ATTACCO BASE
            if (!isSpecial && !isDashing && !isSlashing && distance <= 2.5 && attackCooldown <= 0) {
                // The queued hit lands when attackTimer reaches 15 after its decrement, which is
                // 14 ticks after the trigger, and only if the player is then within 3.0. A
                // cooldown of 40 keeps strikes two seconds apart.
                this.triggerAnim("controller", "animation.model.attack");
                this.attackTimer = 30;
                this.attackCooldown = 40;
                this.isAttacking = true;
            }

            // attackTimer only counts down while a live player target exists, so losing the target
            // pauses a pending hit.
            if (attackTimer > 0) {
                attackTimer--;
                if (attackTimer == 15 && distance <= 3.0) {
                    this.doHurtTarget(target);
                }
            } else {
                isAttacking = false;
            }

            // 2. SLASH a distanza ravvicinata
            if (!isSpecial && !isDashing && !isSlashing && slashCooldown <= 0 && distance <= 3.0) {
                // The slash condition does not check isAttacking, so within 2.5 blocks a strike
                // and a slash can start on the same tick.
                this.triggerSlash();
                this.triggerAnim("controller", "animation.model.slash");
                this.slashCooldown = 60;
            }

            if (isSlashing && slashTimer == 10) {
                performSlash(target);
            }

            // 3. DASH (tra 3 e 10 blocchi)
            if (!isSpecial && !isSlashing && !isDashing && dashCooldown <= 0 && distance > 3.0 && distance < 10.0) {
                // The dash range, strictly between 3 and 10 blocks, does not overlap slash range
                // (3.0 or less). The cooldown of 80 is four seconds.
                this.triggerDash();
                this.triggerAnim("controller", "animation.model.dash");

                this.dashCooldown = 80;
            }

            // performDash runs on every tick the flag holds, so it applies particles, contact
            // damage and drag each time.
            if(isDashing) {
                performDash(target);
            }

            // The roll happens on every tick that has a target, so when all other conditions hold
            // the special starts about once in ten ticks on average.
            int chance = this.level().getRandom().nextInt(10);
            // 4. SPECIALE (quando il player si allontana)
            if (!isSlashing && !isDashing && !isSpecial && specialCooldown <= 0 && distance < 10.0 && distance > 4.0 && chance == 0) {
                // The 4 to 10 block band overlaps dash range. Dash is checked first and sets
                // isDashing, so on a tick where both qualify, the dash wins.
                this.triggerSpecial();
                this.triggerAnim("controller", "animation.model.special");
                this.specialCooldown = 140;
            }

            if (isSpecial) {
                performSpecial();
            }

            // Inseguimento con velocità adattiva
            if (this.tickCount % 10 == 0 && distance > 2.5 && !isSlashing && !isDashing && !isSpecial) {
                // Navigation is re-issued only every 10 ticks and never during a slash, dash or
                // special. Beyond 10 blocks the speed modifier rises from 1.5 to 2.0.
                double speed = distance > 10.0 ? 2.0 : 1.5;
                this.getNavigation().moveTo(target, speed);
            }
        }
    }

    private void performSlash(Player target) {

        if (this.level() instanceof ServerLevel server) {
            // coneAngle is measured from the look direction, so 60 gives a wedge 120 degrees wide.
            // The box reaches 6 blocks sideways but only 1 block up and down.
            double range = 6.0;
            float coneAngle = 60f;

            Vec3 forward = this.getLookAngle().normalize();
            AABB area = this.getBoundingBox().inflate(range, 1, range);
            List<Player> targets = this.level().getEntitiesOfClass(Player.class, area, LivingEntity::isAlive);

            for (Player p : targets) {
                Vec3 toTarget = p.position().subtract(this.position()).normalize();
                // The dot product of two unit vectors is the cosine of the angle between them. A
                // player straight ahead gives dot 1 and angle 0; one directly to the side gives
                // dot 0 and angle 90, outside the cone. toTarget keeps its vertical part, so a
                // height difference also widens the angle.
                double angle = Math.toDegrees(Math.acos(forward.dot(toTarget)));
                if (angle <= coneAngle) {
                    // Every player inside the cone takes 7 damage, not only the current target.
                    p.hurt(this.damageSources().mobAttack(this), 7f);
                }
            }

            // Particelle nette, parallele al terreno

            Vec3 right = forward.cross(new Vec3(0, 1, 0)).normalize();
            // The arc is centred one block above the feet, and right lies in the horizontal plane,
            // so the arc stays level.
            Vec3 start = this.position().add(0, 1, 0);
            int count = 30;
            double radius = 4.0;

            // This places 31 points, i from 0 to 30 inclusive, 6 degrees apart. Angle 0 is 4
            // blocks along right, 90 is 4 blocks ahead and 180 is 4 blocks the other way, tracing
            // a half circle in front.
            for (int i = 0; i <= count; i++) {
                double angle = Math.toRadians((180.0 / count) * i); // slash a 180°
                double xOffset = Math.cos(angle) * radius;
                double zOffset = Math.sin(angle) * radius;

                Vec3 particlePos = start
                        .add(right.scale(xOffset))
                        .add(forward.scale(zOffset));

                server.sendParticles(ParticleTypes.SWEEP_ATTACK,
                        particlePos.x, particlePos.y, particlePos.z,
                        4, 0, 0, 0, 0.01);
            }

            server.playSound(null, this.blockPosition(), ModSounds.HARMONY_SLASH.get(), SoundSource.HOSTILE, 1.0F, 1.0F);
        }
    }


    private void performDash(Player target) {
        // The launch happens only on the trigger tick: velocity is set to 3 blocks a tick toward
        // the player, including any vertical difference.
        if (dashTimer == 10) {
            Vec3 forward = target.position().subtract(this.position()).normalize();
            this.setDeltaMovement(forward.scale(3.0));
        }

        // This is recomputed every tick so the particle cone keeps pointing at the player as both
        // move.
        Vec3 forward = target.position().subtract(this.position()).normalize();
        Vec3 right = forward.cross(new Vec3(0, 1, 0)).normalize();
        // up completes a frame with right, both perpendicular to forward, so each particle ring
        // lies across the direction of travel.
        Vec3 up = right.cross(forward).normalize();

        // Stabilizzazione nel volo (riduce il movimento a mezz’aria)
        Vec3 vel = this.getDeltaMovement();
        // Horizontal velocity is scaled by 0.9 on each dash tick and vertical velocity is left
        // alone. On the trigger tick this cuts the 3.0 launch to 2.7 before the entity moves.
        this.setDeltaMovement(vel.multiply(0.9, 1, 0.9));

        if (this.level() instanceof ServerLevel server) {
            double radius = 2.5;
            int steps = 20;

            // Onde "a cono" ampie stile dash aerea

            for (int step = 0; step < steps; step++) {
                int particlesPerStep = 10;
                double length = 4.0;

                for (int i = 0; i < steps; i++) {
                    // t runs from 0 to 3.8 blocks ahead of the eyes, and the ring radius shrinks
                    // linearly from 2.5 to 0.125 at the tip.
                    double t = (i / (double) steps) * length;
                    double r = radius * (1.0 - (t / length));

                    Vec3 center = this.position()
                            .add(0, this.getEyeHeight(), 0)
                            .add(forward.scale(t));

                    for (int j = 0; j < particlesPerStep; j++) {
                        // Math.random places each particle at a random angle on its ring, so the
                        // pattern differs from tick to tick.
                        double angle = Math.random() * 2 * Math.PI;
                        double x = Math.cos(angle) * r;
                        double y = Math.sin(angle) * r;

                        Vec3 pos = center
                                .add(right.scale(x))
                                .add(up.scale(y));

                        server.sendParticles(ParticleTypes.SWEEP_ATTACK,
                                pos.x, pos.y, pos.z,
                                1, 0, 0, 0, 0.0);
                    }
                }
            }



            if (dashTimer == 10) {
                this.level().playSound(null, this.blockPosition(), ModSounds.TWO_SIDE_DASH.get(), SoundSource.PLAYERS, 1.0F, 1.0F);
            }

            // Every live player within 1.5 blocks of the hitbox has hurt called with 8 damage and
            // gets a push on each dash tick, not only on the launch tick.
            AABB area = this.getBoundingBox().inflate(1.5);
            List<Player> targets = this.level().getEntitiesOfClass(Player.class, area, LivingEntity::isAlive);
            for (Player p : targets) {
                p.hurt(this.damageSources().mobAttack(this), 8f);
                // The push is 0.4 horizontally away from the boss, and the vertical part is
                // replaced by a fixed 0.1.
                Vec3 kb = p.position().subtract(this.position()).normalize().scale(0.4);
                p.push(kb.x, 0.1, kb.z);
            }
        }
        // If the boss is still airborne on the final dash tick, it gets a hidden 200-tick
        // no-fall-damage effect. The effect is removed only by a later dash tick spent on the
        // ground; otherwise it expires.
        if(!onGround() && dashTimer == 1 && !this.hasEffect(ModEffects.NO_FALL_DAMAGE.get())) {
            this.addEffect(new MobEffectInstance(ModEffects.NO_FALL_DAMAGE.get(), 200, 0,false,false,false));
        } else if(onGround()) {
            this.removeEffect(ModEffects.NO_FALL_DAMAGE.get());
        }
    }


    private void performSpecial() {
        if (this.level() instanceof ServerLevel server) {
            // Velocity and fall distance are zeroed on every tick of the special, holding the boss
            // in place and discarding any fall built up before it.
            this.setDeltaMovement(0, 0, 0);
            this.fallDistance = 0.0F;
            Vec3 forward = this.getLookAngle().normalize();
            Vec3 up = new Vec3(0, 1, 0);
            Vec3 right = forward.cross(up).normalize();

            // There are three beams: one straight ahead and two bent about 39 degrees to either
            // side, since atan(0.8) is about 38.7 degrees.
            Vec3[] dirs = {
                    forward,
                    forward.add(right.scale(0.8)).normalize(), // sinistra
                    forward.add(right.scale(-0.8)).normalize() // destra
            };

            // Each beam has 25 rings of 10 particles, so the three beams send 750 particles a
            // tick. t reaches 6.72 blocks and the radius tapers from 2.0 to 0.08.
            int steps = 25;
            int particlesPerStep = 10;
            double length = 7.0;
            double radius = 2.0;

            Vec3 start = this.position().add(0, this.getEyeHeight(), 0);

            for (Vec3 dir : dirs) {
                Vec3 r = dir.cross(up).normalize();
                Vec3 u = r.cross(dir).normalize();

                for (int i = 0; i < steps; i++) {
                    double t = (i / (double) steps) * length;
                    double rSize = radius * (1.0 - (t / length));

                    Vec3 center = start.add(dir.scale(t));
                    for (int j = 0; j < particlesPerStep; j++) {
                        double angle = Math.random() * Math.PI * 2;
                        double x = Math.cos(angle) * rSize;
                        double y = Math.sin(angle) * rSize;

                        Vec3 pos = center
                                .add(r.scale(x))
                                .add(u.scale(y));

                        server.sendParticles(ParticleTypes.SWEEP_ATTACK,
                                pos.x, pos.y, pos.z,
                                1, 0, 0, 0, 0);
                    }
                }
            }

            // Suono solo al primo tick della speciale
            if (specialTimer == 20) {
                this.level().playSound(null, this.blockPosition(), ModSounds.TWO_SIDE_DASH.get(), SoundSource.HOSTILE, 1.0F, 1.0F);
            }

            double attackRange = 4.5;
            // Damage is checked only in the boss's own box shifted 4.5 blocks along the look
            // direction and grown by 1.2, whatever area the particles cover.
            AABB area = this.getBoundingBox().move(forward.scale(attackRange)).inflate(1.2);

            List<Player> targets = this.level().getEntitiesOfClass(Player.class, area,
                    e -> e.isAlive() && !e.isAlliedTo(this));

            for (LivingEntity target : targets) {
                // Knockback is applied only when hurt returns true, so a hit that deals no damage,
                // such as one during invulnerability frames, pushes nothing.
                if (target.hurt(this.damageSources().mobAttack(this), 12f)) {
                    Vec3 kb = forward.scale(1.2);
                    target.push(kb.x, 0.25, kb.z);
                }
            }
        }
    }

    /**
     * Stops a second die() call from repeating the kill reporting and the spawn calls below.
     */
    private boolean deathHandled = false;
    @Override
    public void die(@NotNull DamageSource pDamageSource) {
        if (deathHandled) return;  // secondo trigger bloccato
        deathHandled = true;

        // On the client only the vanilla death runs.
        if (!(this.level() instanceof ServerLevel)) {
            super.die(pDamageSource);
            return;
        }

        // Reporting happens only when the killing entity is a server player. Any other death skips
        // straight to the vanilla death.
        if (pDamageSource.getEntity() instanceof ServerPlayer player) {
            UUID id = player.getUUID();

            // Segna il boss come sconfitto
            OrbOfHarmonyItem.markBossDefeated(id);

            // The stored choice decides what follows: "light" calls spawnDark, "dark" calls
            // spawnLight, and "both" spawns nothing. handleBossDeath is called only when no choice
            // was stored.
            String choice = ModCommandRegisterEvent.playerChoice.get(id);
            if ("light".equals(choice)) {
                // Sconfitto solo LUCE → spawna DARK
                ModCommandRegisterEvent.spawnDark(player);
            } else if ("dark".equals(choice)) {
                // Sconfitto solo DARK → spawna LIGHT
                ModCommandRegisterEvent.spawnLight(player);
            } else if ("both".equals(choice)) {
                // Sconfitto BOTH → non spawnare nulla
            }

            // Reset choice
            ModCommandRegisterEvent.playerChoice.remove(id);

            // Notifica la morte del boss (l'ultimo: nessun altro guardiano in arrivo)
            if (choice == null) ModCommandRegisterEvent.handleBossDeath(player);
        }

        // Every server path reaches this call after the reporting, so the vanilla death and loot
        // drop still happen.
        super.die(pDamageSource);
    }




    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // A transition length of 0 switches animations instantly. Flags are tested in the order
        // special, slash, dash, attack, so when several are set the earlier one plays. The
        // triggerable names match the triggerAnim calls in customServerAiStep.
        controllers.add(new AnimationController<>(this, "controller", 0, state -> {


            // PRIORITÀ: animazioni bloccanti
            if (isSpecial) {
                return state.setAndContinue(RawAnimation.begin().thenPlay("animation.model.special"));
            }

            if (isSlashing) {
                return state.setAndContinue(RawAnimation.begin().thenPlay("animation.model.slash"));
            }

            if (isDashing) {
                return state.setAndContinue(RawAnimation.begin().thenPlay("animation.model.dash"));
            }

            if (isAttacking) {
                return state.setAndContinue(RawAnimation.begin().thenPlay("animation.model.attack"));
            }

            // ANIMAZIONI FINALI (idle, camminata, corsa)
            if (state.isMoving()) {
                Vec3 velocity = this.getDeltaMovement();
                // This is squared horizontal speed in blocks per tick. Above 0.08 (about 0.28 a
                // tick) the run plays, above 0.01 (0.1 a tick) the walk plays, and slower movement
                // falls through to idle.
                double speed = velocity.horizontalDistanceSqr();

                if (speed > 0.08) {
                    return state.setAndContinue(RawAnimation.begin().thenLoop("animation.model.run"));
                } else if (speed > 0.01) {
                    return state.setAndContinue(RawAnimation.begin().thenLoop("animation.model.walk"));
                }
            }

            return state.setAndContinue(RawAnimation.begin().thenLoop("animation.model.idle"));
        })
                .triggerableAnim("animation.model.attack", RawAnimation.begin().thenPlay("animation.model.attack"))
                .triggerableAnim("animation.model.special", RawAnimation.begin().thenPlay("animation.model.special"))
                .triggerableAnim("animation.model.slash", RawAnimation.begin().thenPlay("animation.model.slash"))
                .triggerableAnim("animation.model.dash", RawAnimation.begin().thenPlay("animation.model.dash"))

        );
    }


    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    @Override
    protected @NotNull ResourceLocation getDefaultLootTable() {
        return new ResourceLocation("fentriummod", "entities/guard_of_light");
    }
}
