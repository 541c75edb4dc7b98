/*
 * Adds two right-click abilities to a sword, each with its own cooldown kept as a tick count in
 * the held stack's CompoundTag under "cd_" plus the ability name. m_7203_ picks the ability by the
 * m_6144_ check, refuses it while its counter is above zero, and restarts the counter after
 * firing. m_6883_ counts each counter down by one per call and sends the remaining seconds to the
 * player. Because the counters live in the stack, each stack keeps its own cooldowns, and they
 * only run down while m_6883_ is called with isSelected true.
 */
package net.renlato.fentriummod.item;

import java.util.List;

import net.renlato.fentriummod.Config;
import net.renlato.fentriummod.entity.SlashProjectile;
import net.renlato.fentriummod.events.SlamHandler;
import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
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

public class ModSwordItem extends SwordItem {

    public ModSwordItem(Tier tier, int attackDamage, float attackSpeed, Item.Properties properties) {
        super(tier, attackDamage, attackSpeed, properties);
    }

    /**
     * Overwrites any remaining count, so a caller must check isOnCooldown first if an active
     * cooldown should not be reset.
     */
    private void setCooldown(ItemStack stack, String key, int ticks) {
        stack.m_41784_().m_128405_("cd_" + key, ticks);
    }

    private int getCooldown(ItemStack stack, String key) {
        return stack.m_41784_().m_128451_("cd_" + key);
    }

    private boolean isOnCooldown(ItemStack stack, String key) {
        return getCooldown(stack, key) > 0;
    }

    /**
     * Stops at zero rather than going negative, so isOnCooldown and the display both see a
     * finished cooldown as 0; one call removes one tick, e.g. 240 becomes 239.
     */
    private void tickCooldown(ItemStack stack, String key) {
        CompoundTag tag = stack.m_41784_();
        String tagKey = "cd_" + key;
        int value = tag.m_128451_(tagKey);
        if (value > 0) {
            tag.m_128405_(tagKey, value - 1);
        }
    }

    @Override
    public void m_7373_(@NotNull ItemStack stack, @Nullable Level level, List<Component> tooltip, @NotNull TooltipFlag flag) {
        // The three gold lines are added before the ones from super, so the sword's own text comes
        // first.
        tooltip.add(Component.m_237115_("item.fentriummod.large_sword.tooltip1").m_130940_(ChatFormatting.GOLD));
        tooltip.add(Component.m_237115_("item.fentriummod.large_sword.tooltip2").m_130940_(ChatFormatting.GOLD));
        tooltip.add(Component.m_237115_("item.fentriummod.large_sword.tooltip3").m_130940_(ChatFormatting.GOLD));
        super.m_7373_(stack, level, tooltip, flag);
    }

    @Override
    public @NotNull InteractionResultHolder<ItemStack> m_7203_(@NotNull Level level, Player player, @NotNull InteractionHand hand) {
        ItemStack item = player.m_21120_(hand);

        // Returns before any cooldown check or change when level.m_5776_() is true, so only the
        // other side of the call fires abilities and writes the cooldown tags.
        if (level.m_5776_()) return InteractionResultHolder.m_19098_(item);
        // The m_6144_ check selects the slam, otherwise the slash fires; each branch checks only
        // its own key, so one ability being on cooldown never blocks the other.
        if (player.m_6144_()) {
            if (isOnCooldown(item, "slam")) return InteractionResultHolder.m_19100_(item);
            // Keeps the first and third components of m_20184_() and sets the middle one to 2.0.
            player.m_20334_(player.m_20184_().f_82479_, 2.0, player.m_20184_().f_82481_);
            player.f_19812_ = true;
            player.f_19864_ = true;
            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11893_, SoundSource.PLAYERS, 1.0F, 1.0F);
            // SlamHandler is given the player after the launch; what happens afterwards is up to
            // that handler.
            SlamHandler.markPlayerForSlam(player);
            // 240 ticks, at the 20 per second used by the display, is 12 seconds.
            setCooldown(item, "slam", 240);
            return InteractionResultHolder.m_19090_(item);
        } else {
            if (isOnCooldown(item, "slash")) return InteractionResultHolder.m_19100_(item);
            Vec3 look = player.m_20154_();
            SlashProjectile slash = new SlashProjectile(level, player);
            // Spawns 1.5 blocks out along the look vector's first and third components, so the
            // start point ignores pitch, and 0.5 below m_20188_(); the velocity on the next line
            // is the full look vector times 2.0.
            slash.m_6034_(player.m_20185_() + look.f_82479_ * 1.5, player.m_20188_() - 0.5, player.m_20189_() + look.f_82481_ * 1.5);
            slash.m_20256_(look.m_82490_(2.0));
            level.m_7967_(slash);
            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_12317_, SoundSource.PLAYERS, 1.0F, 1.0F);
            // The slash cooldown is read from Config each time, so a changed setting applies from
            // the next slash on.
            setCooldown(item, "slash", Config.SLASH_COOLDOWN.get());
            return InteractionResultHolder.m_19096_(item);
        }
    }
    @Override
    public void m_6883_(@NotNull ItemStack stack, @NotNull Level level, @NotNull Entity entity, int itemSlot, boolean isSelected) {
        // Cooldowns only count down on calls where the entity is a Player, the stack is selected
        // and level.m_5776_() is false; a stack in another slot keeps its remaining ticks.
        if (entity instanceof Player player && isSelected && !level.m_5776_()) {
            // Decrementing before reading means the value shown is the one left after this tick.
            tickCooldown(stack, "slam");
            tickCooldown(stack, "slash");

            if (player instanceof ServerPlayer serverPlayer) {
                StringBuilder message = new StringBuilder();
                int slamCooldown = getCooldown(stack, "slam");
                int slashCooldown = getCooldown(stack, "slash");

                if (slamCooldown > 0) {
                    // Ticks become seconds by dividing by 20.0 and rounding to one decimal, e.g.
                    // 250 ticks shows "12.5s".
                    message.append("§cSlam: ").append(String.format("%.1f", slamCooldown / 20.0)).append("s  ");
                }

                if (slashCooldown > 0) {
                    message.append("§cSlash: ").append(String.format("%.1f", slashCooldown / 20.0)).append("s  ");
                }

                // When both counters are zero nothing is sent.
                if (!message.isEmpty()) {
                    serverPlayer.m_5661_(Component.m_237113_(message.toString()), true);
                }
            }
        }
    }
}
