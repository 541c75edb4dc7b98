/*
 * A sword with three right-click abilities, chosen by the player's state: m_6144_ picks a
 * hurricane, a held ability key picks a dash, and otherwise a cone slash. m_7203_ only arms an
 * ability by writing a tick counter and a cooldown into the stack's tag. The work happens in
 * m_6883_, on the branch where the item is selected and level.m_5776_() is false; there it counts
 * each cooldown down by one, shows the remaining times and then consumes the counters. Counters
 * and cooldowns both live in the stack tag under fixed keys, so they travel with the item, and
 * every melee hit also adds a short TAINT_FLAME effect.
 */
package net.renlato.fentriummod.item;

import java.util.List;

import net.renlato.fentriummod.network.packet.CtrlAbilityC2SPacket;
import net.renlato.fentriummod.registry.ModEffects;
import net.renlato.fentriummod.registry.ModParticles;
import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class TaintFlameBladeItem extends SwordItem {

    /**
     * Keys for the pending tick counters; cooldowns use separate keys built as "cd_" plus slash,
     * dash or special, so the two kinds never share a key.
     */
    private static final String TAG_SLASH_TICKS = "TaintSlashTicks";
    private static final String TAG_DASH_TICKS = "TaintDashTicks";
    private static final String TAG_SPECIAL_TICKS = "TaintHurricaneTicks";

    public TaintFlameBladeItem(Tier pTier, int pAttackDamageModifier, float pAttackSpeedModifier, Item.Properties pProperties) {
        super(pTier, pAttackDamageModifier, pAttackSpeedModifier, pProperties);
    }

    // === Кулдаун ===
    private void setCooldown(ItemStack stack, String key, int ticks) {
        // Each cooldown is stored as an int tick count under "cd_" plus the ability name.
        CompoundTag tag = stack.m_41784_(); // неявное создание CompoundTag
        tag.m_128405_("cd_" + key, ticks);
    }

    private int getCooldown(ItemStack stack, String key) {
        CompoundTag tag = stack.m_41784_(); // возвращает существующий или создаёт новый
        // A missing key reads as 0, so a fresh blade starts with every ability ready.
        return tag.m_128451_("cd_" + key);
    }

    private boolean isOnCooldown(ItemStack stack, String key) {
        return getCooldown(stack, key) > 0;
    }

    /**
     * Takes the tag rather than the stack, so m_6883_ can reuse one tag for all three calls; it
     * stops at 0, so values never go below zero.
     */
    private void tickCooldown(CompoundTag tag, String key) {
        String cooldownKey = "cd_" + key;
        int value = tag.m_128451_(cooldownKey); // вернёт 0, если ключа нет
        if (value > 0) {
            tag.m_128405_(cooldownKey, value - 1);
        }
    }

    @Override
    public void m_7373_(@NotNull ItemStack stack, @Nullable Level level, List<Component> tooltip, @NotNull TooltipFlag flag) {
        tooltip.add(Component.m_237115_("item.fentriummod.taint_flame_blade.tooltip1").m_130940_(ChatFormatting.DARK_PURPLE));
        tooltip.add(Component.m_237115_("item.fentriummod.taint_flame_blade.tooltip2").m_130940_(ChatFormatting.DARK_PURPLE));
        tooltip.add(Component.m_237115_("item.fentriummod.taint_flame_blade.tooltip3").m_130940_(ChatFormatting.DARK_PURPLE));
        tooltip.add(Component.m_237115_("item.fentriummod.taint_flame_blade.tooltip4").m_130940_(ChatFormatting.DARK_PURPLE));
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(@NotNull Level level, Player player, @NotNull InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        CompoundTag tag = stack.m_41784_();
        boolean activated = false;

        // The branches are exclusive and checked in this order, so holding the ability key while
        // m_6144_ is true still picks the hurricane. Each ability has its own cooldown, and one
        // cooling down does not block the others. At the 20 ticks per second that the action-bar
        // text divides by, 80 ticks is 4.0 s, 120 is 6.0 s and 200 is 10.0 s.
        if (player.m_6144_()) {
            // Уровень 3
            if (!isOnCooldown(stack, "special")) {
                // Six ticks of hurricane pulses follow, one per call to m_6883_.
                tag.m_128405_(TAG_SPECIAL_TICKS, 6);
                setCooldown(stack, "special", 200);
                activated = true;
            }
        } else if (CtrlAbilityC2SPacket.isAbilityKeyDown(player)) {
            // Уровень 2
            if (!isOnCooldown(stack, "dash")) {
                tag.m_128405_(TAG_DASH_TICKS, 6);
                setCooldown(stack, "dash", 120);
                activated = true;
            }
        } else {
            // Уровень 1
            if (!isOnCooldown(stack, "slash")) {
                // The slash is a one-shot flag: the 1 is consumed and reset on the next tick.
                tag.m_128405_(TAG_SLASH_TICKS, 1);
                setCooldown(stack, "slash", 80);
                activated = true;
            }
        }

        // m_19092_ is returned only when an ability was armed; otherwise m_19098_ is returned with
        // the same stack.
        return activated
                ? InteractionResultHolder.m_19092_(stack, level.m_5776_())
                : InteractionResultHolder.m_19098_(stack);
    }

    @Override
    public void m_6883_(@NotNull ItemStack stack, @NotNull Level level, @NotNull Entity entity, int slot, boolean selected) {
        // Holders that are not players are ignored.
        if (!(entity instanceof Player player)) return;

        // Обрабатываем только если предмет в руке игрока
        if (selected && !level.m_5776_()) {
            CompoundTag tag = stack.m_41784_();
        // Тикаем кулдауны
        tickCooldown(tag, "slash");
        tickCooldown(tag, "dash");
        tickCooldown(tag, "special");
        
        // Отображаем кулдауны в action bar сервера
        if (player instanceof ServerPlayer serverPlayer) {
            // Builds one line from each nonzero cooldown; a slash cooldown of 30 ticks shows as
            // "Slash: 1.5s", with the decimal separator taken from the default locale.
            StringBuilder message = new StringBuilder();
            
            int slashCd = getCooldown(stack, "slash");
            int dashCd = getCooldown(stack, "dash");
            int specialCd = getCooldown(stack, "special");
            
            if (slashCd > 0) {
                message.append("§cSlash: ").append(String.format("%.1f", slashCd / 20.0)).append("s ");
            }
            if (dashCd > 0) {
                message.append("§cDash: ").append(String.format("%.1f", dashCd / 20.0)).append("s ");
            }
            if (specialCd > 0) {
                message.append("§cHurricane: ").append(String.format("%.1f", specialCd / 20.0)).append("s");
            }
            
            // When all three cooldowns are 0, no message is sent.
            if (!message.isEmpty()) {
                serverPlayer.m_5661_(Component.m_237113_(message.toString()), true);
            }
        }

        // === Уровень 1: Slash ===
        if (tag.m_128451_(TAG_SLASH_TICKS) > 0) {
            // Zeroed before the hit, so one activation slashes exactly once.
            tag.m_128405_(TAG_SLASH_TICKS, 0);

            double range = 5.0;
            float coneAngle = 60f;

            // The box reaches 5 blocks horizontally and 1 vertically past the player's box. The
            // filter then cuts it down to a 5-block distance and to 60 degrees either side of the
            // look vector, an arc 120 degrees wide.
            AABB area = player.m_20191_().m_82377_(range, 1, range);
            List<LivingEntity> targets = level.m_6443_(LivingEntity.class, area, e -> {
                if (e == player || !e.m_6084_()) return false;
                if (e.m_7307_(player) || e.m_20270_(player) > range) return false; // allies are spared, and the box's corners lie past the range
                Vec3 to = e.m_20182_().m_82546_(player.m_20182_()).m_82541_();
                Vec3 look = player.m_20154_().m_82541_();
                // Both vectors are normalised, so the dot product is the cosine; a target 45
                // degrees off the look direction gives acos(0.707) = 45, which is inside the cone.
                double angle = Math.toDegrees(Math.acos(look.m_82526_(to)));
                return angle <= coneAngle;
            });

            for (LivingEntity target : targets) {
                target.m_6469_(player.m_269291_().m_269075_(player), 8.0f);
                target.m_7292_(new MobEffectInstance(ModEffects.TAINT_FLAME.get(), 40, 0));
            }

            // Частицы дуги
            if (level instanceof ServerLevel serverLevel) {
                Vec3 forward = player.m_20154_();
                // The cross product with world up gives the sideways axis of the arc.
                Vec3 side = forward.m_82537_(new Vec3(0, 1, 0)).m_82541_();
                Vec3 origin = player.m_146892_().m_82492_(0, 0.3, 0);

                int particles = 30;
                double arcRadius = 2.5;

                // i runs from 0 to 30 inclusive, giving 31 points at 180/30 = 6 degree steps. They
                // sweep from one side, through 2.5 blocks straight ahead at i = 15, to the other
                // side, 0.3 below the eyes.
                for (int i = 0; i <= particles; i++) {
                    double angle = Math.toRadians(0 + (180.0 / particles) * i);
                    double x = Math.cos(angle) * arcRadius;
                    double y = Math.sin(angle) * arcRadius;

                    Vec3 offset = side.m_82490_(x).m_82549_(forward.m_82490_(y));
                    Vec3 pos = origin.m_82549_(offset);

                    serverLevel.m_8767_(
                            ModParticles.TAINT_FLAME.get(),
                            pos.f_82479_, pos.f_82480_, pos.f_82481_,
                            4,
                            0, 0.05, 0, 0.01
                    );
                }

                // звук
                level.m_5594_(null, player.m_20183_(), SoundEvents.f_11705_, SoundSource.PLAYERS, 1.0f, 1.0f);
                level.m_5594_(null, player.m_20183_(), SoundEvents.f_12317_, SoundSource.PLAYERS, 1.0f, 1.0f);
            }
        }

        // === Уровень 2: Dash Attack ===
        int dashTicks = tag.m_128451_(TAG_DASH_TICKS);
        if (dashTicks > 0) {
            tag.m_128405_(TAG_DASH_TICKS, dashTicks - 1);

            // Направление по взгляду игрока на текущем тике
            Vec3 forward = player.m_20154_().m_82541_();
            Vec3 side = forward.m_82537_(new Vec3(0, 1, 0)).m_82541_();
            // side × forward is perpendicular to both, giving the ring's local up axis.
            Vec3 up = side.m_82537_(forward).m_82541_();

            double speed = 2.0;
            double yCap = 0.5;

            // Horizontal speed is the look direction times 2, and only the upward part is capped.
            // Looking 30 degrees up gives forward y = 0.5, times 2 = 1.0, which is capped to 0.5;
            // looking down is not limited.
            Vec3 motion = new Vec3(
                    forward.f_82479_ * speed,
                    Math.min(forward.f_82480_ * speed, yCap),
                    forward.f_82481_ * speed
            );
            player.m_20256_(motion);

            // Эффект защиты от падения (только на последнем тике)
            if (!player.m_20096_() && dashTicks == 1) {
                if (!player.m_21023_(ModEffects.NO_FALL_DAMAGE.get())) {
                    player.m_7292_(new MobEffectInstance(ModEffects.NO_FALL_DAMAGE.get(), 200, 0, false, false, false));
                }
            } else if (player.m_20096_()) {
                player.m_21195_(ModEffects.NO_FALL_DAMAGE.get());
            }

            player.f_19789_ = 0;
            player.f_19864_ = true;

            // Частицы ленты
            if (level instanceof ServerLevel serverLevel) {
                // 20 points at 1/16-turn steps cover 450 degrees, so the first four points are
                // drawn twice. The points form an ellipse 1.2 wide and 0.4 tall, facing the look
                // direction, centred 1 block up and 0.5 ahead.
                for (int i = 0; i < 20; i++) {
                    double angle = 2 * Math.PI * i / 16; // шаг угла — 1/16 круга
                    double horizontalRadius = 1.2;
                    double verticalRadius = 0.4;

                    double x = Math.cos(angle) * horizontalRadius;
                    double y = Math.sin(angle) * verticalRadius;

                    // позиция с учётом направления и up
                    Vec3 offset = side.m_82490_(x).m_82549_(up.m_82490_(y));
                    Vec3 pos = player.m_20182_().m_82520_(0, 1, 0).m_82549_(forward.m_82490_(0.5)).m_82549_(offset); // Смещение вперед

                    serverLevel.m_8767_(
                            ModParticles.TAINT_FLAME.get(),
                            pos.f_82479_, pos.f_82480_, pos.f_82481_,
                            5,
                            0.1, 0.05, 0.1,
                            .1
                    );
                }
            }

            // Урон вокруг игрока
            AABB area = player.m_20191_().m_82400_(1.5);
            List<LivingEntity> targets = player.m_9236_().m_6443_(LivingEntity.class, area,
                    e -> e != player && e.m_6084_() && !e.m_7307_(player));

            for (LivingEntity target : targets) {
                if (target.m_6469_(player.m_269291_().m_269075_(player), 12.0f)) {
                    target.m_7292_(new MobEffectInstance(ModEffects.TAINT_FLAME.get(), 60, 0));
                    // Knockback points away from the player, horizontally scaled to 0.4, with a
                    // fixed 0.1 lift.
                    Vec3 knockback = target.m_20182_().m_82546_(player.m_20182_()).m_82541_().m_82490_(0.4);
                    target.m_5997_(knockback.f_82479_, 0.1, knockback.f_82481_);
                }
            }

            // Звук
            level.m_5594_(null, player.m_20183_(), SoundEvents.f_11705_, SoundSource.PLAYERS, 1.0f, 0.8f);
        }

        // === Уровень 3: Hurricane Slash ===
        int hurricaneTicks = tag.m_128451_(TAG_SPECIAL_TICKS);
        // The remaining count (6, 5, … 1) is passed as the phase, which rotates the particle rings
        // each tick.
        if (hurricaneTicks > 0) {
            tag.m_128405_(TAG_SPECIAL_TICKS, hurricaneTicks - 1);
            // The cast relies on this branch being entered only when m_5776_ is false.
            performHurricaneEffect((ServerLevel) level, player, hurricaneTicks);

            level.m_5594_(null, player.m_20183_(), SoundEvents.f_11705_, SoundSource.PLAYERS, 1.0f, 1.0f);
            level.m_5594_(null, player.m_20183_(), SoundEvents.f_11893_, SoundSource.PLAYERS, 1.0f, 1.0f);
        }
        }
    }
    /**
     * Draws 6 rings of 22 particles at heights from 0.5 to 3.0 above the player's y, in 0.5 steps,
     * and then hits every nearby non-ally on each of the six ticks.
     */
    private void performHurricaneEffect(ServerLevel level, Player player, int phase) {
        double radius = 2.5;
        double speed = 0.3;
        int count = 22;
        int height = 6;

        // Частицы вертикального вихря
        for (int h = 0; h < height; h++) {
            double y = player.m_20186_() + 0.5 + h * 0.5;

            for (int i = 0; i < count; i++) {
                // Each ring is rotated by phase × 12 degrees; phase 6 starts at 72 degrees, with
                // points about 16.4 degrees apart.
                double angle = Math.toRadians((phase * 12 + (360.0 / count) * i) % 360);
                double x = player.m_20185_() + radius * Math.cos(angle);
                double z = player.m_20189_() + radius * Math.sin(angle);

                // (−sin, cos) is the tangent of the circle, so the particles move around the
                // player rather than outward.
                double dx = -Math.sin(angle) * speed;
                double dz = Math.cos(angle) * speed;

                level.m_8767_(
                        ModParticles.TAINT_FLAME.get(),
                        x, y, z,
                        1,
                        dx, 0.01, dz,
                        0
                );
            }
        }

        // Урон и отталкивание
        AABB area = player.m_20191_().m_82400_(radius);
        List<LivingEntity> targets = level.m_6443_(LivingEntity.class, area,
                e -> e != player && e.m_6084_() && !e.m_7307_(player));

        // Knockback is applied before the damage, and every target in the box is hit with 20 and
        // 100 ticks of TAINT_FLAME, with no check on whether the hit landed.
        for (LivingEntity target : targets) {
            Vec3 knockback = target.m_20182_().m_82546_(player.m_20182_()).m_82541_().m_82490_(0.3);
            target.m_5997_(knockback.f_82479_, 0.1, knockback.f_82481_);
            target.m_6469_(player.m_269291_().m_269075_(player), 20.0f);
            target.m_7292_(new MobEffectInstance(ModEffects.TAINT_FLAME.get(), 100, 0));
        }
    }

    /**
     * Hits every living entity except the player within 3 blocks of its box for 8, using a damage
     * source from the level rather than the player's own; it has no ally check.
     */
    public void activateCtrlAbility(Level level, Player player) {
        AABB area = player.m_20191_().m_82400_(3.0);
        for (LivingEntity target : level.m_45976_(LivingEntity.class, area)) {
            if (target != player && target.m_6084_()) {
                target.m_6469_(level.m_269111_().m_269075_(player), 8.0f);
            }
        }
    }

    @Override
    public boolean m_7579_(@NotNull ItemStack stack, @NotNull LivingEntity target, @NotNull LivingEntity attacker) {
        // Every melee hit adds 20 ticks of TAINT_FLAME before the sword's own handling runs.
        target.m_7292_(new MobEffectInstance(ModEffects.TAINT_FLAME.get(), 20, 0));
        return super.m_7579_(stack, target, attacker);
    }
}
