/*
 * Gives a sword three abilities on use (a one-shot cone slash, a six-tick dash and a six-tick
 * hurricane) plus a status effect on every melee hit. m_7203_ only writes to the stack's
 * CompoundTag: a pending counter under one of the TAG_* keys and a "cd_" cooldown for the chosen
 * ability. m_6883_ does the work on calls where the stack is selected and level.m_5776_() is
 * false. On each such call it counts all three cooldowns down, shows what is left, and runs each
 * ability whose pending counter is above zero until that counter reaches zero. activateCtrlAbility
 * is a separate public area hit that reads no tag.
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

public class TaintFlameBladeItemMod extends SwordItem {
    /**
     * Pending-work counters kept in the stack tag next to the "cd_" cooldowns: slash is a one-shot
     * flag, while dash and hurricane count the ticks they still run.
     */
    private static final String TAG_SLASH_TICKS = "TaintSlashTicks";
    private static final String TAG_DASH_TICKS = "TaintDashTicks";
    private static final String TAG_HURRICANE_TICKS = "TaintHurricaneTicks";

    public TaintFlameBladeItemMod(Tier pTier, int pAttackDamageModifier, float pAttackSpeedModifier, Item.Properties pProperties)  {
        super(pTier, pAttackDamageModifier, pAttackSpeedModifier, pProperties);
    }

    private void setCooldown(ItemStack stack, String key, int ticks) {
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
     * Takes the tag rather than the stack so m_6883_ can tick all three keys on one tag; the value
     * never goes below zero.
     */
    private void tickCooldown(CompoundTag tag, String key) {
        String tagKey = "cd_" + key;
        int value = tag.m_128451_(tagKey);
        if (value > 0) tag.m_128405_(tagKey, value - 1);
    }

    @Override
    public void m_7373_(@NotNull ItemStack stack, @Nullable Level level, List<Component> tooltip, @NotNull TooltipFlag flag) {
        tooltip.add(Component.m_237115_("item.fentriummod.taint_flame_blade.tooltip1").m_130940_(ChatFormatting.DARK_PURPLE));
        tooltip.add(Component.m_237115_("item.fentriummod.taint_flame_blade.tooltip2").m_130940_(ChatFormatting.DARK_PURPLE));
        tooltip.add(Component.m_237115_("item.fentriummod.taint_flame_blade.tooltip3").m_130940_(ChatFormatting.DARK_PURPLE));
        tooltip.add(Component.m_237115_("item.fentriummod.taint_flame_blade.tooltip4").m_130940_(ChatFormatting.DARK_PURPLE));
    }

    @Override
    public @NotNull InteractionResultHolder<ItemStack> m_7203_(@NotNull Level level, Player player, @NotNull InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        CompoundTag tag = stack.m_41784_();

        boolean activated = false;

        // Sneaking wins over the ability key, which wins over a plain use, so at most one ability
        // starts per call; if the chosen one is on cooldown, no other is tried and m_19098_ is
        // returned.
        if (player.m_6144_()) {
            if (!isOnCooldown(stack, "hurricane")) {
                // Hurricane runs for 6 ticks and can restart after 200 ticks, i.e. 10 seconds.
                tag.m_128405_(TAG_HURRICANE_TICKS, 6);
                setCooldown(stack, "hurricane", 200);
                activated = true;
            }
        } else if (CtrlAbilityC2SPacket.isAbilityKeyDown(player)) {
            if (!isOnCooldown(stack, "dash")) {
                // Dash also runs 6 ticks; its 140-tick cooldown is 7 seconds.
                tag.m_128405_(TAG_DASH_TICKS, 6);
                setCooldown(stack, "dash", 140);
                activated = true;
            }
        } else {
            // The slash needs only one tick, so the counter is set to 1; 80 ticks gives a 4 second
            // cooldown.
            if (!isOnCooldown(stack, "slash")) {                tag.m_128405_(TAG_SLASH_TICKS, 1);
                setCooldown(stack, "slash", 80);
                activated = true;
            }
        }

        // This method makes no level.m_5776_() check, so the tags are written on whichever side
        // calls it; the effects only run in m_6883_.
        return activated ? InteractionResultHolder.m_19092_(stack, level.m_5776_()) : InteractionResultHolder.m_19098_(stack);
    }

    @Override
    public void m_6883_(@NotNull ItemStack stack, @NotNull Level level, @NotNull Entity entity, int slot, boolean selected) {
        if (entity instanceof Player player && selected && !level.m_5776_()) {
            CompoundTag tag = stack.m_41784_();

            // All three cooldowns are decremented before they are read for display and before any
            // ability runs this tick.
            tickCooldown(tag, "slash");
            tickCooldown(tag, "dash");
            tickCooldown(tag, "hurricane");

            if (player instanceof ServerPlayer serverPlayer) {
                StringBuilder message = new StringBuilder();
                int slashCD = getCooldown(stack, "slash");
                int dashCD = getCooldown(stack, "dash");
                int hurricaneCD = getCooldown(stack, "hurricane");

                if (slashCD > 0) {
                    message.append("§cSlash: ").append(String.format("%.1f", slashCD / 20.0)).append("s  ");
                }
                if (dashCD > 0) {
                    message.append("§cDash: ").append(String.format("%.1f", dashCD / 20.0)).append("s  ");
                }
                if (hurricaneCD > 0) {
                    // The hurricane entry has no trailing spaces because it is always last.
                    message.append("§cHurricane: ").append(String.format("%.1f", hurricaneCD / 20.0)).append("s");
                }

                if (!message.isEmpty()) {
                    serverPlayer.m_5661_(Component.m_237113_(message.toString()), true);
                }
            }

            // The flag is cleared before the attack, so a slash hits only on the first qualifying
            // tick after use.
            if (tag.m_128451_(TAG_SLASH_TICKS) > 0) {
                tag.m_128405_(TAG_SLASH_TICKS, 0);

                double range = 5.0;
                float coneAngle = 60.0f;
                // The box reaches 5 blocks out horizontally but only 1 up and down, so targets
                // much higher or lower than the player are missed even within range.
                AABB area = player.m_20191_().m_82377_(range, 1.0, range);
                List<LivingEntity> targets = level.m_6443_(LivingEntity.class, area, e -> {
                    if (e == player) return false;
                    if (!e.m_6084_()) return false;
                    if (e.m_7307_(player) || e.m_20270_(player) > range) return false; // allies are spared, and the box's corners lie past the range
                    Vec3 toTarget = e.m_20182_().m_82546_(player.m_20182_()).m_82541_();
                    Vec3 look = player.m_20154_().m_82541_();
                    // Treats acos of the dot product as the angle between look and the direction
                    // to the target; with coneAngle 60, a target up to 60 degrees off to either
                    // side passes, a cone 120 degrees wide.
                    double angle = Math.toDegrees(Math.acos(look.m_82526_(toTarget)));
                    return angle <= coneAngle;
                });

                for (LivingEntity target : targets) {
                    // Each target takes 10 damage, and the 100-tick effect is added whatever
                    // m_6469_ returns, unlike the dash.
                    target.m_6469_(player.m_269291_().m_269075_(player), 10.0F);
                    target.m_7292_(new MobEffectInstance(ModEffects.TAINT_FLAME.get(), 100, 0));
                }

                if (level instanceof ServerLevel serverLevel) {
                    Vec3 look = player.m_20154_();
                    // right is derived from look and the vertical (0,1,0), and together with look
                    // it spans the plane the arc is drawn in, centred on m_146892_() lowered by
                    // 0.3.
                    Vec3 right = look.m_82537_(new Vec3(0, 1, 0)).m_82541_();
                    Vec3 center = player.m_146892_().m_82492_(0, 0.3, 0);
                    int points = 30;
                    double radius = 2.5;

                    // i runs from 0 to points inclusive, so 31 positions 6 degrees apart cover 0
                    // to 180 degrees; x goes along right and y along look, so i = 15 (90 degrees)
                    // lands 2.5 blocks straight ahead and the two ends lie 2.5 to either side.
                    for (int i = 0; i <= points; i++) {
                        double angle = Math.toRadians(0 + (180.0 / points) * i);
                        double x = Math.cos(angle) * radius;
                        double y = Math.sin(angle) * radius;

                        Vec3 offset = right.m_82490_(x).m_82549_(look.m_82490_(y));
                        Vec3 spawnPos = center.m_82549_(offset);

                        serverLevel.m_8767_(ModParticles.TAINT_FLAME.get(),
                                spawnPos.f_82479_, spawnPos.f_82480_, spawnPos.f_82481_,
                                4, 0, 0.05, 0, 0.01);
                    }

                    level.m_5594_(null, player.m_20183_(), SoundEvents.f_11705_, SoundSource.PLAYERS, 1.0F, 1.0F);
                    level.m_5594_(null, player.m_20183_(), SoundEvents.f_12317_, SoundSource.PLAYERS, 1.0F, 1.0F);
                }
            }

            // Each dash tick sets the motion anew to twice the look vector's first and third
            // components with 0 in the middle, so the dash ignores pitch and repeats for the 6
            // ticks set by use.
            int dash = tag.m_128451_(TAG_DASH_TICKS);
            if (dash > 0) {
                tag.m_128405_(TAG_DASH_TICKS, dash - 1);
                Vec3 look = player.m_20154_().m_82541_();
                Vec3 move = new Vec3(look.f_82479_ * 2.0, 0, look.f_82481_ * 2.0);
                player.m_20256_(move);
                player.m_6853_(true);
                player.f_19789_ = 0;
                player.f_19864_ = true;

                if (level instanceof ServerLevel serverLevel) {
                    // Four puffs at 0, 0.25, 0.5 and 0.75 blocks behind along the dash direction,
                    // 0.1 up, leave a trail.
                    for (int i = 0; i < 4; i++) {
                        Vec3 back = move.m_82541_().m_82490_(-0.25 * i);
                        Vec3 pos = player.m_20182_().m_82520_(back.f_82479_, 0.1, back.f_82481_);
                        serverLevel.m_8767_(ModParticles.TAINT_FLAME.get(), pos.f_82479_, pos.f_82480_, pos.f_82481_,
                                5, 0.1, 0.05, 0.1, 0.001);
                    }
                }

                AABB area = player.m_20191_().m_82400_(1.5);
                // The hit box is rebuilt every dash tick, so a target still within reach can be
                // hit on several of the 6 ticks, for 15 damage each time m_6469_ allows it.
                List<LivingEntity> hit = player.m_9236_().m_6443_(LivingEntity.class, area,
                        e -> e != player && e.m_6084_() && !e.m_7307_(player));
                for (LivingEntity target : hit) {
                    // Effect and knockback are only applied when m_6469_ returns true; the push is
                    // 0.4 away from the player horizontally, with 0.1 up.
                    if (target.m_6469_(player.m_269291_().m_269075_(player), 15.0F)) {
                        target.m_7292_(new MobEffectInstance(ModEffects.TAINT_FLAME.get(), 60, 0));
                        Vec3 kb = target.m_20182_().m_82546_(player.m_20182_()).m_82541_().m_82490_(0.4);
                        target.m_5997_(kb.f_82479_, 0.1, kb.f_82481_);
                    }
                }
                level.m_5594_(null, player.m_20183_(), SoundEvents.f_11705_, SoundSource.PLAYERS, 1.0F, 0.8F);
            }

            int hurricane = tag.m_128451_(TAG_HURRICANE_TICKS);
            if (hurricane > 0) {
                tag.m_128405_(TAG_HURRICANE_TICKS, hurricane - 1);
                // The value before the decrement is passed, so the six calls see 6, 5, 4, 3, 2 and
                // 1, and each draws the ring at a different rotation.
                performHurricaneEffect((ServerLevel) level, player, hurricane);
                level.m_5594_(null, player.m_20183_(), SoundEvents.f_11705_, SoundSource.PLAYERS, 1.0F, 1.0F);
                level.m_5594_(null, player.m_20183_(), SoundEvents.f_11893_, SoundSource.PLAYERS, 1.0F, 1.0F);

            }
        }
    }


    /**
     * Draws a rotating cylinder of particles around the player and hits everything in its box,
     * once per call.
     */
    private void performHurricaneEffect(ServerLevel level, Player player, int tick) {
        double radius = 2.5;
        double speed = 0.05;
        int points = 22;
        int layers = 6;

        // 6 layers 0.5 apart, from 0.5 to 3.0 above m_20186_(), with 22 points each make 132
        // particles per call.
        for (int h = 0; h < layers; h++) {
            double y = player.m_20186_() + 0.5 + h * 0.5;
            for (int i = 0; i < points; i++) {
                // Points are 360/22, about 16.4 degrees, apart, and tick adds 12 degrees per step,
                // e.g. tick 6 starts at 72 degrees and tick 5 at 60, so the ring turns 12 degrees
                // between calls.
                double angle = Math.toRadians((tick * 12 + i * (360.0 / points)) % 360);
                double x = player.m_20185_() + radius * Math.cos(angle);
                double z = player.m_20189_() + radius * Math.sin(angle);

                // Tangential velocity makes the particles swirl around the player
                double motionX = -Math.sin(angle) * speed;
                double motionZ = Math.cos(angle) * speed;

                level.m_8767_(ModParticles.TAINT_FLAME.get(), x, y, z, 1, motionX, 0.01, motionZ, 0);
            }
        }

        // Damage & effect
        AABB area = player.m_20191_().m_82400_(radius);
        // The box grows by radius on all sides, so entities near its corners, up to about 3.5
        // blocks off horizontally, are hit too; there is no distance or angle filter here.
        List<LivingEntity> targets = level.m_6443_(LivingEntity.class, area, e -> e != player && e.m_6084_() && !e.m_7307_(player));
        for (LivingEntity target : targets) {
            Vec3 dir = target.m_20182_().m_82546_(player.m_20182_()).m_82541_().m_82490_(0.3);
            target.m_5997_(dir.f_82479_, 0.1, dir.f_82481_);
            // Knockback comes before the 20 damage, and the 140-tick effect is added whatever
            // m_6469_ returns, so all 6 hurricane ticks can hit the same target.
            target.m_6469_(player.m_269291_().m_269075_(player), 20.0F);
            target.m_7292_(new MobEffectInstance(ModEffects.TAINT_FLAME.get(), 140, 0));
        }
    }


    /**
     * Hits every living entity but the player in a box grown by 3.0 for 10 damage, with no ally
     * filter; the damage source comes from level rather than from the player.
     */
    public void activateCtrlAbility(Level level, Player player) {
        AABB box = player.m_20191_().m_82400_(3.0);
        for (LivingEntity entity : level.m_45976_(LivingEntity.class, box)) {
            if (entity != player && entity.m_6084_()) {
                entity.m_6469_(level.m_269111_().m_269075_(player), 10.0f);
            }
        }
    }

    @Override
    public boolean m_7579_(@NotNull ItemStack stack, @NotNull LivingEntity target, @NotNull LivingEntity attacker) {
        // Every melee hit applies taint flame for 60 ticks, 3 seconds, before super handles the
        // rest.
        target.m_7292_(new MobEffectInstance(ModEffects.TAINT_FLAME.get(), 60, 0));
        return super.m_7579_(stack, target, attacker);
    }

}
