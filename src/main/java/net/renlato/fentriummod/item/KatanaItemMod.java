/*
 * A sword of the FENTRIUM tier with a dash strike on a main-hand right-click while m_6144_ is
 * true. On the server it finds a landing point up to 10 look-lengths ahead, damages living
 * entities along the path, draws particle trails, moves the player there and starts a cooldown.
 * The cooldown is a tick count kept under cd_dashstrike in the stack's own tag. Each inventory
 * tick lowers it by one and shows the seconds left. Holding the katana selected while m_6144_ is
 * true also puts particles at the feet.
 */
package net.renlato.fentriummod.item;

import java.util.List;

import net.renlato.fentriummod.registry.ModParticles;
import net.renlato.fentriummod.registry.ModSounds;
import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class KatanaItemMod extends SwordItem {

    public KatanaItemMod(Properties properties) {
        // The values 12 and -2.4 go to SwordItem as the attack damage and attack speed modifiers.
        super(ModItemTier.FENTRIUM, 12, -2.4f, properties.m_41497_(Rarity.RARE));
    }

    // -------------------------------
    // GESTIÓN DE COOLDOWN
    // -------------------------------

    private void setCooldown(ItemStack stack) {
        stack.m_41784_().m_128405_("cd_dashstrike", 120); // 6s
    }

    private int getCooldown(ItemStack stack) {
        // A stack with no such key reads as 0, which counts as ready.
        return stack.m_41784_().m_128451_("cd_dashstrike");
    }

    private boolean isOnCooldown(ItemStack stack) {
        return getCooldown(stack) > 0;
    }

    private void tickCooldown(ItemStack stack) {
        CompoundTag tag = stack.m_41784_();
        String cooldownKey = "cd_dashstrike";

        // The count stops at 0, so it never goes negative.
        int value = tag.m_128451_(cooldownKey);
        if (value > 0) {
            tag.m_128405_(cooldownKey, value - 1);
        }
    }

    // -------------------------------
    // TOOLTIP
    // -------------------------------

    @Override
    public void m_7373_(@NotNull ItemStack stack, @Nullable Level level, List<Component> tooltip, @NotNull TooltipFlag flag) {
        tooltip.add(Component.m_237115_("item.fentriummod.katana.tooltip").m_130940_(ChatFormatting.DARK_AQUA));
        tooltip.add(Component.m_237115_("item.fentriummod.katana.tooltip1").m_130940_(ChatFormatting.DARK_AQUA));
    }

    // -------------------------------
    // RIGHT CLICK - DASHSTRIKE
    // -------------------------------

    @NotNull
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, @NotNull Player player, @NotNull InteractionHand hand) {
        ItemStack usedStack = player.m_21120_(hand);
        // On the client, from the off hand, or when m_6144_ is false, the stack is returned
        // unchanged.
        if (level.f_46443_ || hand != InteractionHand.MAIN_HAND || !player.m_6144_()) return InteractionResultHolder.m_19098_(usedStack);

        if (isOnCooldown(usedStack)) return InteractionResultHolder.m_19100_(usedStack);

        Vec3 eyePos = player.m_146892_();
        Vec3 look = player.m_20154_();
        Vec3 end = eyePos.m_82549_(look.m_82490_(10));
        BlockHitResult result = level.m_45547_(new ClipContext(eyePos, end, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player));
        // The landing point is pulled back half a look-length from the hit, so it sits in front of
        // the block face rather than on it.
        Vec3 targetPos = result.m_82450_().m_82546_(look.m_82490_(0.5));
        // the ray runs at eye height: the feet go from there down to the ground, at most the eye height
        targetPos = level.m_45547_(new ClipContext(targetPos, targetPos.m_82492_(0, player.m_20192_(), 0), ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player)).m_82450_();

        Vec3 startPos = player.m_20182_();

        // With a start of (0, 64, 0) and a target of (8, 64, 0), the box spans (-1, 63, -1) to (9,
        // 65, 1).
        AABB dashBox = new AABB(startPos, targetPos).m_82400_(1.0);
        List<Entity> hitEntities = level.m_6249_(player, dashBox, e -> e instanceof LivingEntity && e != player);
        // Hits are applied before the move, so they are judged along the path and not only at the
        // landing point.
        for (Entity e : hitEntities) if (e instanceof LivingEntity living) living.m_6469_(player.m_269291_().m_269075_(player), 15f);

        if (level instanceof ServerLevel serverLevel) {
            spawnParticleLine(serverLevel, startPos, targetPos, ModParticles.LUNAR_SLASH.get());
            spawnParticleLine(serverLevel, startPos, targetPos, ParticleTypes.f_123766_);

            if (player instanceof ServerPlayer serverPlayer) {
                // Only a ServerPlayer is moved. After the move, its velocity becomes the
                // normalized look scaled to a length of 2.
                serverPlayer.m_6021_(targetPos.f_82479_, targetPos.f_82480_, targetPos.f_82481_);

                // IMPULSO EN LA DIRECCIÓN DE LA MIRADA
                Vec3 postMove = player.m_20154_().m_82541_().m_82490_(2.0);
                player.m_20256_(postMove);
                player.f_19864_ = true;
                player.f_19789_ = 0f;
            }

            // The position is read after the move, so for a ServerPlayer the sound plays at the
            // landing point.
            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    ModSounds.SWORD_SLASH_AND_SWING.get(), SoundSource.PLAYERS, 1f, 1f);
        }

        // The cooldown starts even when nothing was hit.
        setCooldown(usedStack);
        return InteractionResultHolder.m_19090_(usedStack);
    }


    /**
     * Places 33 points from start to end in steps of 1/32, each raised one block. At i = 16 the
     * point is the midpoint.
     */
    private void spawnParticleLine(ServerLevel level, Vec3 start, Vec3 end, ParticleOptions particle) {
        int particles = 32;
        for (int i = 0; i <= particles; i++) {
            double t = (double) i / particles;
            double px = start.f_82479_ + (end.f_82479_ - start.f_82479_) * t;
            double py = start.f_82480_ + (end.f_82480_ - start.f_82480_) * t + 1;
            double pz = start.f_82481_ + (end.f_82481_ - start.f_82481_) * t;

            double dx = (level.f_46441_.m_188500_() - 0.5) * 0.4;
            double dy = (level.f_46441_.m_188500_() - 0.5) * 0.4;
            double dz = (level.f_46441_.m_188500_() - 0.5) * 0.4;

            // With a count of 0, the dx, dy and dz values act as the motion of a single particle
            // instead of a spread.
            level.m_8767_(particle, px, py, pz, 0, dx, dy, dz, 1.0);
        }
    }

    // -------------------------------
    // INVENTORY TICK
    // -------------------------------

    @Override
    public void m_6883_(@NotNull ItemStack stack, @NotNull Level level, @NotNull Entity entity, int slot, boolean selected) {
        if (!(entity instanceof Player player)) return;

        // The count drops by one per call, so a cooldown of 120 takes 120 calls to clear.
        tickCooldown(stack);

        if (player instanceof ServerPlayer serverPlayer) {
            StringBuilder message = new StringBuilder();

            int dash = getCooldown(stack);
            // Ticks are shown as seconds to one decimal place, so 50 shows as 2.5s.
            if (dash > 0)
                message.append("\u00a7cDash: ").append(String.format("%.1f", dash / 20.0)).append("s  ");

            // Nothing is sent once the cooldown reaches 0.
            if (!message.isEmpty()) {
                serverPlayer.m_5661_(Component.m_237113_(message.toString()), true);
            }
        }

        // Needs the server, the selected slot, and this same stack object in the main hand while
        // m_6144_ is true.
        if (!level.f_46443_ && selected && player.m_21205_() == stack && player.m_6144_()) {
            ((ServerLevel) level).m_8767_(ParticleTypes.f_123777_,
                    player.m_20185_(), player.m_20186_() + 0.2, player.m_20189_(),
                    4, 0.4, 0.0, 0.4, 0.0);
        }
    }
}
