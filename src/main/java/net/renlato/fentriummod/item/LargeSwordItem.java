/*
 * Implements a sword with a projectile slash and a leap-and-slam special, using a "cd_"-prefixed
 * cooldown scheme in the stack's CompoundTag. The use action only arms counters and flags. m_6883_
 * returns early when level.m_5776_() is true; otherwise it ticks the cooldowns, shows them to
 * server players and carries out whatever was armed. The special is tracked across calls by three
 * booleans in the tag: whether the launch has happened, whether a landing is awaited, and whether
 * the player was on the ground on the previous call.
 */
package net.renlato.fentriummod.item;

import java.util.List;

import net.renlato.fentriummod.entity.projectiles.SlashProjectile;
import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class LargeSwordItem extends SwordItem {
    /**
     * Kept apart from the cooldown keys, which become "cd_slash" and "cd_special".
     */
    private static final String TAG_SLASH_TICKS = "TaintSlashTicks";
    private static final String TAG_SPECIAL_TICKS = "TaintSpecialTicks";

    public LargeSwordItem(Tier tier, int attackDamageModifier, float speedModifier, Item.Properties properties) {
        super(tier, attackDamageModifier, speedModifier, properties);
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
     * Floors at zero, so an idle ability stays at 0.
     */
    private void tickCooldown(CompoundTag tag, String key) {
        String cooldownKey = "cd_" + key;
        int value = tag.m_128451_(cooldownKey);
        if (value > 0) tag.m_128405_(cooldownKey, value - 1);
    }

    /**
     * The three GOLD lines come before whatever SwordItem adds.
     */
    @Override
    public void m_7373_(@NotNull ItemStack stack, @Nullable Level level, List<Component> tooltip, @NotNull TooltipFlag flag) {
        tooltip.add(Component.m_237115_("item.fentriummod.large_sword.tooltip1").m_130940_(ChatFormatting.GOLD));
        tooltip.add(Component.m_237115_("item.fentriummod.large_sword.tooltip2").m_130940_(ChatFormatting.GOLD));
        tooltip.add(Component.m_237115_("item.fentriummod.large_sword.tooltip3").m_130940_(ChatFormatting.GOLD));
        super.m_7373_(stack, level, tooltip, flag);
    }

    @Override
    public @NotNull InteractionResultHolder<ItemStack> m_7203_(@NotNull Level level, Player player, @NotNull InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        CompoundTag tag = stack.m_41784_();
        boolean activated = false;

        // The special needs both m_6144_() and m_20096_(); any other use, including m_6144_() in
        // the air, tries the slash. If the special is on cooldown, the slash is not tried.
        if (player.m_6144_() && player.m_20096_()) {
            if (!isOnCooldown(stack, "special")) {
                // Clearing both flags lets the new activation launch once and then await a
                // landing; the 160-tick cooldown displays as 8.0s.
                tag.m_128405_(TAG_SPECIAL_TICKS, 60);
                tag.m_128379_("WAITING_FOR_IMPACT", false);
                tag.m_128379_("JUMPED_THIS_ACTIVATION", false);
                setCooldown(stack, "special", 160);
                activated = true;
            }
        } else {
            if (!isOnCooldown(stack, "slash")) {
                // A value of 1 marks one pending slash for the next m_6883_ call; the 60-tick
                // cooldown displays as 3.0s.
                tag.m_128405_(TAG_SLASH_TICKS, 1);
                setCooldown(stack, "slash", 60);
                activated = true;
            }
        }
        return activated ? InteractionResultHolder.m_19092_(stack, level.m_5776_()) : InteractionResultHolder.m_19098_(stack);
    }

    @Override
    public void m_6883_(@NotNull ItemStack stack, @NotNull Level level, @NotNull Entity entity, int slot, boolean selected) {
        // Everything below, cooldown ticking included, runs only when level.m_5776_() is false.
        if (!(entity instanceof Player player) || level.m_5776_()) return;

        CompoundTag tag = stack.m_41784_();

        tickCooldown(tag, "slash");
        tickCooldown(tag, "special");

        if (player instanceof ServerPlayer serverPlayer) {
            StringBuilder message = new StringBuilder();
            int slash = getCooldown(stack, "slash");
            int special = getCooldown(stack, "special");

            if (slash > 0) {
                // E.g. 40 and 100 remaining ticks give "Slash: 2.0s Special: 5.0s" after the
                // colour codes; the trailing space separates the two parts.
                message.append("§cSlash: ")
                        .append(String.format("%.1f", slash / 20.0))
                        .append("s ");
            }
            if (special > 0) {
                message.append("§cSpecial: ")
                        .append(String.format("%.1f", special / 20.0))
                        .append("s");
            }

            if (!message.isEmpty()) {
                serverPlayer.m_5661_(Component.m_237113_(message.toString()), true);
            }
        }

        if (tag.m_128451_(TAG_SLASH_TICKS) > 0) {
            // Cleared before spawning so each activation yields exactly one projectile.
            tag.m_128405_(TAG_SLASH_TICKS, 0);
            Vec3 look = player.m_20154_();
            SlashProjectile slash = new SlashProjectile(level, player);
            // Spawns 1.5 blocks ahead along the horizontal parts of the look vector, at m_20188_()
            // minus 0.5, with velocity set to the look vector scaled by 2.
            slash.m_6034_(player.m_20185_() + look.f_82479_ * 1.5, player.m_20188_() - 0.5, player.m_20189_() + look.f_82481_ * 1.5);
            slash.m_20256_(look.m_82490_(2.0));
            level.m_7967_(slash);
            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    SoundEvents.f_12317_, SoundSource.PLAYERS, 1.0F, 1.0F);
        }

        int specialTicks = tag.m_128451_(TAG_SPECIAL_TICKS);
        // These flags hold what the previous call stored, so the landing check sees last call's
        // state; on the launch call waitingForImpact is still false and no slam can fire.
        boolean waitingForImpact = tag.m_128471_("WAITING_FOR_IMPACT");
        boolean jumpedThisActivation = tag.m_128471_("JUMPED_THIS_ACTIVATION");
        boolean wasOnGround = tag.m_128471_("WAS_ON_GROUND");
        boolean onGround = entity.m_20096_();

        if (specialTicks > 0) {
            tag.m_128405_(TAG_SPECIAL_TICKS, specialTicks - 1);
            // JUMPED_THIS_ACTIVATION makes the launch happen once: the first call sets vertical
            // motion to 1.2, keeps horizontal motion and sets f_19864_, and the other 59 ticks
            // only count down.
            if (!jumpedThisActivation) {
                Vec3 motion = player.m_20184_();
                player.m_20334_(motion.f_82479_, 1.2, motion.f_82481_);
                player.f_19864_ = true;
                tag.m_128379_("WAITING_FOR_IMPACT", true);
                tag.m_128379_("JUMPED_THIS_ACTIVATION", true);
            }
        }

        // Fires on the first call where the stored WAS_ON_GROUND is false and m_20096_() is now
        // true; it does not check specialTicks, so a landing after the 60 ticks still counts.
        if (waitingForImpact && !wasOnGround && onGround) {
            double radius = 4;
            float damage = 8.0F;
            // Hits each LivingEntity in the player's box grown by 4 blocks that is not the player,
            // passes m_6084_() and fails m_7307_(player), for 8 damage each.
            for (LivingEntity target : player.m_9236_().m_6443_(LivingEntity.class,
                    player.m_20191_().m_82400_(radius),
                    e -> e != player && e.m_6084_() && !e.m_7307_(player))) {
                target.m_6469_(player.m_269291_().m_269075_(player), damage);
            }
            player.m_9236_().m_5594_(null, player.m_20183_(), SoundEvents.f_11913_, SoundSource.PLAYERS, 1.2F, 1.0F);
            if (player.m_9236_() instanceof ServerLevel sl) {
                sl.m_8767_(ParticleTypes.f_123813_, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                        10, 0.4, 0.2, 0.4, 0);
            }
            // Clearing the flag allows one slam per activation.
            tag.m_128379_("WAITING_FOR_IMPACT", false);
        }

        // Stored last on every call so the next call can detect the change from air to ground.
        tag.m_128379_("WAS_ON_GROUND", onGround);
    }
}
