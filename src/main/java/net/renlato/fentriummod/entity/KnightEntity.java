/*
 * Runs a melee mob that turns toward its living target, starts a timed strike within 2.5 blocks
 * and otherwise re-paths toward the target every ten ticks. customServerAiStep starts a strike by
 * setting isAttacking, attackTimer and attackCooldown, and tick() counts the two timers down after
 * the AI step has run. The GeckoLib controller plays the strike while isAttacking holds; otherwise
 * it loops a move or idle animation.
 */
package net.renlato.fentriummod.entity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public class KnightEntity extends PathfinderMob implements GeoEntity {
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    private int attackCooldown = 0; // quanti tick aspettare tra un attacco e l'altro
    /**
     * Times the strike: damage is checked when it reads 10, and tick() clears isAttacking once it
     * reaches 0.
     */
    private int attackTimer = 0;
    private boolean isAttacking = false;

    public KnightEntity(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return PathfinderMob.createMobAttributes()
                .add(Attributes.MAX_HEALTH, 100.0D)
                .add(Attributes.MOVEMENT_SPEED, 0.25D)
                .add(Attributes.ATTACK_DAMAGE, 6.0D)
                .add(Attributes.FOLLOW_RANGE, 64.0D);
    }

    @Override
    protected void registerGoals() {
        this.goalSelector.addGoal(0, new FloatGoal(this));
        this.targetSelector.addGoal(1, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }
    @Override
    public void tick() {
        // super.tick() runs the AI step first, so a strike started this tick already drops from 20
        // to 19 here. The hit check at 10 then falls ten ticks after the trigger.
        super.tick();

        if (attackCooldown > 0) {
            attackCooldown--;
        }

        if (attackTimer > 0) {
            attackTimer--;
        }

        // reset finale evita attacco infinito
        if (attackTimer == 0) {
            isAttacking = false;
        }
    }

    @Override
    protected void customServerAiStep() {
        super.customServerAiStep();

        // Any living target is handled here, though the target goal only ever picks players.
        LivingEntity target = this.getTarget();
        if (target != null && target.isAlive()) {
            Vec3 dir = target.position().subtract(this.position());
            // This is the full 3D distance, while the yaw below uses only x and z.
            double distance = dir.length();

            // Rotazione orizzontale verso il bersaglio
            float yaw = (float) (Mth.atan2(dir.z, dir.x) * (180F / Math.PI)) - 90.0F;
            // The mob turns at most 6 degrees a tick, and body and head follow the same rotation.
            this.setYRot(Mth.approachDegrees(this.getYRot(), yaw, 6.0F));
            this.yBodyRot = this.getYRot();
            this.yHeadRot = this.getYRot();

            // Attacca se davvero vicino
            if (!isAttacking && attackCooldown <= 0 && distance <= 2.5) {
                // The 35-tick cooldown outlasts the 20-tick strike, leaving 15 ticks before the
                // next strike can start.
                isAttacking = true;
                attackTimer = 20; // durata animazione (1s)
                attackCooldown = 35; // cooldown di 35 tick
                this.swing(InteractionHand.MAIN_HAND);
                this.triggerAnim("controller", "attack");
            }

            // Danno al tick giusto
            if (isAttacking && attackTimer == 10 && distance <= 3.0) {
                // The target must still be within 3.0 on that exact tick; if it has moved farther
                // away, the swing deals nothing.
                this.doHurtTarget(target);
            }

            // Movimento solo se non sta attaccando
            if (!isAttacking && distance > 2.5 && this.tickCount % 10 == 0) {
                // Re-pathing happens every 10 ticks with a speed modifier of 1.2 applied to the
                // 0.25 base speed.
                this.getNavigation().moveTo(target, 1.2);
            }
        }
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // A transition length of 0 switches instantly. The triggerable name "attack" matches the
        // triggerAnim call in customServerAiStep.
        controllers.add(new AnimationController<>(this, "controller", 0, state -> {
            if (isAttacking) {
                return state.setAndContinue(RawAnimation.begin().thenPlay("attack"));
            } else if (state.isMoving()) {
                return state.setAndContinue(RawAnimation.begin().thenLoop("move"));
            } else {
                return state.setAndContinue(RawAnimation.begin().thenLoop("idle"));
            }
        }).triggerableAnim("attack", RawAnimation.begin().thenPlay("attack")));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    @Override
    protected @NotNull ResourceLocation getDefaultLootTable() {
        return new ResourceLocation("fentriummod", "entities/executioner_knight");
    }
}
