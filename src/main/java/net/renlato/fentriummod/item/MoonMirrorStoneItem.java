/*
 * A single-stack item that, on use, moves the player between the MOON_MIRROR dimension and the
 * overworld; from any level other than MOON_MIRROR the target is MOON_MIRROR. Calls with f_46443_
 * set return at once. Otherwise it plays particles and a sound where the player stands and spends
 * one item unless m_7500_ is true. It then stores the player's height for the level being left
 * through TeleportHandler, and asks TeleportHandler for a height in the target level and a safe
 * block nearby before moving the player there.
 */
package net.renlato.fentriummod.item;

import java.util.List;

import net.renlato.fentriummod.dimension.TeleportHandler;
import net.renlato.fentriummod.registry.ModDimensions;
import net.renlato.fentriummod.registry.ModParticles;
import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.server.ServerLifecycleHooks;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class MoonMirrorStoneItem extends Item {
    public MoonMirrorStoneItem(Properties properties) {
        super(properties
                .m_41487_(1)
                .m_41503_(0)
                .m_41497_(Rarity.EPIC)
        );
    }

    @Override
    public void m_7373_(
            @NotNull ItemStack stack,
            @Nullable Level level,
            List<Component> tooltip,
            @NotNull TooltipFlag flag
    ) {
        tooltip.add(Component.m_237115_("item.fentriummod.moon_mirror_stone_tooltip1").m_130940_(ChatFormatting.WHITE));
        tooltip.add(Component.m_237115_("item.fentriummod.moon_mirror_stone_tooltip2").m_130940_(ChatFormatting.WHITE));
    }

    @Override
    public @NotNull InteractionResultHolder<ItemStack> m_7203_(@NotNull Level level, Player player, @NotNull InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // Ends here with the first result holder; all the teleport work below runs only past this
        // check.
        if (level.f_46443_) return InteractionResultHolder.m_19090_(stack);

        if (!(player instanceof ServerPlayer serverPlayer)) {
            player.m_5661_(Component.m_237113_("§cОшибка: игрок не серверный!"), true);
            return InteractionResultHolder.m_19100_(stack);
        }

        if (level instanceof ServerLevel srcLevel) {
            srcLevel.m_8767_(
                    ModParticles.LUNAR_SLASH.get(),
                    player.m_20185_(), player.m_20186_() + 1, player.m_20189_(),
                    30, 0.5, 1.0, 0.5, 0.05
            );

            srcLevel.m_6263_(null,
                    player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    SoundEvents.f_12211_.m_203334_(), SoundSource.PLAYERS, 1.2F, 1.0F
            );
        }

        // With no server the use fails, and since this check comes before the shrink, no item is
        // spent.
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        if (server == null) return InteractionResultHolder.m_19100_(stack);

        // The item is spent before the teleport happens.
        if (!player.m_7500_()) stack.m_41774_(1);

        ServerLevel oldLevel = (ServerLevel) player.m_9236_();

        // Height is stored for the level being left; getPlayerY below reads it for the level being
        // entered, with the current Y passed as the fallback.
        TeleportHandler.savePlayerY(serverPlayer, oldLevel);

        // Toggle between the moon mirror dimension and the overworld
        ServerLevel targetLevel = server.m_129880_(
                oldLevel.m_46472_().equals(ModDimensions.MOON_MIRROR) ? ModDimensions.OVERWORLD : ModDimensions.MOON_MIRROR
        );

        // (int) truncates toward zero, so x = 3.7 becomes 3 and x = -3.7 becomes -3; findSafe then
        // adjusts this position.
        BlockPos targetPos = new BlockPos(
                (int) player.m_20185_(),
                TeleportHandler.getPlayerY(serverPlayer, targetLevel, (int) player.m_20186_()),
                (int) player.m_20189_()
        );

        TeleportHandler teleporter = new TeleportHandler(false, null);
        BlockPos safePos = teleporter.findSafe(targetLevel, targetPos);

        // The player lands at the centre of the safe block, +0.5 on x and z, with the two rotation
        // values read from the player kept.
        serverPlayer.m_8999_(
                targetLevel,
                safePos.m_123341_() + 0.5,
                safePos.m_123342_(),
                safePos.m_123343_() + 0.5,
                player.m_146908_(),
                player.m_146909_()
        );

        return InteractionResultHolder.m_19090_(stack);
    }
}
