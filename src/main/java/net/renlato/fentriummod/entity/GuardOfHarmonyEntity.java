/*
 * A boss mob with a GeckoLib model that fights players with four moves: a close attack, a cone
 * slash, a dash and a three-phase special. Each m_8024_ call counts down cooldowns and move
 * timers, turns toward a Player target, starts moves by distance, cooldown and a random draw, and
 * then runs the effects of the active moves. m_8119_ separately counts animationLock down and
 * clears the move flags once it reaches zero. The same flags drive the animation controller, so
 * one flag decides both a move's effects and the animation shown. When a ServerPlayer is the death
 * source, the guard sends a clickable three-way choice in chat and records state in
 * ModCommandRegisterEvent and OrbOfHarmonyItem, keyed by the player's UUID.
 */
package net.renlato.fentriummod.entity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.renlato.fentriummod.event.ModCommandRegisterEvent;
import net.renlato.fentriummod.item.OrbOfHarmonyItem;
import net.renlato.fentriummod.registry.ModEffects;
import net.renlato.fentriummod.registry.ModParticles;
import net.renlato.fentriummod.registry.ModSounds;
import net.renlato.fentriummod.utility.ChoiceContext;
import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.HoverEvent;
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

public class GuardOfHarmonyEntity extends PathfinderMob implements GeoEntity {
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Set to 40 when the close attack starts and counted down once per m_8024_ call; the attack
     * can start again only at zero or below.
     */
    private int attackCooldown = 0;
    private boolean isAttacking = false;
    /**
     * Set to 30 when the attack starts; the hit lands on the call where it has counted down to 15.
     */
    private int attackTimer = 0;
    /**
     * Static, so every guard instance shares it, keyed by player UUID. This class only reads it: a
     * present key makes the death handler skip the choice dialog.
     */
    public static final Map<UUID, String> playerChoice = new HashMap<>();
    private boolean deathHandled = false;

    /**
     * While any of these three flags is true, none of the four moves can start, and the animation
     * controller plays that move's animation.
     */
    private boolean isSlashing = false;
    private boolean isDashing = false;
    private boolean isSpecial = false;

    /**
     * Per-move counters. The slash strikes at 10, the dash launches at 10 and checks fall
     * protection at 1, and the special picks its phase from this value.
     */
    private int slashTimer = 0;
    private int dashTimer = 0;
    private int specialTimer = 0;

    /**
     * Cooldowns after the slash (60), dash (80) and special (140), each decremented once per
     * m_8024_ call.
     */
    private int slashCooldown = 0;
    private int dashCooldown = 0;
    private int specialCooldown = 0;

    /**
     * Shared countdown that each trigger method sets to the move's length. The flags clear only
     * once it reaches zero, and a new trigger overwrites any remaining value.
     */
    private int animationLock = 0;

    public GuardOfHarmonyEntity(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * Field initialisers run after super(entityType, level) returns, so this.m_5446_() is read
     * from a constructed entity even though the field is declared below the constructor.
     */
    private final ServerBossEvent bossEvent = new ServerBossEvent(
            this.m_5446_(),
            BossEvent.BossBarColor.WHITE,
            BossEvent.BossBarOverlay.NOTCHED_10);

    /**
     * Starts from the PathfinderMob base builder and sets four attribute values: 300, 0.25, 6 and
     * 64.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return PathfinderMob.m_21552_()
                .m_22268_(Attributes.f_22276_, 300.0D)
                .m_22268_(Attributes.f_22279_, 0.25D)
                .m_22268_(Attributes.f_22281_, 6.0D)
                .m_22268_(Attributes.f_22277_, 64.0D);
    }

    private void lockAnimation(int ticks) {
        this.animationLock = ticks;
    }

    /**
     * Pairs with the override below: one passes the player to bossEvent.m_6543_, the other to
     * bossEvent.m_6539_, each after the superclass call.
     */
    @Override
    public void m_6457_(@NotNull ServerPlayer player) {
        super.m_6457_(player);
        this.bossEvent.m_6543_(player);
    }

    @Override
    public void m_6452_(@NotNull ServerPlayer player) {
        super.m_6452_(player);
        this.bossEvent.m_6539_(player);
    }

    /**
     * On each call the bar gets the ratio of m_21223_() to m_21233_(); values of 150 and 300, for
     * example, give 0.5.
     */
    @Override
    public void m_8107_() {
        super.m_8107_();
        this.bossEvent.m_142711_(this.m_21223_() / this.m_21233_());
    }

    /**
     * FloatGoal takes priority 0, ahead of looking around. Targeting considers only Player, and
     * all combat choices are made in m_8024_ rather than in goals.
     */
    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new RandomLookAroundGoal(this));
        this.f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    /**
     * The flag stays true until m_8119_ has counted animationLock down from 60 to 0. specialTimer
     * counts separately in m_8024_ and picks the phase in performSpecial.
     */
    public void triggerSpecial() {
        this.isSpecial = true;
        this.specialTimer = 60;
        this.lockAnimation(60);
    }

    /**
     * Length 15: slash damage falls on the m_8024_ call where slashTimer has counted down from 15
     * to 10.
     */
    public void triggerSlash() {
        this.isSlashing = true;
        this.slashTimer = 15;
        this.lockAnimation(15);
    }

    /**
     * Length 10. performDash applies its launch on the same call that triggers it, because the
     * trigger comes after that call's timer decrements.
     */
    public void triggerDash() {
        this.isDashing = true;
        this.dashTimer = 10;
        this.lockAnimation(10);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        // Clears each flag once the shared lock runs out, whichever trigger set it; the slash,
        // dash and special flags are reset nowhere else.
        if (animationLock > 0) animationLock--;

        if (isSpecial && animationLock <= 0) {
            isSpecial = false;
        }

        if (isSlashing && animationLock <= 0) {
            isSlashing = false;
        }

        if (isDashing && animationLock <= 0) {
            isDashing = false;
        }

        if (isAttacking && animationLock <= 0) {
            isAttacking = false;
        }
    }

    /**
     * Timers and cooldowns count down first, so a move triggered later in the same call begins
     * with its full timer value.
     */
    @Override
    protected void m_8024_() {
        super.m_8024_();

        if (this.attackCooldown > 0) this.attackCooldown--;
        if (this.slashCooldown > 0) this.slashCooldown--;
        if (this.dashCooldown > 0) this.dashCooldown--;
        if (this.specialCooldown > 0) this.specialCooldown--;

        if (slashTimer > 0) slashTimer--;
        if (dashTimer > 0) dashTimer--;
        if (specialTimer > 0) specialTimer--;

        // Only a Player target drives the loop; with any other target or none, only the countdowns
        // run.
        Player target = this.m_5448_() instanceof Player p ? p : null;

        if (target != null && target.m_6084_()) {
            // Uses only the horizontal offset with y set to 0, so height differences never tilt
            // the facing.
            Vec3 dir = new Vec3(target.m_20185_() - this.m_20185_(), 0, target.m_20189_() - this.m_20189_()).m_82541_();
            // Angle of the flat direction from Mth.m_14136_(z, x), converted by 180/PI from
            // radians to degrees and shifted by 90.
            float targetYaw = (float) (Mth.m_14136_(dir.f_82481_, dir.f_82479_) * (180F / Math.PI)) - 90F;

            // The new yaw is computed from the current yaw, targetYaw and a step of 5.0F, then
            // copied to f_20883_ and f_20885_ so all three agree.
            this.m_146922_(Mth.m_14148_(this.m_146908_(), targetYaw, 5.0F));
            this.f_20883_ = this.m_146908_();
            this.f_20885_ = this.m_146908_();

            double distance = this.m_20270_(target);

            // Close attack needs 2.5 blocks or less, a spent cooldown and no slash, dash or
            // special. The 40 cooldown outlasts the 30-count attackTimer.
            if (!isSpecial && !isDashing && !isSlashing && distance <= 2.5 && this.attackCooldown <= 0) {
                this.triggerAnim("controller", "animation.model.attack");
                this.attackTimer = 30;
                this.attackCooldown = 40;
                this.isAttacking = true;
            }

            if (attackTimer > 0) {
                attackTimer--;
                // The timer starts at 30 and is decremented in the same call, so the hit comes on
                // the 15th decrement. It lands only if the target is still within 3.0 blocks.
                if (attackTimer == 15 && distance <= 3.0) {
                    this.m_7327_(target);
                }
            } else {
                // Once the timer is spent, the attack flag drops here as well as in m_8119_.
                isAttacking = false;
            }

            // The slash starts within 3.0 blocks and ignores isAttacking, so at 2.5 or less the
            // close attack and the slash can both start in one call.
            if (!isSpecial && !isDashing && !isSlashing && slashCooldown <= 0 && distance <= 3.0) {
                this.triggerSlash();
                this.triggerAnim("controller", "animation.model.slash");
                slashCooldown = 60;
            }

            // slashTimer was set to 15, so this fires after five more decrements, and only once
            // per slash because the timer passes 10 once.
            if (isSlashing && slashTimer == 10) {
                performSlash(target);
            }

            // The dash is used only when the target is more than 3.0 and less than 10.0 blocks
            // away.
            if (!isSpecial && !isSlashing && !isDashing && dashCooldown <= 0 && distance > 3.0 && distance < 10.0) {
                this.triggerDash();
                this.triggerAnim("controller", "animation.model.dash");
                dashCooldown = 80;
            }

            // Dash and special effects run on every call while their flag is true, so their area
            // damage repeats for as long as a player stays in range.
            if (isDashing) performDash(target);

            // The draw with bound 10 happens on every call with a live Player target. The special
            // starts only when it returns 0 and the target is between 4.0 and 10.0 blocks away.
            int chance = this.m_9236_().m_213780_().m_188503_(10);
            if (!isSlashing && !isDashing && !isSpecial && specialCooldown <= 0 && distance < 10.0 && distance > 4.0 && chance == 0) {
                this.triggerSpecial();
                this.triggerAnim("controller", "animation.model.special");
                specialCooldown = 140;
            }

            if (isSpecial) {
                performSpecial();
            }

            // Path requests are sent only when f_19797_ is a multiple of 10, the distance is over
            // 2.5 and no move is active. Speed is 2.0 beyond 10 blocks, else 1.5; at 12 blocks it
            // is 2.0, at 6 blocks 1.5.
            if (this.f_19797_ % 10 == 0) {
                if (distance > 2.5 && !isSlashing && !isDashing && !isSpecial) {
                    double speed = distance > 10.0 ? 2.0 : 1.5;
                    this.m_21573_().m_5624_(target, speed);
                }
            }
        }
    }

    private void performSlash(Player target) {
        // Damage and particles happen only on a ServerLevel; otherwise the slash does nothing.
        if (!(this.m_9236_() instanceof ServerLevel server)) return;

        double range = 5.0;
        float coneAngle = 60.0F;

        Vec3 forward = this.m_20154_().m_82541_();
        // Candidates are living Players in the bounding box grown by m_82377_(5.0, 1.0, 5.0) and
        // filtered by m_6084_.
        AABB area = this.m_20191_().m_82377_(range, 1.0, range);
        List<Player> targets = this.m_9236_().m_6443_(Player.class, area, LivingEntity::m_6084_);

        for (Player p : targets) {
            Vec3 toTarget = p.m_20182_().m_82546_(this.m_20182_()).m_82541_();
            // acos of forward.m_82526_(toTarget), in degrees. A value of 1 gives 0 degrees
            // (straight ahead) and 0 gives 90, which is outside the 60 limit, so the hit area
            // spans 60 degrees to each side. Each player in it takes 10 damage.
            double angle = Math.toDegrees(Math.acos(forward.m_82526_(toTarget)));

            if (angle <= coneAngle) {
                p.m_6469_(this.m_269291_().m_269333_(this), 10.0F);
            }
        }

        // right comes from forward.m_82537_ with world up, normalised; with forward it gives the
        // two axes of the arc, drawn one block above the guard.
        Vec3 right = forward.m_82537_(new Vec3(0, 1, 0)).m_82541_();
        Vec3 start = this.m_20182_().m_82520_(0, 1, 0);

        int count = 30;
        double radius = 2.5;

        // Half-circle arc of particles in front of the guard
        for (int i = 0; i <= count; i++) {
            // 31 points (i from 0 to 30) in steps of 6 degrees. i=0 sits 2.5 along right, i=15
            // sits 2.5 along forward, and i=30 sits 2.5 opposite right.
            double angle = Math.toRadians((180.0 / count) * i);
            double xOffset = Math.cos(angle) * radius;
            double zOffset = Math.sin(angle) * radius;

            Vec3 particlePos = start.m_82549_(right.m_82490_(xOffset)).m_82549_(forward.m_82490_(zOffset));

            server.m_8767_(ModParticles.DARK.get(), particlePos.f_82479_, particlePos.f_82480_, particlePos.f_82481_, 2, 0.05, 0.05, 0.05, 0.02);
            server.m_8767_(ParticleTypes.f_123810_, particlePos.f_82479_, particlePos.f_82480_, particlePos.f_82481_, 4, 0.0, 0.0, 0.0, 0.01);
        }

        // Plays once per slash, since performSlash runs only on the hit count.
        server.m_5594_(null, this.m_20183_(), ModSounds.HARMONY_SLASH.get(), SoundSource.PLAYERS, 1.0F, 1.0F);
    }

    private void performDash(Player target) {
        // On the triggering call the velocity is set to 3.0 toward the target; the damping below
        // scales its horizontal part to 2.7 before the call ends.
        if (dashTimer == 10) {
            Vec3 forward = target.m_20182_().m_82546_(this.m_20182_()).m_82541_();
            this.m_20256_(forward.m_82490_(3.0));
        }

        // Recomputed on every call, so the helix and the frame follow the target as it moves.
        Vec3 forward = target.m_20182_().m_82546_(this.m_20182_()).m_82541_();
        Vec3 right = forward.m_82537_(new Vec3(0, 1, 0)).m_82541_();
        Vec3 up = right.m_82537_(forward).m_82541_();

        Vec3 vel = this.m_20184_();
        // Horizontal velocity is multiplied by 0.9 on each dash call, and y is kept unchanged.
        this.m_20256_(vel.m_82542_(0.9, 1.0, 0.9));

        if (this.m_9236_() instanceof ServerLevel server) {
            double radius = 1.5;
            double pitch = 0.15;
            int steps = 40;
            double rotations = 2.0;

            // Double helix of particles along the dash direction
            for (int step = 0; step < steps; step++) {
                // 40 steps over 2 turns: each step turns the angle by 4π/40 (18 degrees) and moves
                // 0.15 along forward, reaching 5.85 at step 39.
                double progress = (double) step / steps;
                double angle = progress * Math.PI * 2 * rotations;

                double x1 = Math.cos(angle) * radius;
                double y1 = Math.sin(angle) * radius;
                double z = progress * (pitch * steps);

                // The second strand sits half a turn opposite and 0.075 further along forward, so
                // the two particle types interleave.
                double x2 = Math.cos(angle + Math.PI) * radius;
                double y2 = Math.sin(angle + Math.PI) * radius;

                Vec3 pos1 = this.m_20182_().m_82520_(0, 1, 0)
                        .m_82549_(right.m_82490_(x1))
                        .m_82549_(up.m_82490_(y1))
                        .m_82549_(forward.m_82490_(z));

                Vec3 pos2 = this.m_20182_().m_82520_(0, 1, 0)
                        .m_82549_(right.m_82490_(x2))
                        .m_82549_(up.m_82490_(y2))
                        .m_82549_(forward.m_82490_(z + pitch / 2.0));

                server.m_8767_(ModParticles.DARK.get(), pos1.f_82479_, pos1.f_82480_, pos1.f_82481_, 1, 0.0, 0.0, 0.0, 0.0);
                server.m_8767_(ParticleTypes.f_123810_, pos2.f_82479_, pos2.f_82480_, pos2.f_82481_, 1, 0.0, 0.0, 0.0, 0.0);
            }

            // On every dash call, each living Player in the bounding box grown by 1.5 takes 8
            // damage. It also gets m_5997_ with x and z from a 0.4-long vector away from the guard
            // and a fixed 0.1 for y.
            AABB area = this.m_20191_().m_82400_(1.5);
            List<Player> targets = this.m_9236_().m_6443_(Player.class, area, LivingEntity::m_6084_);

            for (Player p : targets) {
                p.m_6469_(this.m_269291_().m_269333_(this), 8.0F);
                Vec3 kb = p.m_20182_().m_82546_(this.m_20182_()).m_82541_().m_82490_(0.4);
                p.m_5997_(kb.f_82479_, 0.1, kb.f_82481_);
            }

            // The sound plays only on the triggering call.
            if (dashTimer == 10) {
                server.m_5594_(null, this.m_20183_(), ModSounds.TWO_SIDE_DASH.get(), SoundSource.PLAYERS, 1.0F, 1.0F);
            }
        }

        // At count 1, if m_20096_ is false and the effect is absent, NO_FALL_DAMAGE is added for
        // 200 ticks at amplifier 0 with ambient, visible and icon all false. Whenever m_20096_ is
        // true on a dash call, the effect is removed.
        if (!this.m_20096_() && dashTimer == 1 && !this.m_21023_(ModEffects.NO_FALL_DAMAGE.get())) {
            this.m_7292_(new MobEffectInstance(ModEffects.NO_FALL_DAMAGE.get(), 200, 0, false, false, false));
        } else if (this.m_20096_()) {
            this.m_21195_(ModEffects.NO_FALL_DAMAGE.get());
        }
    }

    private void performSpecial() {
        if (!(this.m_9236_() instanceof ServerLevel server)) return;

        Vec3 center = this.m_20182_().m_82520_(0, 1, 0);
        this.m_20334_(0, 0, 0);

        // specialTimer counts down from 60. Counts 60 to 41 take the first branch, 40 to 21 the
        // second, and 20 or below the third.
        int tick = specialTimer;

        // Фаза 1 — взрывные слэши и сфера
        if (tick > 40) {
            // Four rounds of 30 random points on a 2.5 radius shell, so each call in this phase
            // sends 120 positions per particle type and plays four sounds.
            int slashes = 4;
            int points = 30;
            double radius = 2.5;

            for (int s = 0; s < slashes; s++) {
                server.m_5594_(null, this.m_20183_(), ModSounds.HARMONY_SLASH.get(), SoundSource.HOSTILE, 0.6F, 1.0F);
                for (int i = 0; i < points; i++) {
                    double theta = server.f_46441_.m_188500_() * Math.PI * 2;
                    double phi = server.f_46441_.m_188500_() * Math.PI;
                    Vec3 offset = new Vec3(
                            Math.sin(phi) * Math.cos(theta),
                            Math.cos(phi),
                            Math.sin(phi) * Math.sin(theta)
                    ).m_82490_(radius);

                    Vec3 pos = center.m_82549_(offset);
                    server.m_8767_(ModParticles.DARK.get(), pos.f_82479_, pos.f_82480_, pos.f_82481_, 1, 0, 0, 0, 0.02);
                    server.m_8767_(ParticleTypes.f_123810_, pos.f_82479_, pos.f_82480_, pos.f_82481_, 1, 0, 0, 0, 0.02);
                }
            }
        }

        // Фаза 2 — фибоначчи сфера
        else if (tick > 20) {
            // Radius grows as the count falls: count 40 gives 1.5, count 30 gives 2.5, count 21
            // gives 3.4.
            double progress = (40 - tick) / 20.0;
            double radius = 1.5 + progress * 2.0;
            int particles = 90;

            for (int i = 0; i < particles; i++) {
                // i=0 gives phi = acos(1 - 1/90), near the top pole, and i=89 is near the bottom
                // pole. theta advances by π(1+√5) per index, which spreads the 90 points around
                // the shell.
                double phi = Math.acos(1 - 2.0 * (i + 0.5) / particles);
                double theta = Math.PI * (1 + Math.sqrt(5)) * i;

                Vec3 dir = new Vec3(
                        Math.sin(phi) * Math.cos(theta),
                        Math.cos(phi),
                        Math.sin(phi) * Math.sin(theta)
                );

                Vec3 pos = center.m_82549_(dir.m_82490_(radius));
                server.m_8767_(ModParticles.DARK.get(), pos.f_82479_, pos.f_82480_, pos.f_82481_, 1, 0, 0, 0, 0.01);
                server.m_8767_(ParticleTypes.f_123810_, pos.f_82479_, pos.f_82480_, pos.f_82481_, 1, 0, 0, 0, 0.01);
            }
        }

        // Фаза 3 — взрыв
        else {
            int particles = 120;
            double baseRadius = 3.0;
            // normalized rises from 0 at count 20 to 1 at count 0, and the clamp keeps it in [0,
            // 1]. Radius goes from 3.0 to 6.0 and the motion scale from 0.15 to 0.40; count 10
            // gives 4.5 and 0.275.
            double normalized = (20 - tick) / 20.0;
            normalized = Mth.m_14008_(normalized, 0.0, 1.0);

            for (int i = 0; i < particles; i++) {
                double phi = Math.acos(1 - 2.0 * (i + 0.5) / particles);
                double theta = Math.PI * (1 + Math.sqrt(5)) * i;

                Vec3 dir = new Vec3(
                        Math.sin(phi) * Math.cos(theta),
                        Math.cos(phi),
                        Math.sin(phi) * Math.sin(theta)
                );

                Vec3 pos = center.m_82549_(dir.m_82490_(baseRadius + normalized * 3.0));
                Vec3 motion = dir.m_82490_(0.15 + normalized * 0.25);

                server.m_8767_(ModParticles.DARK.get(), pos.f_82479_, pos.f_82480_, pos.f_82481_, 1, motion.f_82479_, motion.f_82480_, motion.f_82481_, 0.05);
                server.m_8767_(ParticleTypes.f_123810_, pos.f_82479_, pos.f_82480_, pos.f_82481_, 1, motion.f_82479_, motion.f_82480_, motion.f_82481_, 0.05);
            }
        }

        // Count 10 falls inside the third phase, so this sound plays once per special.
        if (specialTimer == 10) {
            server.m_5594_(null, this.m_20183_(), ModSounds.ESSENCE_OF_CREATION.get(), SoundSource.HOSTILE, 1.0F, 1.0F);
        }

        // In all three phases, every call deals 14 damage to each living Player in the bounding
        // box grown by 4.0.
        double damageRadius = 4.0;
        AABB area = this.m_20191_().m_82400_(damageRadius);
        List<Player> targets = this.m_9236_().m_6443_(Player.class, area, LivingEntity::m_6084_);

        for (Player p : targets) {
            p.m_6469_(this.m_269291_().m_269333_(this), 14.0F);
        }

        // The same fall-protection rule as the dash, keyed to the special's count of 1.
        if (!this.m_20096_() && specialTimer == 1 && !this.m_21023_(ModEffects.NO_FALL_DAMAGE.get())) {
            this.m_7292_(new MobEffectInstance(ModEffects.NO_FALL_DAMAGE.get(), 200, 0, false, false, false));
        } else if (this.m_20096_()) {
            this.m_21195_(ModEffects.NO_FALL_DAMAGE.get());
        }
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The name "controller" and the four triggerable keys must match the strings passed to
        // triggerAnim in m_8024_. Flags are checked in order, so the special outranks slash, dash
        // and attack. Moving states compare m_165925_ of the velocity: run above 0.08, walk above
        // 0.01, idle otherwise.
        controllers.add(new AnimationController<>(this, "controller", 0, state -> {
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
                    if (state.isMoving()) {
                        double speed = this.m_20184_().m_165925_();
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
    public void m_6667_(@NotNull DamageSource source) {
        // Outside a ServerLevel, death runs unchanged with no dialog.
        if (!(this.m_9236_() instanceof ServerLevel)) {
            super.m_6667_(source);
            return;
        }
        // Only a ServerPlayer returned by source.m_7639_() gets the dialog; other sources die
        // normally. Every branch ends in super.m_6667_, after any messages are sent.
        if (source.m_7639_() instanceof ServerPlayer player) {
            this.deathHandled = true;
            UUID playerId = player.m_20148_();
            // A UUID already in this class's static playerChoice skips all choice handling.
            if (playerChoice.containsKey(playerId)) {
                super.m_6667_(source);
                return;
            }
            // A player whose ModCommandRegisterEvent context is already CHOICE gets the red text
            // message instead of the dialog.
            if (ModCommandRegisterEvent.activeContext.get(playerId) == ChoiceContext.CHOICE
                    || (playerChoice.containsKey(playerId) && !OrbOfHarmonyItem.isBossDefeated(playerId))) {
                player.m_5661_(Component.m_237113_("§cВы уже выбрали или находитесь в бою!"), true);
                super.m_6667_(source);
                return;
            }
            // Two dialog lines, then three red replies with hover text; clicking a reply runs
            // /spawn_light, /spawn_dark or /spawn_both.
            player.m_213846_(Component.m_237115_("entity.fentriummod.guard_of_harmony.dialog1"));
            player.m_213846_(Component.m_237115_("entity.fentriummod.guard_of_harmony.dialog2"));
            player.m_213846_(Component.m_237115_("entity.fentriummod.guard_of_harmony.answer1")
                    .m_130938_(style -> style
                            .m_131142_(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/spawn_light"))
                            .m_131144_(new HoverEvent(HoverEvent.Action.f_130831_,
                                    Component.m_237115_("entity.fentriummod.guard_of_harmony.answer1.1")))
                            .m_131140_(ChatFormatting.RED)
                    )
            );
            player.m_213846_(Component.m_237115_("entity.fentriummod.guard_of_harmony.answer2")
                    .m_130938_(style -> style
                            .m_131142_(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/spawn_dark"))
                            .m_131144_(new HoverEvent(HoverEvent.Action.f_130831_,
                                    Component.m_237115_("entity.fentriummod.guard_of_harmony.answer2.1")))
                            .m_131140_(ChatFormatting.RED)
                    )
            );
            player.m_213846_(Component.m_237115_("entity.fentriummod.guard_of_harmony.answer3")
                    .m_130938_(style -> style
                            .m_131142_(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/spawn_both"))
                            .m_131144_(new HoverEvent(HoverEvent.Action.f_130831_,
                                    Component.m_237115_("entity.fentriummod.guard_of_harmony.answer3.1")))
                            .m_131140_(ChatFormatting.RED)
                    )
            );
            // Setting the context to CHOICE sends a later kill by the same player into the branch
            // above. The UUID is removed from ModCommandRegisterEvent.playerChoice, a different
            // map from this class's playerChoice, and OrbOfHarmonyItem records the defeat.
            ModCommandRegisterEvent.activeContext.put(playerId, ChoiceContext.CHOICE);
            ModCommandRegisterEvent.playerChoice.remove(playerId);
            OrbOfHarmonyItem.markBossDefeated(playerId);
            super.m_6667_(source);
        } else {
            super.m_6667_(source);
        }
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    @Override
    protected @NotNull ResourceLocation m_7582_() {
        return new ResourceLocation("fentriummod", "entities/guard_of_harmony");
    }
}
