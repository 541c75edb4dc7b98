/*
 * Implements a sword whose use action arms one of two timed abilities and whose per-tick inventory
 * callback carries them out, with every timer kept as an integer in the stack's CompoundTag. Using
 * it while player.m_6144_() is true starts a 20-tick area attack. Otherwise, when
 * CtrlAbilityC2SPacket reports the ability key held, it starts a 6-tick dash. Each ability has its
 * own cooldown under a "cd_"-prefixed key, set at activation and lowered by one per call of
 * m_6883_, which also shows the remaining seconds to server players. The use action only writes
 * counters; later m_6883_ calls read them and do the damage, movement and effects.
 */
package net.renlato.fentriummod.item;

import java.util.List;

import net.renlato.fentriummod.network.packet.CtrlAbilityC2SPacket;
import net.renlato.fentriummod.registry.ModEffects;
import net.renlato.fentriummod.registry.ModParticles;
import net.renlato.fentriummod.registry.ModSounds;
import net.minecraft.ChatFormatting;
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
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class KatanaItem extends SwordItem {
    /**
     * Tag keys for the remaining ticks of each running ability, counted down to 0 by m_6883_; 0
     * means the ability is idle.
     */
    private static final String TAG_DASH_TICKS = "dash_ticks";
    private static final String TAG_SPECIAL_TICKS = "special_ticks";

    public KatanaItem(Item.Properties properties) {
        // Fixes the tier to ModItemTier.FENTRIUM with attack modifier 12 and speed modifier -2.4,
        // and passes the given properties through m_41497_ with Rarity.RARE, so callers supply
        // only the rest.
        super(ModItemTier.FENTRIUM, 12, -2.4f, properties.m_41497_(Rarity.RARE));
    }

    /**
     * Cooldowns share the tag with the ability counters under "cd_" plus the key, e.g. "special"
     * becomes "cd_special"; values are game ticks, which the display in m_6883_ turns into seconds
     * by dividing by 20.
     */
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
     * Stops at zero, so calling it every tick on an idle ability leaves the value at 0 instead of
     * going negative.
     */
    private void tickCooldown(CompoundTag tag, String key) {
        String cooldownKey = "cd_" + key;
        int value = tag.m_128451_(cooldownKey);
        if (value > 0) tag.m_128405_(cooldownKey, value - 1);
    }

    /**
     * Adds three translation keys in DARK_AQUA and does not call the SwordItem version.
     */
    @Override
    public void m_7373_(@NotNull ItemStack stack, @Nullable Level level, List<Component> tooltip, @NotNull TooltipFlag flag) {
        tooltip.add(Component.m_237115_("item.fentriummod.katana.tooltip").m_130940_(ChatFormatting.DARK_AQUA));
        tooltip.add(Component.m_237115_("item.fentriummod.katana.tooltip1").m_130940_(ChatFormatting.DARK_AQUA));
        tooltip.add(Component.m_237115_("item.fentriummod.katana.tooltip2").m_130940_(ChatFormatting.DARK_AQUA));
    }

    /**
     * At most one ability starts per use: the m_6144_() branch wins even if the ability key is
     * also held, and a cooldown on the chosen ability blocks it without trying the other.
     */
    @Override
    public @NotNull InteractionResultHolder<ItemStack> m_7203_(@NotNull Level level, Player player, @NotNull InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        CompoundTag tag = stack.m_41784_();
        boolean activated = false;

        if (player.m_6144_()) {
            if (!isOnCooldown(stack, "special")) {
                // 20 ticks of area attack with a 200-tick (10 s) cooldown; both count down on the
                // same ticks, so 180 ticks of cooldown remain when the attack ends.
                tag.m_128405_(TAG_SPECIAL_TICKS, 20);
                setCooldown(stack, "special", 200);
                activated = true;
            }
        } else if (CtrlAbilityC2SPacket.isAbilityKeyDown(player)) {
            if (!isOnCooldown(stack, "dash")) {
                // Starts at 6 because m_6883_ performs the teleport on the call that reads exactly
                // 6; the 140-tick cooldown displays as 7.0s.
                tag.m_128405_(TAG_DASH_TICKS, 6);
                setCooldown(stack, "dash", 140);
                activated = true;
            }
        }
        // An unused click returns m_19098_ with the stack; an activation returns m_19092_, which
        // also receives level.m_5776_().
        return activated ?
                InteractionResultHolder.m_19092_(stack, level.m_5776_()) :
                InteractionResultHolder.m_19098_(stack);
    }

    @Override
    public void m_6883_(@NotNull ItemStack stack, @NotNull Level level, @NotNull Entity entity, int slot, boolean selected) {
        // Non-player holders leave every timer untouched.
        if (!(entity instanceof Player player)) return;

        CompoundTag tag = stack.m_41784_();

        // Cooldowns drop before the display reads them, so the value shown is one tick below what
        // was last set.
        tickCooldown(tag, "dash");
        tickCooldown(tag, "special");

        if (player instanceof ServerPlayer serverPlayer) {
            StringBuilder message = new StringBuilder();
            int dash = getCooldown(stack, "dash");
            int special = getCooldown(stack, "special");

            if (dash > 0) {
                // E.g. 140 ticks divided by 20 and printed with one decimal gives "7.0s".
                message.append("§cDash: ").append(String.format("%.1f", dash / 20.0)).append("s");
            }
            if (special > 0) {
                message.append("§cMoonsetCutEnd: ").append(String.format("%.1f", special / 20.0)).append("s");
            }

            // Nothing is sent once both cooldowns are zero.
            if (!message.isEmpty()) {
                serverPlayer.m_5661_(Component.m_237113_(message.toString()), true);
            }
        }

        int specialTicks = tag.m_128451_(TAG_SPECIAL_TICKS);
        if (specialTicks > 0) {
            if (specialTicks == 20 && level.f_46443_) {

            }

            // With the counter starting at 20, the multiples of 3 it passes are 18, 15, 12, 9, 6
            // and 3, so each living entity other than the player that passes e.m_6084_() and stays
            // in the box takes six hits of 4 damage; the box reaches 6 blocks either side
            // horizontally and 2 vertically.
            if (!level.f_46443_ && specialTicks % 3 == 0) {
                AABB area = new AABB(
                        player.m_20185_() - 6, player.m_20186_() - 2, player.m_20189_() - 6,
                        player.m_20185_() + 6, player.m_20186_() + 2, player.m_20189_() + 6
                );
                List<LivingEntity> targets = level.m_6443_(LivingEntity.class, area,
                        e -> e != player && e.m_6084_());
                for (LivingEntity target : targets) {
                    target.m_6469_(level.m_269111_().m_269075_(player), 4);
                    // Particles and sound are only produced when level is a ServerLevel; the
                    // damage above does not depend on this.
                    if (level instanceof ServerLevel sl) {
                        sl.m_8767_(ModParticles.LUNAR_SLASH.get(), target.m_20185_(), target.m_20186_() + 1, target.m_20189_(),
                                10, 0.3, 0.5, 0.3, 0.1);
                        sl.m_8767_(ModParticles.LUNAR_LINE.get(), target.m_20185_(), target.m_20186_() + 1, target.m_20189_(),
                                10, 0.3, 0.5, 0.3, 0.1);
                        level.m_5594_(null, target.m_20183_(),
                                ModSounds.SWORD_SLASH_AND_SWING.get(), SoundSource.PLAYERS, 1.0f, 1.2f);
                    }
                }
            }

            // Lowered after the damage step, so the call reading 20 is the first of the attack and
            // the call reading 1 is the last.
            tag.m_128405_(TAG_SPECIAL_TICKS, specialTicks - 1);
            if (specialTicks == 1 && level.f_46443_) {

            }
        }

        int dashTicks = tag.m_128451_(TAG_DASH_TICKS);
        if (dashTicks > 0) {
            // All dash effects need level.f_46443_ false and a ServerPlayer; the counter below
            // still drops whatever the side.
            if (!level.f_46443_ && player instanceof ServerPlayer serverPlayer) {
                // On the last dash tick (1), if m_20096_() is false and the player lacks
                // NO_FALL_DAMAGE, that effect is granted for 200 ticks with all three flags false;
                // on any dash tick where m_20096_() is true it is removed instead.
                if (!player.m_20096_() && dashTicks == 1 && !player.m_21023_(ModEffects.NO_FALL_DAMAGE.get())) {
                    player.m_7292_(new MobEffectInstance(ModEffects.NO_FALL_DAMAGE.get(), 200, 0, false, false, false));
                } else if (player.m_20096_()) {
                    player.m_21195_(ModEffects.NO_FALL_DAMAGE.get());
                }
                // Movement happens once, on the call that reads 6; ticks 5 to 1 only manage the
                // effect and reset f_19789_.
                if (dashTicks == 6) {
                    Vec3 eyePos = player.m_146892_();
                    Vec3 look = player.m_20154_();
                    // Casts a 10-block ray from the eyes along the look vector against block
                    // colliders, ignoring fluids, and backs the hit point off 0.5 along the look
                    // vector.
                    Vec3 end = eyePos.m_82549_(look.m_82490_(10));
                    Vec3 targetPos = level.m_45547_(new ClipContext(
                            eyePos, end,
                            ClipContext.Block.COLLIDER,
                            ClipContext.Fluid.NONE,
                            player)).m_82450_().m_82546_(look.m_82490_(0.5));
                    // the ray runs at eye height: the feet go from there down to the ground, at most the eye height
                    targetPos = level.m_45547_(new ClipContext(targetPos, targetPos.m_82492_(0, player.m_20192_(), 0), ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player)).m_82450_();

                    Vec3 startPos = player.m_20182_();
                    // Every LivingEntity other than the player inside the box spanning start and
                    // end, grown by 1 block on each side, takes 12 damage; e.g. an 8-block dash
                    // along x gives a box 10 blocks long on that axis.
                    AABB dashBox = new AABB(startPos, targetPos).m_82400_(1.0);
                    List<Entity> hitEntities = level.m_6249_(player, dashBox,
                            e -> e instanceof LivingEntity && e != player);
                    for (Entity e : hitEntities) {
                        if (e instanceof LivingEntity living) {
                            living.m_6469_(player.m_269291_().m_269075_(player), 12);
                        }
                    }

                    spawnParticleLine((ServerLevel) level, startPos, targetPos);

                    // Damage and particles use the pre-dash position saved in startPos; the sound
                    // reads the player's coordinates after the m_6021_ call with targetPos.
                    serverPlayer.m_6021_(targetPos.f_82479_, targetPos.f_82480_, targetPos.f_82481_);
                    level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                            ModSounds.SWORD_SLASH_AND_SWING.get(), SoundSource.PLAYERS, 1.0f, 1.0f);
                }

                // Zeroed on every server dash tick, including the teleport tick.
                player.f_19789_ = 0;
            }

            tag.m_128405_(TAG_DASH_TICKS, dashTicks - 1);
        }
    }

    /**
     * Places 33 particles at t = 0, 1/32, ... 1 along the segment, raised 1 block, e.g. one every
     * 0.5 blocks on a 16-block dash; each gets random dx, dy, dz in [-0.2, 0.2) passed with a
     * count of 0 and speed 1.0.
     */
    private void spawnParticleLine(ServerLevel level, Vec3 start, Vec3 end) {
        int particles = 32;
        for (int i = 0; i <= particles; i++) {
            double t = (double) i / particles;
            double px = start.f_82479_ + (end.f_82479_ - start.f_82479_) * t;
            double py = start.f_82480_ + (end.f_82480_ - start.f_82480_) * t + 1;
            double pz = start.f_82481_ + (end.f_82481_ - start.f_82481_) * t;

            double dx = (level.f_46441_.m_188500_() - 0.5) * 0.4;
            double dy = (level.f_46441_.m_188500_() - 0.5) * 0.4;
            double dz = (level.f_46441_.m_188500_() - 0.5) * 0.4;

            level.m_8767_(ModParticles.LUNAR_SLASH.get(),
                    px, py, pz,
                    0, dx, dy, dz, 1.0);
        }
    }
}
