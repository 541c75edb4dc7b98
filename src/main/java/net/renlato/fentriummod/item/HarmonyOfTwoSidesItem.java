/*
 * Implements a sword with three abilities (slash, dash, special) chosen when it is used and
 * carried out over the following ticks. The use method only arms an ability: it writes a
 * remaining-tick counter under one of the Taint keys and a cooldown under "cd_" plus the ability
 * name, both in the stack's own tag. The per-tick method runs only for a Player while the selected
 * flag is true. It counts the three cooldowns down, reports any still running to a ServerPlayer,
 * and then runs whichever counters are above zero. All state lives in the stack's tag, so the use
 * and tick methods talk to each other only through those keys.
 */
package net.renlato.fentriummod.item;

import java.util.List;

import net.renlato.fentriummod.network.packet.CtrlAbilityC2SPacket;
import net.renlato.fentriummod.registry.ModEffects;
import net.renlato.fentriummod.registry.ModParticles;
import net.renlato.fentriummod.registry.ModSounds;
import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class HarmonyOfTwoSidesItem extends SwordItem {
    /**
     * These keys hold ticks of effect still to run for an armed ability. They are separate from
     * the "cd_slash", "cd_dash" and "cd_special" cooldown counters.
     */
    private static final String TAG_SLASH_TICKS = "TaintSlashTicks";
    private static final String TAG_DASH_TICKS = "TaintDashTicks";
    private static final String TAG_SPECIAL_TICKS = "TaintSpecialTicks";

    public HarmonyOfTwoSidesItem() {
        // 6 and -2.4F are the attack damage and attack speed modifiers that SwordItem's
        // constructor takes alongside the tier.
        super(ModItemTier.FENTRIUM, 6, -2.4F, new Properties().m_41503_(1600));
    }

    // Cooldown helpers, stored in the stack's NBT
    private void setCooldown(ItemStack stack, String key, int ticks) {
        // The "cd_" prefix must match in setCooldown, getCooldown and tickCooldown, or a cooldown
        // would be written under one key and drained or read under another.
        CompoundTag tag = stack.m_41784_();
        tag.m_128405_("cd_" + key, ticks);
    }

    private int getCooldown(ItemStack stack, String key) {
        CompoundTag tag = stack.m_41784_();
        return tag.m_128451_("cd_" + key);
    }

    private boolean isOnCooldown(ItemStack stack, String key) {
        return getCooldown(stack, key) > 0;
    }

    /**
     * Decrements by one and stops at zero, so a cooldown never goes negative. It takes the tag
     * directly because the tick method has already fetched it.
     */
    private void tickCooldown(CompoundTag tag, String key) {
        // Update cooldowns in tick
        String cooldownKey = "cd_" + key;
        int value = tag.m_128451_(cooldownKey);
        if (value > 0) {
            tag.m_128405_(cooldownKey, value - 1);
        }
    }

    @Override
    public void m_7373_(@NotNull ItemStack stack, @Nullable Level level, List<Component> tooltip, @NotNull TooltipFlag flag) {
        tooltip.add(Component.m_237115_("item.fentriummod.harmony_of_two_sides_tooltip1").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237115_("item.fentriummod.harmony_of_two_sides_tooltip2").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237115_("item.fentriummod.harmony_of_two_sides_tooltip3").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237115_("item.fentriummod.harmony_of_two_sides_tooltip4").m_130940_(ChatFormatting.GRAY));
    }

    @Override
    public @NotNull InteractionResultHolder<ItemStack> m_7203_(@NotNull Level level, Player player, @NotNull InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        CompoundTag tag = stack.m_41784_();
        boolean activated = false;

        if (player.m_6144_()) {
            if (!isOnCooldown(stack, "special")) {
                tag.m_128405_(TAG_SPECIAL_TICKS, 60);
                setCooldown(stack, "special", 200);
                activated = true;
            }
        } else if (CtrlAbilityC2SPacket.isAbilityKeyDown(player)) {
            if (!isOnCooldown(stack, "dash")) {
                tag.m_128405_(TAG_DASH_TICKS, 6);
                setCooldown(stack, "dash", 120);
                activated = true;
            }
        } else {
            if (!isOnCooldown(stack, "slash")) {
                tag.m_128405_(TAG_SLASH_TICKS, 1);
                setCooldown(stack, "slash", 80);
                activated = true;
            }
        }

        // m_19092_ is returned only when a counter was armed; otherwise m_19098_. In both cases
        // the same stack is returned, changed only in its tag.
        return activated ? InteractionResultHolder.m_19092_(stack, level.m_5776_()) : InteractionResultHolder.m_19098_(stack);
    }

    @Override
    public void m_6883_(@NotNull ItemStack stack, @NotNull Level level,
                      @NotNull Entity entity, int slot, boolean selected) {
        // Everything after this, including the cooldown countdown, is skipped unless the holder is
        // a Player and selected is true, so cooldowns do not drain otherwise.
        if (!(entity instanceof Player player) || !selected) return;

        CompoundTag tag = stack.m_41784_();

        // Update cooldowns every tick
        tickCooldown(tag, "slash");
        tickCooldown(tag, "dash");
        tickCooldown(tag, "special");

        // Display remaining cooldowns if server side
        if (player instanceof ServerPlayer serverPlayer) {
            StringBuilder message = new StringBuilder();
            int slash = getCooldown(stack, "slash");
            int dash = getCooldown(stack, "dash");
            int special = getCooldown(stack, "special");

            if (slash > 0) {
                // Ticks are divided by 20.0 and printed with one decimal; for example, 30 ticks
                // gives "Slash: 1.5s ".
                message.append("§cSlash: ").append(String.format("%.1f", slash / 20.0)).append("s ");
            }
            if (dash > 0) {
                message.append("§cDash: ").append(String.format("%.1f", dash / 20.0)).append("s ");
            }
            if (special > 0) {
                message.append("§cSpecial: ").append(String.format("%.1f", special / 20.0)).append("s");
            }

            // Text is sent only while at least one cooldown is above zero, so nothing is sent once
            // all three reach zero.
            if (!message.isEmpty()) {
                serverPlayer.m_5661_(Component.m_237113_(message.toString()), true);
            }
        }

        // Handle Slash
        if (tag.m_128451_(TAG_SLASH_TICKS) > 0) {
            // The counter is cleared before any effect runs, so one arming produces exactly one
            // slash.
            tag.m_128405_(TAG_SLASH_TICKS, 0);
            double range = 5.0;
            float coneAngle = 60.0f;
            // The box grows 5 horizontally and 1 vertically. The distance test in the filter then
            // drops entities standing in the box's corners.
            AABB area = player.m_20191_().m_82377_(range, 1.0, range);

            List<LivingEntity> targets = level.m_6443_(LivingEntity.class, area,
                    e -> {
                        if (e == player) return false;
                        if (!e.m_6084_()) return false;
                        if (e.m_7307_(player) || e.m_20270_(player) > range) return false; // allies are spared, and the box's corners lie past the range

                        // Both vectors are normalized, so acos of their dot product is the angle
                        // between the look direction and the target. A limit of 60 means a
                        // 120-degree cone. A target directly to the side gives a dot of 0, which
                        // is 90 degrees, and is excluded.
                        Vec3 toTarget = e.m_20182_().m_82546_(player.m_20182_()).m_82541_();
                        Vec3 look = player.m_20154_().m_82541_();
                        double angle = Math.toDegrees(Math.acos(look.m_82526_(toTarget)));
                        return angle <= coneAngle;
                    });

            for (LivingEntity living : targets) {
                if (living == player) continue;

                // Each target takes 8 damage. m_147240_ then receives strength 1.0 and the
                // horizontal offset from the target to the player.
                living.m_6469_(player.m_269291_().m_269075_(player), 8.0f);
                living.m_147240_(1.0,
                        player.m_20185_() - living.m_20185_(),
                        player.m_20189_() - living.m_20189_());
            }

            // Arc of particles in front of the player
            if (level instanceof ServerLevel serverLevel) {
                int count = 30;
                double radius = 2.5;
                // Maps a value in [0,1) to [-0.5,0.5), which rotates the whole arc by up to half a
                // radian either way.
                double offset = (player.m_217043_().m_188500_() * 2.0 - 1.0) * 0.5;
                Vec3 forward = player.m_20154_();
                Vec3 right = forward.m_82537_(new Vec3(0, 1, 0)).m_82541_();
                Vec3 start = player.m_146892_().m_82492_(0, 0.3, 0);

                // Inclusive bounds give 31 points, 6 degrees apart. Angle 0 sits 2.5 along right,
                // 90 sits 2.5 along forward and 180 sits 2.5 along minus right, so the arc sweeps
                // around the front of the player.
                for (int i = 0; i <= count; i++) {
                    double angle = Math.toRadians(0 + 180.0 / count * i);
                    double rotate = angle + offset;

                    double xOffset = Math.cos(rotate) * radius;
                    double zOffset = Math.sin(rotate) * radius;
                    Vec3 arcOffset = right.m_82490_(xOffset).m_82549_(forward.m_82490_(zOffset));
                    Vec3 particlePos = start.m_82549_(arcOffset);

                    serverLevel.m_8767_(ModParticles.DARK.get(),
                            particlePos.f_82479_, particlePos.f_82480_, particlePos.f_82481_,
                            2, 0.05, 0.05, 0.05, 0.02);
                    serverLevel.m_8767_(ParticleTypes.f_123810_,
                            particlePos.f_82479_, particlePos.f_82480_, particlePos.f_82481_,
                            4, 0, 0.05, 0, 0.01);
                }
                // The sound is inside the ServerLevel branch, so the slash plays it only there.
                level.m_5594_(null, player.m_20183_(), ModSounds.HARMONY_SLASH.get(),
                        SoundSource.PLAYERS, 1.0f, 1.0f);
            }
        }

        // Handle Dash
        int dashTicks = tag.m_128451_(TAG_DASH_TICKS);
        if (dashTicks > 0) {
            // The dash runs once per tick for 6 ticks after arming, and each tick overwrites the
            // player's velocity.
            tag.m_128405_(TAG_DASH_TICKS, dashTicks - 1);

            Vec3 forward = player.m_20154_().m_82541_();
            Vec3 right = forward.m_82537_(new Vec3(0, 1, 0)).m_82541_();
            // up is right crossed with forward, completing a frame around the look direction for
            // the spiral offsets.
            Vec3 up = right.m_82537_(forward).m_82541_();

            // Movement
            double speed = 2.0;
            double yFactor = 0.5;
            // Horizontal components are doubled, while vertical motion is capped at 0.5 upward
            // only. Looking straight up gives min(2.0, 0.5) = 0.5, and looking straight down keeps
            // -2.0.
            Vec3 move = new Vec3(
                    forward.f_82479_ * speed,
                    Math.min(forward.f_82480_ * speed, yFactor),
                    forward.f_82481_ * speed
            );
            player.m_20256_(move);
            player.f_19789_ = 0;
            player.f_19864_ = true;
            // On the final dash tick, with m_20096_ false and no NO_FALL_DAMAGE already present, a
            // 200-tick instance is added. On any dash tick where m_20096_ is true, the effect is
            // removed instead.
            if (!player.m_20096_() && dashTicks == 1 && !player.m_21023_(ModEffects.NO_FALL_DAMAGE.get())) {
                player.m_7292_(new MobEffectInstance(
                        ModEffects.NO_FALL_DAMAGE.get(),
                        200,
                        0,
                        false,
                        false,
                        false
                ));
            } else if (player.m_20096_()) {
                player.m_21195_(ModEffects.NO_FALL_DAMAGE.get());
            }

            if (level instanceof ServerLevel serverLevel) {
                double radius = 1.5;           // 螺旋半径
                double pitch = 0.15;           // 螺旋间距
                int steps = 40;                // 粒子细分密度
                double rotations = 2.0;        // 旋转圈数

                // With 40 steps and 2 rotations the angle advances 18 degrees per step. z =
                // progress * 6 moves from 0 to 5.85 ahead of the player.
                for (int step = 0; step < steps; step++) {
                    double progress = (double) step / steps;
                    double angle = progress * Math.PI * 2 * rotations;

                    // 双螺旋对称坐标
                    double x1 = Math.cos(angle) * radius;
                    double y1 = Math.sin(angle) * radius;
                    double z = progress * (pitch * steps);

                    // Adding PI puts the second strand opposite the first; the extra pitch/2
                    // (0.075) pushes it slightly further forward.
                    double x2 = Math.cos(angle + Math.PI) * radius;
                    double y2 = Math.sin(angle + Math.PI) * radius;

                    // 转换到世界坐标
                    Vec3 pos1 = player.m_20182_()
                            .m_82520_(0, 1, 0)  // 提升到腰部高度
                            .m_82549_(right.m_82490_(x1))
                            .m_82549_(up.m_82490_(y1))
                            .m_82549_(forward.m_82490_(z));

                    Vec3 pos2 = player.m_20182_()
                            .m_82520_(0, 1, 0)
                            .m_82549_(right.m_82490_(x2))
                            .m_82549_(up.m_82490_(y2))
                            .m_82549_(forward.m_82490_(z + pitch/2)); // 相位差

                    // 生成双螺旋
                    serverLevel.m_8767_(ModParticles.DARK.get(),
                            pos1.f_82479_, pos1.f_82480_, pos1.f_82481_,
                            1, 0, 0, 0, 0);

                    serverLevel.m_8767_(ParticleTypes.f_123810_,
                            pos2.f_82479_, pos2.f_82480_, pos2.f_82481_,
                            1, 0, 0, 0, 0);
                }
            }

            // Attack logic
            AABB area = player.m_20191_().m_82400_(1.5);
            List<LivingEntity> targets = player.m_9236_().m_6443_(LivingEntity.class,
                    area,
                    e -> e != player && e.m_6084_() && !e.m_7307_(player)
            );

            for (LivingEntity target : targets) {
                if (target.m_6469_(player.m_269291_().m_269075_(player), 10.0f)) {
                    // Push-back is applied only when m_6469_ returns true. It is 0.4 horizontally
                    // away from the player with a fixed 0.1 upward.
                    Vec3 kb = target.m_20182_()
                            .m_82546_(player.m_20182_())
                            .m_82541_()
                            .m_82490_(0.4);
                    target.m_5997_(kb.f_82479_, 0.1, kb.f_82481_);
                }
            }
            // Unlike the slash, this sound sits outside any side check and is played on every dash
            // tick.
            level.m_5594_(null, player.m_20183_(), ModSounds.TWO_SIDE_DASH.get(),
                    SoundSource.PLAYERS, 1.0f, 1.0f);
        }

        // Handle Special Move
        int specialTicks = tag.m_128451_(TAG_SPECIAL_TICKS);
        if (specialTicks > 0) {
            tag.m_128405_(TAG_SPECIAL_TICKS, specialTicks - 1);
            // Velocity is zeroed on each of the 60 special ticks, holding the player in place for
            // the whole move.
            player.m_20256_(Vec3.f_82478_);

            // The cast assumes that a level whose f_46443_ is false is a ServerLevel.
            if (!level.f_46443_) {
                ServerLevel serverLevel = (ServerLevel) level;
                performEssenceOfCreation(serverLevel, player, specialTicks);
                // specialTicks was read before the decrement, so it equals 60 only on the first
                // tick after arming.
                if (specialTicks == 60) {  // 在技能开始时播放音效
                    level.m_5594_(null, player.m_20183_(), ModSounds.ESSENCE_OF_CREATION.get(),
                            SoundSource.PLAYERS, 1.0f, 1.0f);
                }
            }
        }
    }

    /**
     * tick counts down from 60 to 1. Ticks 60 to 41 draw random shells, 40 to 21 draw a growing
     * even sphere and 20 to 1 draw an outward burst. Damage is dealt on every call, whatever the
     * phase.
     */
    private void performEssenceOfCreation(ServerLevel level, Player player, int tick) {
        Vec3 center = player.m_20182_().m_82520_(0, 1, 0);

        // 阶段1：聚集阶段（3.0秒 -> 2.0秒）
        if (tick > 40) {
            // 全息屏障
            int slashes = 4;
            int points = 30;
            double radius = 2.5;

            // Each of the 4 passes plays a quieter slash sound and places 31 points at random
            // angles on a radius-2.5 sphere.
            for (int s = 0; s < slashes; s++) {
                level.m_5594_(null, player.m_20183_(), ModSounds.HARMONY_SLASH.get(),
                        SoundSource.PLAYERS, 0.5f, 1.0f);

                for (int i = 0; i <= points; i++) {
                    // 球坐标分布
                    double theta = level.f_46441_.m_188500_() * 2 * Math.PI;
                    double phi = level.f_46441_.m_188500_() * Math.PI;

                    double xOffset = Math.sin(phi) * Math.cos(theta) * radius;
                    double yOffset = Math.cos(phi) * radius;
                    double zOffset = Math.sin(phi) * Math.sin(theta) * radius;

                    Vec3 particlePos = center.m_82520_(xOffset, yOffset, zOffset);
                    spawnParticle(level, ModParticles.DARK.get(), particlePos, Vec3.f_82478_);
                    spawnParticle(level, ParticleTypes.f_123810_, particlePos, Vec3.f_82478_);
                }
            }
        }
        // 阶段2：过渡阶段（2.0秒 -> 1.0秒）
        else if (tick > 20) {
            // 能量稳定期
            double progress = Math.max(0, (40 - tick)/20.0);
            double radius = 1.0 + progress; // 半径逐渐扩大
            int numParticles = 100;

            for (int i = 0; i < numParticles; i++) {
                // 使用斐波那契球面算法使粒子均匀分布
                double phi = Math.acos(1 - 2*(i + 0.5)/numParticles);
                double theta = Math.PI * (1 + Math.sqrt(5)) * i;

                Vec3 pos = center.m_82520_(
                        radius * Math.sin(phi) * Math.cos(theta),
                        radius * Math.cos(phi),
                        radius * Math.sin(phi) * Math.sin(theta)
                );

                // 静止粒子
                spawnParticle(level, ModParticles.DARK.get(), pos, Vec3.f_82478_);
                spawnParticle(level, ParticleTypes.f_123810_, pos, Vec3.f_82478_);
            }
        }
        // 阶段3：爆发阶段（最后1秒）
        else {
            // 奇点爆发
            int numParticles = 120;
            double radius = 3.0;
            double baseSpeed = 0.15;
            double acceleration = 0.02;
            // normalized runs from 0 at tick 20 to 0.95 at tick 1, so the burst radius grows from
            // 3.0 to 5.85.
            double normalized = (20.0 - tick)/20.0;
            normalized = Mth.m_14008_(normalized, 0, 1); // 确保插值在0-1之间

            for (int i = 0; i < numParticles; i++) {
                // 斐波那契球面分布
                double phi = Math.acos(1 - 2*(i + 0.5)/numParticles);
                double theta = Math.PI * (1 + Math.sqrt(5)) * i;

                // 计算方向向量
                Vec3 dir = new Vec3(
                        Math.sin(phi) * Math.cos(theta),
                        Math.cos(phi),
                        Math.sin(phi) * Math.sin(theta)
                );

                // 计算位置（从球面向外扩张）
                Vec3 pos = center.m_82549_(dir.m_82490_(radius + normalized*3));

                // 加速运动
                double speed = baseSpeed + acceleration * Math.pow(normalized*10, 2);
                Vec3 motion = dir.m_82490_(speed);

                spawnParticle(level, ModParticles.DARK.get(), pos, motion);
                spawnParticle(level, ParticleTypes.f_123810_, pos, motion);
            }
        }

        // 伤害检测
        double radius = 3.0;
        AABB area = player.m_20191_().m_82400_(radius);
        List<LivingEntity> targets = level.m_6443_(LivingEntity.class, area,
                e -> e != player && e.m_6084_() && !e.m_7307_(player));

        for (LivingEntity target : targets) {
            // This runs on every one of the 60 special ticks, dealing 20 damage each time to every
            // non-allied living entity in the player's box inflated by 3.
            target.m_6469_(player.m_269291_().m_269075_(player), 20.0f);
        }
    }

    /**
     * On a ServerLevel the motion vector fills the same argument slots the slash code uses for
     * offsets, with a count of 1 and 0.01 last. Any other Level receives the motion through
     * m_7106_. Callers in this class always pass a ServerLevel.
     */
    private void spawnParticle(Level level, @NotNull SimpleParticleType particle, Vec3 pos, Vec3 motion) {
        if (level instanceof ServerLevel server) {
            server.m_8767_(
                    particle,
                    pos.f_82479_, pos.f_82480_, pos.f_82481_,
                    1,
                    motion.f_82479_, motion.f_82480_, motion.f_82481_,
                    0.01
            );
        } else {
            level.m_7106_(
                    particle,
                    pos.f_82479_, pos.f_82480_, pos.f_82481_,
                    motion.f_82479_, motion.f_82480_, motion.f_82481_
            );
        }
    }
}
