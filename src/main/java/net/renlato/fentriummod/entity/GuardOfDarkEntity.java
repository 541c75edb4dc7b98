/*
 * A GeckoLib-animated mob that targets players and, on each m_8024_ call, turns toward its player
 * target, then picks among four melee moves (attack, slash, dash, special) using distance,
 * cooldowns and busy flags. The trigger methods set a busy flag, a countdown timer and the shared
 * animationLock; m_8119_ clears the flags once the lock reaches zero, and registerControllers
 * reads the same flags to choose the animation. The perform methods deal area damage to players,
 * spawn particles and play sounds at fixed timer values. A ServerBossEvent receives each
 * ServerPlayer passed to m_6457_ or m_6452_. On death, m_6667_ reads
 * ModCommandRegisterEvent.playerChoice for the killing player to decide follow-up spawns.
 */
package net.renlato.fentriummod.entity;

import java.util.List;

import net.renlato.fentriummod.event.ModCommandRegisterEvent;
import net.renlato.fentriummod.item.OrbOfHarmonyItem;
import net.renlato.fentriummod.registry.ModEffects;
import net.renlato.fentriummod.registry.ModParticles;
import net.renlato.fentriummod.registry.ModSounds;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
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

public class GuardOfDarkEntity extends PathfinderMob implements GeoEntity {
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Set on the first m_6667_ call, so the kill logic (boss-defeat marking, follow-up spawns, map
     * removal) runs at most once per entity.
     */
    private boolean deathHandled = false;

    // === Cooldowns ===
    private int attackCooldown = 0;

    // === Attack control ===
    private boolean isAttacking = false;
    /**
     * Counts down from 30 after a basic attack starts, and the hit lands when it reads 15. The
     * attack never calls lockAnimation, so it is the only move whose flag is not held by the lock.
     */
    private int attackTimer = 0;

    // === Slash control ===
    private boolean isSlashing = false;
    /**
     * Set to 15 by triggerSlash and decremented in m_8024_; the slash damage fires when it reads
     * 10.
     */
    private int slashTimer = 0;

    // === Dash control ===
    private boolean isDashing = false;
    /**
     * True from the moment the leap motion is applied until the landing resets it, so each dash
     * leaps only once.
     */
    private boolean dashJumped = false;
    /**
     * True from the leap until the landing shockwave fires; it keeps performDash running after
     * isDashing has been cleared.
     */
    private boolean dashWaiting = false;
    /**
     * The m_20096_ result from the previous performDash call, so a landing is seen as a change
     * from false to true.
     */
    private boolean dashWasOnGround = true;
    /**
     * Set to 10 by triggerDash; the leap, sound and contact-damage phases of performDash run only
     * while it is positive.
     */
    private int dashTimer = 0;

    // === Special control ===
    private boolean isSpecial = false;
    /**
     * Set to 20 by triggerSpecial; performSpecial works while it is positive and fires the final
     * blast when it reads 1.
     */
    private int specialTimer = 0;

    // === Skill cooldowns ===
    private int specialCooldown = 0;
    /**
     * Each cooldown drops by one per m_8024_ call and is reset when its move starts: 40 for
     * attack, 60 for slash, 80 for dash and 140 for special.
     */
    private int slashCooldown = 0;
    private int dashCooldown = 0;

    public GuardOfDarkEntity(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
    }

    /**
     * Uses a white bar with the ten-notch overlay. Java runs this initialiser after super(type,
     * level) returns, so m_5446_ is called on the already built base entity.
     */
    private final ServerBossEvent bossEvent = new ServerBossEvent(
            this.m_5446_(),
            BossEvent.BossBarColor.WHITE,
            BossEvent.BossBarOverlay.NOTCHED_10
    );

    /**
     * Overwrites rather than adds, so a new move's length replaces whatever count the previous
     * move had left.
     */
    private void lockAnimation(int ticks) {
        this.animationLock = ticks;
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Starts from PathfinderMob's defaults and overrides four attributes with 150, 0.25, 6 and
        // 64.
        return PathfinderMob.m_21552_()
                .m_22268_(Attributes.f_22276_, 150)
                .m_22268_(Attributes.f_22279_, 0.25)
                .m_22268_(Attributes.f_22281_, 6)
                .m_22268_(Attributes.f_22277_, 64);
    }

    @Override
    public void m_6457_(@NotNull ServerPlayer player) {
        super.m_6457_(player);
        // The player is handed to the bar only after the superclass call; m_6452_ below mirrors
        // this with m_6539_.
        this.bossEvent.m_6543_(player);
    }

    @Override
    public void m_6452_(@NotNull ServerPlayer player) {
        super.m_6452_(player);
        this.bossEvent.m_6539_(player);
    }

    @Override
    public void m_8107_() {
        super.m_8107_();
        // Passes the ratio m_21223_() / m_21233_() to the bar each call; for example, 75 over 150
        // gives 0.5.
        this.bossEvent.m_142711_(this.m_21223_() / this.m_21233_());
    }

    @Override
    protected void m_8099_() {
        // FloatGoal at priority 0 ranks ahead of RandomLookAroundGoal at 1, and f_21346_ holds one
        // NearestAttackableTargetGoal for Player.
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new RandomLookAroundGoal(this));
        this.f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    /**
     * Shared countdown set by the trigger methods and decremented in m_8119_. While it is
     * positive, m_8119_ leaves all four move flags set.
     */
    private int animationLock = 0;

    /**
     * Each trigger sets its flag, its own timer and the lock to the same count (20, 15 or 10), so
     * flag and timer run out together unless another trigger overwrites the lock.
     */
    public void triggerSpecial() {
        this.isSpecial = true;
        this.specialTimer = 20;
        this.lockAnimation(20);
    }

    public void triggerSlash() {
        this.isSlashing = true;
        this.slashTimer = 15;
        this.lockAnimation(15);
    }

    public void triggerDash() {
        this.isDashing = true;
        this.dashTimer = 10;
        this.lockAnimation(10);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        // --- ANIMATION LOCK ---
        if (this.animationLock > 0) this.animationLock--;

        // --- RESET STATE (only when unlocked) ---
        if (this.isSpecial && this.animationLock <= 0) this.isSpecial = false;
        if (this.isSlashing && this.animationLock <= 0) this.isSlashing = false;
        if (this.isDashing && this.animationLock <= 0) this.isDashing = false;
        // Because the attack never sets the lock, isAttacking clears here whenever no other move
        // is holding the lock.
        if (this.isAttacking && this.animationLock <= 0) this.isAttacking = false;
    }

    @Override
    protected void m_8024_() {
        super.m_8024_();

        // All cooldowns and timers count down before the target check, so they keep running while
        // there is no live target.
        if (this.attackCooldown > 0) this.attackCooldown--;
        if (this.slashCooldown > 0) this.slashCooldown--;
        if (this.dashCooldown > 0) this.dashCooldown--;
        if (this.specialCooldown > 0) this.specialCooldown--;

        // attackTimer is missing from this block: it is decremented further down, and only while a
        // live player target exists.
        if (this.slashTimer > 0) this.slashTimer--;
        if (this.dashTimer > 0) this.dashTimer--;
        if (this.specialTimer > 0) this.specialTimer--;

        // Only a Player target is handled. Any other target, or a failing m_6084_ check, skips all
        // moves and movement for this call.
        Player target = this.m_5448_() instanceof Player p ? p : null;
        if (target == null || !target.m_6084_()) return;

        // === Auto-rotation ===
        Vec3 dir = new Vec3(target.m_20185_() - this.m_20185_(), 0, target.m_20189_() - this.m_20189_()).m_82541_();
        // The offset to the target is flattened to the horizontal plane, and Mth.m_14136_ takes
        // its third and first components. The factor 180/PI converts the result to degrees, and 90
        // is then subtracted.
        float targetYaw = (float)(Mth.m_14136_(dir.f_82481_, dir.f_82479_) * (180F / Math.PI)) - 90.0F;
        // Eases the current m_146908_ value toward targetYaw with a step argument of 10, then
        // copies the result into f_20883_.
        this.m_146922_(Mth.m_14148_(this.m_146908_(), targetYaw, 10.0F));
        this.f_20883_ = this.m_146908_();

        // Taken once, before any motion in this call; every move check below uses this one value.
        double distance = this.m_20270_(target);

        // --- ATTACK ---
        if (!isSpecial && !isDashing && !isSlashing && distance <= 2.5 && this.attackCooldown <= 0) {
            // Starts only while no locked move is active, the target is within 2.5 and
            // attackCooldown has run out. The cooldown of 40 outlasts the 30-count timer.
            this.triggerAnim("controller", "animation.model.attack");
            this.attackTimer = 30;
            this.attackCooldown = 40;
            this.isAttacking = true;
        }

        if (this.attackTimer > 0) {
            this.attackTimer--;
            // The timer drops from 30 to 15 on the fifteenth call, counting the start call. The
            // 3.0 reach is wider than the 2.5 start range, so a target that stepped back a little
            // is still hit.
            if (this.attackTimer == 15 && distance <= 3.0) m_7327_(target);
        } else this.isAttacking = false;

        // --- SLASH ---
        if (!isSpecial && !isDashing && !isSlashing && slashCooldown <= 0 && distance <= 3.0) {
            // isAttacking does not block this check, so a target within 2.5 can start both the
            // attack and the slash in the same call.
            this.triggerSlash();
            triggerAnim("controller", "animation.model.slash");
            slashCooldown = 60;
        }
        // The trigger sets 15 after this call's countdown has already run, so 10 is reached on the
        // fifth call after the trigger. The strike therefore fires once per slash.
        if (isSlashing && slashTimer == 10) this.performSlash(target);

        // --- DASH ---
        if (!isSpecial && !isSlashing && !isDashing && dashCooldown <= 0 && distance > 3.0 && distance < 10.0) {
            // Only fires in the band from 3.0 to 10.0, which closes gaps that the attack and slash
            // cannot reach.
            this.triggerDash();
            triggerAnim("controller", "animation.model.dash");
            dashCooldown = 80;
        }
        if (isDashing || dashWaiting) this.performDash(target); // the jump outlasts the dash lock: landing is still watched

        // --- SPECIAL ATTACK ---
        int chance = this.m_9236_().m_213780_().m_188503_(10);
        // chance is drawn anew on every call, so the special does not always start even when the
        // target is between 4.0 and 10.0 and the cooldown is spent.
        if (!isSlashing && !isDashing && !isSpecial && specialCooldown <= 0 && distance < 10.0 && distance > 4.0 && (chance == 0)) {
            this.triggerSpecial();
            triggerAnim("controller", "animation.model.special");
            specialCooldown = 140; // 7 segundos
        }
        // Runs on every call while isSpecial stays set, because the steps inside are timed by
        // specialTimer rather than by the trigger.
        if (isSpecial) this.performSpecial();

        // --- MOVEMENT ---
        if (this.f_19797_ % 10 == 0 && distance > 2.5 && !isSlashing && !isDashing && !isSpecial) {
            // Repathing happens only when f_19797_ is a multiple of 10, outside attack range and
            // while no locked move is active. The speed is 2.0 beyond 10, otherwise 1.5; for
            // example, a distance of 12 gives 2.0.
            double speed = distance > 10 ? 2.0 : 1.5;
            this.m_21573_().m_5624_(target, speed);
        }
    }

    // ========================= SLASH =========================
    private void performSlash(Player target) {
        // Damage, particles and sound all happen only on a ServerLevel; on any other Level the
        // slash does nothing.
        if (!(this.m_9236_() instanceof ServerLevel)) return;

        double range = 5.0;
        float coneAngle = 60.0F;

        // === DAÑO ===
        Vec3 forward = this.m_20154_().m_82541_();
        // The box grows by 5.0 horizontally but only 1 vertically, so players well above or below
        // it are dropped before the cone test.
        AABB area = this.m_20191_().m_82377_(range, 1, range);
        List<Player> targets = this.m_9236_().m_6443_(Player.class, area, LivingEntity::m_6084_);

        for (Player p : targets) {
            Vec3 toTarget = p.m_20182_().m_82546_(this.m_20182_()).m_82541_();
            // acos of the dot product of two unit vectors is the angle between them. A player
            // straight ahead gives dot 1 and angle 0, so is hit; one square to the side gives dot
            // 0 and angle 90, so is missed. The result is a 120-degree wedge.
            double angle = Math.toDegrees(Math.acos(forward.m_82526_(toTarget)));
            if (angle <= coneAngle) {
                // Each player inside the wedge takes 10.0 from the source built by m_269291_ with
                // this entity.
                p.m_6469_(this.m_269291_().m_269333_(this), 10.0F);
            }
        }

        // === PARTÍCULAS EN ARCO ===
        int count = 30;
        double radius = 3.0;

        // Desplazamiento aleatorio entre -0.5 y +0.5 rad
        double offset = (this.m_217043_().m_188500_() * 2 - 1) * 0.5;

        // Crossing forward with straight up gives a horizontal sideways unit vector; together with
        // forward it spans the plane of the arc.
        Vec3 right = forward.m_82537_(new Vec3(0, 1, 0)).m_82541_();
        Vec3 start = this.m_146892_().m_82492_(0, 0.3, 0);

        // i runs from 0 to count inclusive, giving 31 points 6 degrees apart across 180 degrees.
        // For example, i = 15 gives 90 degrees, which places the point 3.0 straight along forward.
        for (int i = 0; i <= count; i++) {
            // ángulo base de 0° a 180°
            double angle = Math.toRadians(0.0 + (180.0 / count) * i);

            // aplicamos el offset aleatorio
            double rotate = angle + offset;

            double xOffset = Math.cos(rotate) * radius;
            double zOffset = Math.sin(rotate) * radius;

            // cos is applied to right and sin to forward, so angle 0 lies 3.0 to one side, 90
            // straight ahead and 180 on the other side. The random offset tilts the whole
            // half-circle.
            Vec3 arcOffset = right.m_82490_(xOffset).m_82549_(forward.m_82490_(zOffset));
            Vec3 particlePos = start.m_82549_(arcOffset);

            ((ServerLevel) this.m_9236_()).m_8767_(
                    ModParticles.DARK.get(),
                    particlePos.f_82479_, particlePos.f_82480_, particlePos.f_82481_,
                    2, // cantidad
                    0.05, 0.05, 0.05,
                    0.02
            );
        }

        // === SONIDO ===
        this.m_9236_().m_5594_(
                null,
                this.m_20183_(),
                ModSounds.HARMONY_SLASH.get(),
                SoundSource.PLAYERS,
                1.0F,
                1.0F
        );
    }

    private void performDash(Player target) {
        // Runs while isDashing or dashWaiting is set. The landing check, damping and fall-effect
        // handling below run on every call, not only while dashTimer is positive.
        if (dashTimer > 0) {
            // === FASE 1: SALTO INICIAL ===
            if (!dashJumped) {
                // Leaps toward the target: the horizontal direction is scaled by 1.5 and the
                // upward part fixed at 0.6, and f_19864_ is set true after the motion changes.
                Vec3 forward = target.m_20182_().m_82546_(this.m_20182_()).m_82541_();
                Vec3 dashMotion = new Vec3(forward.f_82479_ * 1.5, 0.6, forward.f_82481_ * 1.5);
                this.m_20256_(dashMotion);
                this.f_19864_ = true;
                dashWaiting = true; // activa detección del golpe de área
                dashJumped = true;
            }

            // === FASE 2: SONIDO DEL DASH ===
            if (dashTimer == 10) {
                // triggerDash sets 10 after this call's countdown has already run, so the sound
                // plays only on the call that started the dash.
                this.m_9236_().m_5594_(
                        null,
                        this.m_20183_(),
                        ModSounds.TWO_SIDE_DASH.get(),
                        SoundSource.PLAYERS,
                        1.0F,
                        1.0F
                );
            }

            Vec3 forward = target.m_20182_().m_82546_(this.m_20182_()).m_82541_();
            Vec3 right = forward.m_82537_(new Vec3(0, 1, 0)).m_82541_(); // izquierda/derecha
            Vec3 up = right.m_82537_(forward).m_82541_(); // eje vertical

            // === FASE 3: DAÑO MIENTRAS DASHEA ===
            if (this.m_9236_() instanceof ServerLevel server) {
                // On each call with dashTimer positive, every live player in the box grown by 1.5
                // takes 8.0. Then m_5997_ is given the first and third components of a 0.4-length
                // vector pointing away from this entity, with 0.1 in between.
                AABB area = this.m_20191_().m_82400_(1.5);
                List<Player> players = this.m_9236_().m_6443_(Player.class, area, LivingEntity::m_6084_);

                for (Player p : players) {
                    p.m_6469_(this.m_269291_().m_269333_(this), 8.0F);
                    Vec3 kb = p.m_20182_().m_82546_(this.m_20182_()).m_82541_().m_82490_(0.4);
                    p.m_5997_(kb.f_82479_, 0.1, kb.f_82481_);
                }
            }
        }

        // === FASE 4: AOE + SONIDO + PARTÍCULAS EN EL ATERRIZAJE ===
        boolean onGround = this.m_20096_();
        // A landing needs m_20096_ to be false on the previous call and true now, while
        // dashWaiting is set; a dash that never leaves the ground never sets off the shockwave.
        if (dashWaiting && !dashWasOnGround && onGround) {
            double radius = 4.0;
            float damage = 8.0F;
            // The shockwave deals 8.0 to each live player within 4.0 for whom m_7307_(this) is
            // false.
            for (Player targetEntity : this.m_9236_().m_6443_(Player.class, this.m_20191_().m_82400_(radius),
                    e -> e.m_6084_() && !e.m_7307_(this))) {
                targetEntity.m_6469_(this.m_269291_().m_269333_(this), damage);
            }

            this.m_9236_().m_5594_(null, this.m_20183_(), SoundEvents.f_11913_, SoundSource.PLAYERS, 1.2F, 1.0F);

            if (this.m_9236_() instanceof ServerLevel sl) {
                sl.m_8767_(ParticleTypes.f_123813_, m_20185_(), m_20186_(), m_20189_(), 10, 0.4, 0.2, 0.4, 0);

                // Anillo de partículas oscuras al aterrizar
                Vec3 pos = this.m_20182_();
                // Each of the 30 particles gets a random angle and a random distance up to 4.0, so
                // together they fill the disc rather than outline it.
                for (int i = 0; i < 30; i++) {
                    double angle = Math.random() * Math.PI * 2;
                    double dist = Math.random() * radius;
                    double x = Math.cos(angle) * dist;
                    double z = Math.sin(angle) * dist;
                    sl.m_8767_(ModParticles.DARK.get(), pos.f_82479_ + x, pos.f_82480_, pos.f_82481_ + z, 1, 0, 0, 0, 0.1);
                }
            }

            // Clearing both flags ends the dash cycle, so the next triggerDash leaps again and
            // performDash stops being called through dashWaiting.
            dashWaiting = false;
            dashJumped = false;
        }

        // Stored after the landing check, so the next call compares against this call's state.
        dashWasOnGround = onGround;

        // === Desaceleración general ===
        Vec3 vel = this.m_20184_();
        // On every performDash call, including the landing wait after the dash phase, the first
        // and third motion components are scaled by 0.9; for example, 1.5 becomes 1.35 and then
        // 1.215.
        this.m_20256_(vel.m_82542_(0.9, 1, 0.9));

        // === Caída segura ===
        if (!this.m_20096_() && dashTimer == 1 && !this.m_21023_(ModEffects.NO_FALL_DAMAGE.get())) {
            this.m_7292_(new MobEffectInstance(ModEffects.NO_FALL_DAMAGE.get(), 200, 0, false, false, false));
        } else if (this.m_20096_()) {
            this.m_21195_(ModEffects.NO_FALL_DAMAGE.get());
        }
    }

    // ========================= SPECIAL =========================
    private void performSpecial() {
        if (specialTimer > 0) {
            // Works only while specialTimer is positive, and only on a ServerLevel.
            if (!(this.m_9236_() instanceof ServerLevel server)) return;

            // === Detiene el movimiento horizontal ===
            this.m_20334_(0, this.m_20184_().f_82480_, 0);
            this.f_19864_ = true;

            // === Durante la animación: aplica daño leve de proximidad ===
            double radius = 3.2;
            // Deals 6.0 to each qualifying player within 3.2 on every special call, so a player
            // who stays in range can be hit repeatedly during one special.
            List<Player> targets = this.m_9236_().m_6443_(Player.class, this.m_20191_().m_82400_(radius),
                    e -> e.m_6084_() && !e.m_7307_(this));
            for (Player t : targets) {
                t.m_6469_(this.m_269291_().m_269333_(this), 6.0F);
                Vec3 kb = t.m_20182_().m_82546_(this.m_20182_()).m_82541_().m_82490_(0.6);
                t.m_5997_(kb.f_82479_, 0.1, kb.f_82481_);
            }

            // === Efecto de “ondas oscuras” ===
            Vec3 pos = this.m_20182_().m_82520_(0, 1, 0);
            int count = 40;
            for (int i = 0; i < count; i++) {
                // Spaces 40 particles 9 degrees apart on a circle of radius 3.2, raised by 1,
                // tracing the edge of the proximity-damage area.
                double angle = (Math.PI * 2 / count) * i;
                double x = Math.cos(angle) * radius;
                double z = Math.sin(angle) * radius;
                server.m_8767_(ModParticles.DARK.get(), pos.f_82479_ + x, pos.f_82480_, pos.f_82481_ + z, 1, 0, 0, 0, 0.1);
            }

            // === Al finalizar la animación: nuke ===
            if (specialTimer == 1) {
                // Explosión visual grande
                server.m_8767_(ParticleTypes.f_123813_, m_20185_(), m_20186_(), m_20189_(), 1, 0.2, 0.1, 0.2, 0.0);
                // specialTimer reads 1 only once before it would reach 0, so the blast fires at
                // most once per special; it reuses HARMONY_SLASH at pitch 0.8.
                this.m_9236_().m_5594_(null, this.m_20183_(), ModSounds.HARMONY_SLASH.get(), SoundSource.HOSTILE, 1.2f, 0.8f);

                // Daño fuerte en área alrededor
                double finRadius = 3.8;
                for (Player t : this.m_9236_().m_6443_(Player.class, this.m_20191_().m_82400_(finRadius),
                        e -> e.m_6084_() && !e.m_7307_(this))) {
                    // The final blast deals 12.0 within 3.8, with a 1.0-length outward vector and
                    // 0.2 in the middle component passed to m_5997_.
                    t.m_6469_(this.m_269291_().m_269333_(this), 12.0F);
                    Vec3 kb = t.m_20182_().m_82546_(this.m_20182_()).m_82541_().m_82490_(1.0);
                    t.m_5997_(kb.f_82479_, 0.2, kb.f_82481_);
                }
            }
        }
    }

    // === Handle the death of the entity ===
    @Override
    public void m_6667_(@NotNull DamageSource source) {
        // The flag is set before any other work, so any later call returns at once.
        if (this.deathHandled) return;
        this.deathHandled = true;

        if (this.m_9236_() instanceof ServerLevel server) {
            // Only a ServerPlayer returned by m_7639_, on a ServerLevel, starts the trial logic;
            // every other death goes to the superclass at the end.
            if (source.m_7639_() instanceof ServerPlayer player) {
                var id = player.m_20148_();
                // The id comes from the killer's m_20148_ and is handed to OrbOfHarmonyItem before
                // the choice is read.
                OrbOfHarmonyItem.markBossDefeated(id);
                // playerChoice maps the id to a string: "dark" spawns the light counterpart,
                // "light" spawns the dark one, and "both" or any other non-null string spawns
                // nothing more here.
                String choice = ModCommandRegisterEvent.playerChoice.get(id);
                if ("dark".equals(choice)) {
                    ModCommandRegisterEvent.spawnLight(player);
                } else if ("light".equals(choice)) {
                    ModCommandRegisterEvent.spawnDark(player);
                } else if ("both".equals(choice)) {
                    // no extra spawns for both
                }
                // The entry is removed after it is read, so the next guard this player kills finds
                // null and that kill goes to handleBossDeath.
                ModCommandRegisterEvent.playerChoice.remove(id);
                if (choice == null) ModCommandRegisterEvent.handleBossDeath(player); // the last guard: the trial ends
                // The superclass is called inside this branch, then the method returns, so the
                // call at the end is not repeated.
                super.m_6667_(source);
                return;
            }
        }

        super.m_6667_(source);
    }

    // === Animation registration ===
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(
                new AnimationController<>(this, "controller", 0, state -> {
                    if (this.isSpecial)
                        return state.setAndContinue(RawAnimation.begin().thenPlay("animation.model.special"));
                    if (this.isSlashing)
                        return state.setAndContinue(RawAnimation.begin().thenPlay("animation.model.slash"));
                    if (this.isDashing)
                        return state.setAndContinue(RawAnimation.begin().thenPlay("animation.model.dash"));
                    if (this.isAttacking)
                        return state.setAndContinue(RawAnimation.begin().thenPlay("animation.model.attack"));
                    if (state.isMoving()) {
                        double speed = this.m_20184_().m_165925_();
                        if (speed > 0.08) return state.setAndContinue(RawAnimation.begin().thenLoop("animation.model.run"));
                        if (speed > 0.01) return state.setAndContinue(RawAnimation.begin().thenLoop("animation.model.walk"));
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
        return this.cache;
    }

    @Override
    @NotNull
    protected ResourceLocation m_7582_() {
        return new ResourceLocation("fentriummod", "entities/guard_of_dark");
    }
}
