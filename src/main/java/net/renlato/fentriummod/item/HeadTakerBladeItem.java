/*
 * A sword item with three right-click abilities, chosen from the player's state, each gated by its
 * own cooldown counter. Each counter is an int in the stack's compound tag, stored under "cd_"
 * plus a key. m_7203_ picks an ability, runs one perform method, then writes a fresh tick count.
 * m_6883_ counts every key down by one per call while the item is selected, and shows the
 * remaining seconds in the action bar. Each perform method plays a sound, spawns particles when
 * the level is a ServerLevel, then damages living entities in an inflated copy of the player's
 * bounding box.
 */
package net.renlato.fentriummod.item;

import java.util.List;

import net.renlato.fentriummod.network.packet.CtrlAbilityC2SPacket;
import net.renlato.fentriummod.registry.ModSounds;
import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.joml.Vector3f;

public class HeadTakerBladeItem extends SwordItem {

    public HeadTakerBladeItem(Tier tier, int baseDmg, float atkSpeed, Properties props) {
        super(tier, baseDmg, atkSpeed, props);
    }

    /**
     * Overwrites rather than adds, so each successful use restarts the countdown at the given tick
     * count. Every reader below must use the same "cd_" prefix.
     */
    private void setCooldown(ItemStack stack, String key, int time) {
        CompoundTag tag = stack.m_41784_();
        tag.m_128405_("cd_" + key, time);
    }

    /**
     * Shared by the gate in isOnCooldown and by the action-bar text in m_6883_, so both always see
     * the same number.
     */
    private int getCooldown(ItemStack stack, String key) {
        return stack.m_41784_().m_128451_("cd_" + key);
    }

    private boolean isOnCooldown(ItemStack stack, String key) {
        return getCooldown(stack, key) > 0;
    }

    /**
     * Decrements only while positive, so the stored value stops at 0 and never goes negative; a
     * value of 40 needs 40 calls to clear.
     */
    private void tickCooldown(ItemStack stack, String key) {
        CompoundTag tag = stack.m_41784_();
        String k = "cd_" + key;
        int v = tag.m_128451_(k);
        if (v > 0) tag.m_128405_(k, v - 1);
    }

    // ===== TOOLTIP ===== //
    @Override
    public void m_7373_(@NotNull ItemStack stack, @Nullable Level level, List<Component> tooltip, @NotNull TooltipFlag flag) {
        // Four fixed translation keys, all in DARK_AQUA, added before whatever lines the
        // superclass appends.
        tooltip.add(Component.m_237115_("item.fentriummod.head_taker_blade.tooltip1").m_130940_(ChatFormatting.DARK_AQUA));
        tooltip.add(Component.m_237115_("item.fentriummod.head_taker_blade.tooltip2").m_130940_(ChatFormatting.DARK_AQUA));
        tooltip.add(Component.m_237115_("item.fentriummod.head_taker_blade.tooltip3").m_130940_(ChatFormatting.DARK_AQUA));
        tooltip.add(Component.m_237115_("item.fentriummod.head_taker_blade.tooltip4").m_130940_(ChatFormatting.DARK_AQUA));
        super.m_7373_(stack, level, tooltip, flag);
    }

    @Override
    public @NotNull InteractionResultHolder<ItemStack> m_7203_(@NotNull Level level, Player player, @NotNull InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // Returns here when m_5776_ holds, so abilities, cooldown writes and damage only run on
        // the other side.
        if (level.m_5776_()) return InteractionResultHolder.m_19090_(stack);

        // Branch order sets priority: when m_6144_ holds, the special runs even if the ability key
        // is also down.
        if (player.m_6144_()) {
            // A blocked use returns m_19100_ without swinging and without touching the remaining
            // cooldown.
            if (isOnCooldown(stack, "special")) return InteractionResultHolder.m_19100_(stack);
            performDecapitate(level, player, stack);
            // 200 ticks shows as 10.0s in the action bar (200 / 20.0).
            setCooldown(stack, "special", 200);
        } else if (CtrlAbilityC2SPacket.isAbilityKeyDown(player)) {
            // The "dash" key guards performBluntHit, and m_6883_ labels this counter "Dash".
            if (isOnCooldown(stack, "dash")) return InteractionResultHolder.m_19100_(stack);
            performBluntHit(level, player, stack);
            setCooldown(stack, "dash", 60);
        } else {
            if (isOnCooldown(stack, "slash")) return InteractionResultHolder.m_19100_(stack);
            performHeavySlash(level, player, stack);
            setCooldown(stack, "slash", 40);
        }

        // The arm swing happens only after an ability actually fired.
        player.m_21011_(hand, true);
        return InteractionResultHolder.m_19090_(stack);
    }

    @Override
    public void m_6883_(@NotNull ItemStack stack, @NotNull Level level, @NotNull Entity entity, int slot, boolean selected) {
        // Counters only move while this stack is the selected slot, so cooldowns pause while the
        // blade sits elsewhere in the inventory.
        if (entity instanceof Player player && selected && !level.m_5776_()) {
            tickCooldown(stack, "slash");
            tickCooldown(stack, "special");
            tickCooldown(stack, "dash");

            if (player instanceof ServerPlayer sp) {
                // Only non-zero counters are listed; for example, 30 ticks left on slash gives
                // "Slash: 1.5s".
                StringBuilder msg = new StringBuilder();
                int slash = getCooldown(stack, "slash");
                int special = getCooldown(stack, "special");
                int dash = getCooldown(stack, "dash");
                if (slash > 0) msg.append("§cSlash: ").append(String.format("%.1f", slash / 20.0)).append("s  ");
                if (special > 0) msg.append("§cSpecial: ").append(String.format("%.1f", special / 20.0)).append("s  ");
                if (dash > 0) msg.append("§cDash: ").append(String.format("%.1f", dash / 20.0)).append("s  ");
                // When every counter is 0 nothing is sent, so the bar is not overwritten with
                // empty text.
                if (!msg.isEmpty()) sp.m_5661_(Component.m_237113_(msg.toString()), true);
            }
        }
    }

    /**
     * Draws a half-circle arc of particles in front of the player, then hits living entities
     * roughly in front within a box grown by 3, 1.5, 3.
     */
    private void performHeavySlash(Level level, Player player, ItemStack stack) {
        level.m_5594_(null, player.m_20183_(), ModSounds.HEAVY_SLASH.get(), SoundSource.PLAYERS, 1f, 0.8f);

        if (level instanceof ServerLevel serverLevel) {
            int points = 30; // Число частиц по кривой
            double radius = 3.0; // "Радиус" удара (дальность полета лезвия)
            // Turns one random value r into a tilt of (r*2-1)*0.5 radians; r = 0.75 tilts the
            // whole arc by 0.25 radians.
            double randomAngleOffset = (player.m_217043_().m_188500_() * 2.0 - 1.0) * 0.5;
            Vec3 origin = player.m_146892_().m_82492_(0, 0.3, 0);
            // look is normalized so the arc radius stays 3 blocks. The up vector below is look
            // crossed with world up, then crossed with look again, giving the direction
            // perpendicular to look in the vertical plane.
            Vec3 look = player.m_20154_().m_82541_();

            // Вычисляем базисные вектора для "плоскости взмаха"
            // Вектор "вверх" относительно взгляда игрока
            Vec3 up = look.m_82537_(new Vec3(0, 1, 0)).m_82537_(look).m_82541_();

            for (int i = 0; i <= points; i++) {
                // i runs 0..30 inclusive, so 31 points at 6-degree steps cover a half circle.
                // Before the tilt, 0 degrees is 3 blocks along up, 90 is 3 blocks ahead and 180 is
                // 3 blocks below.
                double angleDegrees = 0 + (180.0 / points) * i;
                double angleRad = Math.toRadians(angleDegrees);
                double finalAngleRad = angleRad + randomAngleOffset;

                // Вычисляем точку на круге в их системе координат
                double x = Math.cos(finalAngleRad) * radius;
                double y = Math.sin(finalAngleRad) * radius;

                // x scales the up axis and y scales the look axis, so the arc lies in the vertical
                // plane containing the view direction.
                Vec3 offset = up.m_82490_(x).m_82549_(look.m_82490_(y));
                Vec3 particlePos = origin.m_82549_(offset);

                // Спавним частицу
                serverLevel.m_8767_(ParticleTypes.f_123777_,
                        particlePos.f_82479_, particlePos.f_82480_, particlePos.f_82481_,
                        2,
                        0.05 ,0.05, 0.05
                        ,   0.02);

            }
        }

        // Активация (урон)
        var entities = level.m_45933_(player, player.m_20191_().m_82377_(3, 1.5, 3));
        for (Entity target : entities) {
            if (target instanceof LivingEntity le && target != player) {
                // Dot product of the normalized look with the normalized direction to the target;
                // above 0.6 means within about 53 degrees of where the player faces. Targets
                // beside or behind are skipped.
                double angle = player.m_20154_().m_82526_(target.m_20182_().m_82546_(player.m_20182_()).m_82541_());
                if (angle > 0.6) {
                    // Flat 8 damage, using a damage source built from the player.
                    le.m_6469_(player.m_269291_().m_269075_(player), 8f);
        }
      }
   }
}

    /**
     * Spawns a ground ring plus a narrowing cone of particles, then hits every living entity in a
     * box grown by 2, 1, 2, with no facing test.
     */
    private void performBluntHit(Level level, Player player, ItemStack stack) {
        level.m_5594_(null, player.m_20183_(), ModSounds.BLUNT_HIT.get(), SoundSource.PLAYERS, 1f, 0.6f);

        if (level instanceof ServerLevel serverLevel) {

            // right is look crossed with world up, and up is right crossed with look; together
            // they form each cone ring's plane, perpendicular to look.
            Vec3 look = player.m_20154_().m_82541_();
            // Вектор "вправо" относительно взгляда
            Vec3 right = look.m_82537_(new Vec3(0, 1, 0)).m_82541_();
            // Вектор "вверх" относительно взгляда (для построения диска)
            Vec3 up = right.m_82537_(look).m_82541_();

            // --- ЧАСТИЦЫ 1: "Земля" (Большой горизонтальный круг) ---

            for (int i = 0; i < 25; i++) {
                // 25 points at 14-degree steps span 0 to 336 degrees at radius 1.5, just above the
                // player's feet.
                double angle = Math.toRadians(i * 14);
                double x = player.m_20185_() + Math.cos(angle) * 1.5; // Радиус 1.5
                double y = player.m_20186_() + 0.1; // Чуть выше пола
                double z = player.m_20189_() + Math.sin(angle) * 1.5;

                serverLevel.m_8767_(ParticleTypes.f_123777_,
                        x, y, z, 1,
                        0.02, 0.05, 0.02, 0.01);
            }

            // --- ЧАСТИЦЫ 2: Конус/Воронка удара ---

            int rows = 20;     // Глубина конуса
            int pointsPerRow = 10; // Точки на каждом кольце
            double coneLength = 3.0;
            // Ring z has radius 1.5*(1 - z/20) and sits z/20*3 blocks ahead. Row 10 is 1.5 ahead
            // with radius 0.75, and row 19 shrinks to 0.075, so the cone narrows away from the
            // player.
            double coneRadius = 1.5; // Ширина у основания (у игрока)

            // Строим конус из колец
            for (int z = 0; z < rows; z++) {
                // Радиус текущего кольца (сужается к краям)
                double currentRadius = coneRadius * (1.0 - ((double)z / rows));

                // Центр текущего кольца по оси "Вперед"
                double distanceForward = ((double)z / rows) * coneLength;
                // Ring centres start at the player's position raised by m_20192_ and move along
                // look.
                Vec3 diskCenter = player.m_20182_().m_82520_(0, player.m_20192_(), 0).m_82549_(look.m_82490_(distanceForward));

                // Генерируем точки на окружности кольца
                for (int i = 0; i < pointsPerRow; i++) {
                    // Случайный угол на окружности
                    double theta = Math.random() * 2 * Math.PI;

                    // Локальные координаты кольца (в осях Right и Up)
                    double x = currentRadius * Math.cos(theta);
                    // Ten random angles per ring give 200 particles, placed differently on each
                    // use.
                    double y = currentRadius * Math.sin(theta);

                    // Перевод из локальных координат кольца в мировые
                    Vec3 pos = diskCenter
                            .m_82549_(right.m_82490_(x))
                            .m_82549_(up.m_82490_(y));

                    // Спавним частицу без разброса и скорости
                    serverLevel.m_8767_(ParticleTypes.f_123797_,
                            pos.f_82479_, pos.f_82480_, pos.f_82481_, 1,
                            0, 0, 0,0);

                }
            }

        }

        var entities = level.m_45933_(player, player.m_20191_().m_82377_(2, 1, 2));
        for (Entity target : entities) {
            if (target instanceof LivingEntity le && target != player) {
                // 4 damage, then an f_19597_ effect for 60 ticks at amplifier 2, on every living
                // entity found.
                le.m_6469_(player.m_269291_().m_269075_(player), 4f);
                le.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 60, 2));
            }
        }
    }

    /**
     * Bursts particles at chest height, draws a radius-4 ring, then deals 20 damage to each living
     * entity in a box grown by 2.5, 1.5, 2.5.
     */
    private void performDecapitate(Level level, Player player, ItemStack stack) {
        level.m_5594_(null, player.m_20183_(), ModSounds.SLOW_SWING.get(), SoundSource.PLAYERS, 1f, 0.5f);

        if (level instanceof ServerLevel serverLevel) {
            int radius = 4;

            for (int i = 0; i < 20; i++) {
                // Horizontal offsets scale to at most 0.3 blocks either way and vertical ones to
                // at most 0.3 upward, all around a point 1 block above the feet.
                double mvx = (serverLevel.f_46441_.m_188500_() - 0.5) * 2;
                double mvy = serverLevel.f_46441_.m_188500_() * 1;
                double mvz = (serverLevel.f_46441_.m_188500_() - 0.5) * 2;
                double px = player.m_20185_() + mvx * 0.3;
                double py = player.m_20186_() + 1 + mvy * 0.3;
                double pz = player.m_20189_() + mvz * 0.3;
                serverLevel.m_8767_(ParticleTypes.f_123797_,
                        px, py, pz, 3,
                        0.05, 0.05, 0.05, 0.02);
            }

            // Круг частиц вокруг игрока
            for (int i = 0; i < 30; i++) {
                // 30 points at 12-degree steps close a full 360-degree ring.
                double angle = Math.toRadians(i * 12);
                double x = player.m_20185_() + Math.cos(angle) * radius;
                double y = player.m_20186_() + 1;
                double z = player.m_20189_() + Math.sin(angle) * radius;
                serverLevel.m_8767_(ParticleTypes.f_123777_,
                        x, y, z, 3,
                        0, 0.05, 0, 0.01);
            }

            // Damage + blood
            var entities = level.m_45933_(player, player.m_20191_().m_82377_(2.5, 1.5, 2.5));
            // Unlike the other abilities, targeting and damage sit inside the ServerLevel branch,
            // so blood particles always have a level to spawn in.
            for (Entity target : entities) {
                if (target instanceof LivingEntity le && target != player) {
                    le.m_6469_(player.m_269291_().m_269075_(player), 20f);
                    // Passes the vector from the target toward the player as the direction
                    // argument, with strength 1.0.
                    le.m_147240_(1.0, player.m_20185_() - le.m_20185_(), player.m_20189_() - le.m_20189_());
                    // Кровь
                    DustParticleOptions blood = new DustParticleOptions(new Vector3f(0.8f, 0f, 0f), 1.0f);
                    // Each hit target gets 8 spawns of 6 red dust particles, 48 in all, around 1
                    // block above its feet.
                    for (int i = 0; i < 8; i++){
                        double mvx = (serverLevel.f_46441_.m_188500_() - 0.5) * 0.6;
                        double mvy = serverLevel.f_46441_.m_188500_() * 0.6;
                        double mvz = (serverLevel.f_46441_.m_188500_() - 0.5) * 0.6;
                        double px = le.m_20185_() + mvx * 0.3;
                        double py = le.m_20186_() + 1 + mvy * 0.3;
                        double pz = le.m_20189_() + mvz * 0.3;

                        serverLevel.m_8767_(blood, px, py, pz, 6,
                                0.05, 0.05, 0.05, 0.02);
                    }
                }
            }
        }
    }

}
