/*
 * A sword item with three abilities, each armed by the use handler and carried out by the per-tick
 * handler through the stack's tag. m_7203_ picks one ability. The m_6144_ branch arms the special,
 * the CtrlAbilityC2SPacket key arms the dash, and otherwise it arms the slash. If that ability's
 * cd_ counter is zero, it writes a nonzero Taint*Ticks value and a cooldown. m_6883_ runs only
 * while a player has the stack selected; it counts each cd_ counter down by one, shows the
 * remaining cooldowns, then runs any ability whose tick value is nonzero. Slash and special fire
 * once and reset their value to zero, while the dash spends one tick value per call.
 */
package net.renlato.fentriummod.item;

import java.util.List;

import net.renlato.fentriummod.network.packet.CtrlAbilityC2SPacket;
import net.renlato.fentriummod.registry.ModEffects;
import net.renlato.fentriummod.registry.ModSounds;
import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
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

public class LightBerdItem extends SwordItem {
    /**
     * Tag keys shared by the use handler, which arms an ability, and the per-tick handler, which
     * consumes it; cooldowns live under separate keys built from the prefix cd_.
     */
    private static final String TAG_SLASH_TICKS = "TaintSlashTicks";
    private static final String TAG_DASH_TICKS = "TaintDashTicks";
    private static final String TAG_SPECIAL_TICKS = "TaintSpecialTicks";

    public LightBerdItem() {
        super(ModItemTier.FENTRIUM, 6, -2.2f, new Properties()
                .m_41503_(1200));
    }

    /**
     * Cooldowns are kept as remaining ticks under "cd_" plus the ability key, e.g. cd_dash, so the
     * key strings passed here must match those given to getCooldown and tickCooldown.
     */
    private void setCooldown(ItemStack stack, String key, int ticks) {
        CompoundTag tag = stack.m_41784_();
        tag.m_128405_("cd_" + key, ticks);
    }

    private int getCooldown(ItemStack stack, String key) {
        CompoundTag tag = stack.m_41784_();

        return tag.m_128451_("cd_" + key);
    }

    /**
     * An ability is ready only once its counter has come down to zero.
     */
    private boolean isOnCooldown(ItemStack stack, String key) {
        return getCooldown(stack, key) > 0;
    }

    /**
     * Lowers the counter by one per call and stops at zero, so a cooldown of 80 needs 80 calls to
     * clear; values at zero or below are left unchanged.
     */
    private void tickCooldown(CompoundTag tag, String key) {
        String cooldownKey = "cd_" + key;
        int value = tag.m_128451_(cooldownKey);
        if (value > 0) {
            tag.m_128405_(cooldownKey, value - 1);
        }
    }

    @Override
    public void m_7373_(
            @NotNull ItemStack stack,
            @Nullable Level level,
            List<Component> tooltip,
            @NotNull TooltipFlag flag
    ) {
        tooltip.add(Component.m_237115_("item.fentriummod.lightberd_tooltip1")
                .m_130940_(ChatFormatting.WHITE));

        tooltip.add(Component.m_237115_("item.fentriummod.lightberd_tooltip2")
                .m_130940_(ChatFormatting.WHITE));

        tooltip.add(Component.m_237115_("item.fentriummod.lightberd_tooltip3")
                .m_130940_(ChatFormatting.WHITE));

        tooltip.add(Component.m_237115_("item.fentriummod.lightberd_tooltip4")
                .m_130940_(ChatFormatting.WHITE));
    }

    @Override
    public @NotNull InteractionResultHolder<ItemStack> m_7203_(
            @NotNull Level level,
            Player player,
            @NotNull InteractionHand hand
    ) {
        ItemStack stack = player.m_21120_(hand);
        CompoundTag tag = stack.m_41784_();
        // Stays false when the chosen ability is still cooling down, which selects the second
        // result holder instead of the first.
        boolean activated = false;

        // Only one ability is considered per use: the m_6144_ test wins over the ability key, and
        // slash is the fallback, so a special still on cooldown never falls through to a dash or
        // slash.
        if (player.m_6144_()) {
            if (!isOnCooldown(stack, "special")) {
                // Any positive value arms the special; the tick handler zeroes it on its first
                // pass, so 60 has no further meaning. Cooldown 200 ticks shows as 10.0 s in the
                // readout.
                tag.m_128405_(TAG_SPECIAL_TICKS, 60);
                setCooldown(stack, "special", 200);
                activated = true;
            }
        } else if (CtrlAbilityC2SPacket.isAbilityKeyDown(player)) {
            if (!isOnCooldown(stack, "dash")) {
                // Six tick values make the dash push the player on six consecutive selected ticks;
                // cooldown 120 shows as 6.0 s.
                tag.m_128405_(TAG_DASH_TICKS, 6);
                setCooldown(stack, "dash", 120);
                activated = true;
            }
        } else {
            if (!isOnCooldown(stack, "slash")) {
                // Cooldown 80 shows as 4.0 s.
                tag.m_128405_(TAG_SLASH_TICKS, 1);
                setCooldown(stack, "slash", 80);
                activated = true;
            }
        }

        return activated
                ? InteractionResultHolder.m_19092_(stack, level.m_5776_())
                : InteractionResultHolder.m_19098_(stack);
    }

    @Override
    public void m_6883_(
            @NotNull ItemStack stack,
            @NotNull Level level,
            @NotNull Entity entity,
            int slot,
            boolean selected
    ) {
        // Effects run only for a player with this stack selected, and cooldowns also count down
        // only then, so a stack left in another slot keeps its remaining cooldown.
        if (!(entity instanceof Player player)) return;
        if (!selected) return;

        CompoundTag tag = stack.m_41784_();

        tickCooldown(tag, "slash");
        tickCooldown(tag, "dash");
        tickCooldown(tag, "special");


        // Remaining ticks are shown as seconds with one decimal, e.g. 30 ticks / 20.0 gives
        // "1.5s"; only abilities still cooling down are listed.
        if (player instanceof ServerPlayer serverPlayer) {
            StringBuilder message = new StringBuilder();

            int slash = getCooldown(stack, "slash");
            int dash = getCooldown(stack, "dash");
            int special = getCooldown(stack, "special");

            if (slash > 0) {
                message.append("§cSlash: ")
                        .append(String.format("%.1f", slash / 20.0))
                        .append("s ");
            }

            if (dash > 0) {
                message.append("§cDash: ")
                        .append(String.format("%.1f", dash / 20.0))
                        .append("s ");
            }

            if (special > 0) {
                message.append("§cSpecial: ")
                        .append(String.format("%.1f", special / 20.0))
                        .append("s");
            }

            // No message is sent once all three counters are zero.
            if (!message.isEmpty()) {
                serverPlayer.m_5661_(Component.m_237113_(message.toString()), true);
            }
        }

        // Cleared before anything else, so each arming resolves into exactly one slash.
        if (tag.m_128451_(TAG_SLASH_TICKS) > 0) {
            tag.m_128405_(TAG_SLASH_TICKS, 0);

            double range = 6.0;
            float coneAngle = 60f;
            // The area extends by range on x and z but only 1.0 on y; the filter below trims it
            // further to a distance of 6 and a cone.
            AABB area = player.m_20191_().m_82377_(range, 1.0, range);

            List<LivingEntity> targets = level.m_6443_(
                    LivingEntity.class,
                    area,
                    e -> {
                        if (e == player) return false;
                        if (!e.m_6084_()) return false;
                        if (e.m_7307_(player) || e.m_20270_(player) > range) return false; // allies are spared, and the box's corners lie past the range

                        Vec3 toTarget = e.m_20182_().m_82546_(player.m_20182_()).m_82541_();
                        Vec3 look = player.m_20154_().m_82541_();

                        // With both vectors normalized, the dot product is the cosine of the angle
                        // between look direction and target, and acos returns 0 to 180 degrees.
                        // The 60-degree limit therefore makes a cone 120 degrees wide: a target
                        // straight ahead gives 0 and is hit, while one directly to the side gives
                        // 90 and is skipped.
                        double angle = Math.toDegrees(Math.acos(look.m_82526_(toTarget)));

                        return angle <= coneAngle;
                    }
            );

            for (LivingEntity target : targets) {
                if (target != player) {
                    target.m_6469_(player.m_269291_().m_269075_(player), 7.0f);
                    target.m_147240_(1.0,
                            player.m_20185_() - target.m_20185_(),
                            player.m_20189_() - target.m_20189_());
                }
            }

            if (level instanceof ServerLevel serverLevel) {
                int count = 30;
                double radius = 4.0;

                // Turns the whole arc by a random amount per slash: the expression maps 0 to -0.5
                // and 1 to 0.5 radians, about 29 degrees either way.
                double offset = (player.m_217043_().m_188500_() * 2.0 - 1.0) * 0.5;

                Vec3 forward = player.m_20154_();
                Vec3 right = forward.m_82537_(new Vec3(0, 1, 0)).m_82541_();

                Vec3 start = player.m_146892_().m_82492_(0, 0.3, 0);

                // i runs 0 to count inclusive, giving 31 points 6 degrees apart from 0 to 180
                // degrees. cos feeds the right axis and sin the forward axis, so before the offset
                // i = 0 sits 4 blocks to one side, i = 15 sits 4 blocks ahead and i = 30 sits 4
                // blocks to the other side, a half-circle in front of the player.
                for (int i = 0; i <= count; i++) {
                    double angle = Math.toRadians(0.0 + (180.0 / count) * i);

                    double rotate = angle + offset;

                    double xOffset = Math.cos(rotate) * radius;
                    double zOffset = Math.sin(rotate) * radius;

                    Vec3 arcOffset = right.m_82490_(xOffset)
                            .m_82549_(forward.m_82490_(zOffset));

                    Vec3 particlePos = start.m_82549_(arcOffset);

                    serverLevel.m_8767_(
                            ParticleTypes.f_123810_,
                            particlePos.f_82479_,
                            particlePos.f_82480_,
                            particlePos.f_82481_,
                            4,
                            0.0, 0.05, 0.0,
                            0.01
                    );
                }

                level.m_5594_(
                        null,
                        player.m_20183_(),
                        ModSounds.HARMONY_SLASH.get(),
                        SoundSource.PLAYERS,
                        1.0f,
                        1.0f
                );
            }
        }

        // Unlike slash and special, the dash value is decremented rather than cleared, so an
        // arming of 6 drives six passes; dashTicks keeps the pre-decrement value, so dashTicks ==
        // 1 marks the last pass.
        int dashTicks = tag.m_128451_(TAG_DASH_TICKS);
        if (dashTicks > 0) {
            tag.m_128405_(TAG_DASH_TICKS, dashTicks - 1);

            Vec3 forward = player.m_20154_().m_82541_();

            // Горизонтальный вектор
            Vec3 right = forward.m_82537_(new Vec3(0, 1, 0)).m_82541_();

            // Вертикальный (для кольца)
            Vec3 up = right.m_82537_(forward).m_82541_();

            double speed = 2.0;
            double yFactor = 0.5;

            // Horizontal speed is twice the look direction, but upward speed is capped at 0.5:
            // looking straight up gives 2.0, clamped to 0.5, while looking down keeps the full
            // negative value.
            Vec3 move = new Vec3(
                    forward.f_82479_ * speed,
                    Math.min(forward.f_82480_ * speed, yFactor),
                    forward.f_82481_ * speed
            );

            player.m_20256_(move);
            player.f_19789_ = 0.0f;
            player.f_19864_ = true;

            // On the last pass, while m_20096_ is false, NO_FALL_DAMAGE is added for 200 ticks
            // unless the player already has it; on any pass where m_20096_ is true the effect is
            // removed.
            if (!player.m_20096_() && dashTicks == 1) {
                if (!player.m_21023_(ModEffects.NO_FALL_DAMAGE.get())) {
                    player.m_7292_(new MobEffectInstance(ModEffects.NO_FALL_DAMAGE.get(), 200, 0, false, false, false));
                }
            } else if (player.m_20096_()) {
                player.m_21195_(ModEffects.NO_FALL_DAMAGE.get());
            }

            // The particles form a cone along the look direction: 20 rings from 0 to 3.8 blocks
            // ahead, 10 random points each. The radius shrinks linearly from 2.5 at i = 0 to 0.125
            // at i = 19, and up is perpendicular to both forward and right, so each ring faces the
            // way the player looks.
            if (level instanceof ServerLevel serverLevel) {
                int steps = 20;
                int particlesPerStep = 10;
                double length = 4.0;
                double radius = 2.5;

                for (int i = 0; i < steps; i++) {
                    double t = (double) i / steps * length;

                    double r = radius * (1.0 - t / length);

                    Vec3 center = player.m_20182_()
                            .m_82520_(0, player.m_20192_(), 0)
                            .m_82549_(forward.m_82490_(t));

                    for (int j = 0; j < particlesPerStep; j++) {
                        double angle = Math.random() * 2.0 * Math.PI;
                        double x = Math.cos(angle) * r;
                        double y = Math.sin(angle) * r;

                        Vec3 pos = center
                                .m_82549_(right.m_82490_(x))
                                .m_82549_(up.m_82490_(y));

                        serverLevel.m_8767_(
                                ParticleTypes.f_123810_,
                                pos.f_82479_, pos.f_82480_, pos.f_82481_,
                                1, 0, 0, 0, 0
                        );
                    }
                }
            }

            // The damage call is made on each of the dash passes for every target in the area, and
            // knockback follows only when that call returns true.
            AABB area = player.m_20191_().m_82400_(1.5);
            List<LivingEntity> targets = player.m_9236_().m_6443_(
                    LivingEntity.class,
                    area,
                    e -> e != player && e.m_6084_() && !e.m_7307_(player)
            );

            for (LivingEntity target : targets) {
                if (target.m_6469_(player.m_269291_().m_269075_(player), 10.0f)) {
                    // Pushes the target 0.4 along the player-to-target direction on x and z, with
                    // a fixed 0.1 on y.
                    Vec3 kb = target.m_20182_().m_82546_(player.m_20182_()).m_82541_().m_82490_(0.4);
                    target.m_5997_(kb.f_82479_, 0.1, kb.f_82481_);
                }
            }

            // The sound plays once, on the final pass.
            if (dashTicks == 1) {
                level.m_5594_(
                        null,
                        player.m_20183_(),
                        ModSounds.TWO_SIDE_DASH.get(),
                        SoundSource.PLAYERS,
                        1.0f,
                        1.0f
                );
            }
        }

        int specialTicks = tag.m_128451_(TAG_SPECIAL_TICKS);
        if (specialTicks > 0) {
            // Cleared on the first pass, so each arming resolves into one special.
            tag.m_128405_(TAG_SPECIAL_TICKS, 0);

            // === заморозка ===
            player.m_20334_(0, 0, 0);
            player.f_19789_ = 0.0f;

            Vec3 forward = player.m_20154_().m_82541_();
            Vec3 up = new Vec3(0, 1, 0);
            Vec3 right = forward.m_82537_(up).m_82541_();

            // Three spray directions: straight ahead, and forward plus or minus 0.8 of right,
            // normalized, which is about 38.7 degrees to each side (atan 0.8).
            Vec3[] dirs = new Vec3[] {
                    forward,
                    forward.m_82549_(right.m_82490_(0.8)).m_82541_(),
                    forward.m_82549_(right.m_82490_(-0.8)).m_82541_()
            };

            if (level instanceof ServerLevel serverLevel) {

                // Each direction gets 25 rings of 10 points, 750 particles in all, with the radius
                // shrinking from 2 at the start to 0.08 at i = 24 over 7 blocks.
                int steps = 25;
                int particlesPerStep = 10;
                double length = 7.0;
                double radius = 2.0;

                Vec3 start = player.m_20182_().m_82520_(0, player.m_20192_(), 0);

                for (Vec3 dir : dirs) {

                    // Each direction gets its own side and up axes, so its rings stay
                    // perpendicular to that direction rather than to forward.
                    Vec3 r = dir.m_82537_(up).m_82541_();
                    Vec3 u = r.m_82537_(dir).m_82541_();

                    for (int i = 0; i < steps; i++) {
                        double t = (double) i / steps * length;
                        double rSize = radius * (1.0 - t / length);

                        Vec3 center = start.m_82549_(dir.m_82490_(t));

                        for (int j = 0; j < particlesPerStep; j++) {
                            double angle = Math.random() * Math.PI * 2.0;

                            double x = Math.cos(angle) * rSize;
                            double y = Math.sin(angle) * rSize;

                            Vec3 pos = center
                                    .m_82549_(r.m_82490_(x))
                                    .m_82549_(u.m_82490_(y));

                            serverLevel.m_8767_(
                                    ParticleTypes.f_123810_,
                                    pos.f_82479_, pos.f_82480_, pos.f_82481_,
                                    1, 0, 0, 0, 0
                            );
                        }
                    }
                }

                level.m_5594_(
                        null,
                        player.m_20183_(),
                        ModSounds.TWO_SIDE_DASH.get(),
                        SoundSource.PLAYERS,
                        1.0f,
                        1.0f
                );


                // Unlike slash and dash, the special's hits run only inside this ServerLevel
                // branch. They come from one area built along forward alone and scaled by
                // attackRange, not from the three particle directions.
                double attackRange = 4.5;
                AABB area = player.m_20191_()
                        .m_82369_(forward.m_82490_(attackRange))
                        .m_82400_(1.2);

                List<LivingEntity> targets = player.m_9236_().m_6443_(
                        LivingEntity.class,
                        area,
                        e -> e != player && e.m_6084_() && !e.m_7307_(player)
                );

                for (LivingEntity target : targets) {
                    if (target.m_6469_(player.m_269291_().m_269075_(player), 12.0f)) {
                        // Knockback follows the player's look, 1.2 on x and z with 0.25 on y,
                        // instead of the player-to-target direction used by the dash.
                        Vec3 kb = forward.m_82490_(1.2);
                        target.m_5997_(kb.f_82479_, 0.25, kb.f_82481_);
                    }
                }
            }
        }
    }
}
