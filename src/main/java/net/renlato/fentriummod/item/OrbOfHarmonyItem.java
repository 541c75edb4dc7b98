/*
 * Handles the orb's use on the server side. It first checks that the user is a server player, that
 * they are not already in the choice state with an undefeated boss, and that the boss dimension
 * exists. It then consumes one orb (unless the player is in creative), builds a fresh 50-block
 * cube arena in that dimension, teleports the player inside and sends a dialogue with a clickable
 * answer. The player's state is shared through ModCommandRegisterEvent's activeContext and
 * playerChoice maps, and boss defeat through a static per-player map that markBossDefeated writes
 * and the use check reads.
 */
package net.renlato.fentriummod.item;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import net.renlato.fentriummod.event.ModCommandRegisterEvent;
import net.renlato.fentriummod.registry.ModBlocks;
import net.renlato.fentriummod.registry.ModDimensions;
import net.renlato.fentriummod.utility.ChoiceContext;
import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.HoverEvent;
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
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.server.ServerLifecycleHooks;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class OrbOfHarmonyItem extends Item {

    /**
     * Keyed by player UUID; an absent key reads as not defeated, and no shown code ever writes
     * false or removes an entry.
     */
    private static final Map<UUID, Boolean> bossStatus = new HashMap<>(); // true, если босс побежден
    private static int arenas = 0; // arenas built so far: each use gets its own place

    public OrbOfHarmonyItem(Properties properties) {
        // The rarity and the other chained settings are applied on top of whatever the caller
        // passed, so they win over the caller's values.
        super(properties.m_41487_(1).m_41503_(0).m_41497_(Rarity.EPIC));
    }

    @Override
    public void m_7373_(@NotNull ItemStack stack, @Nullable Level level, List<Component> tooltip, @NotNull TooltipFlag flag) {
        tooltip.add(Component.m_237115_("item.fentriummod.orb_of_harmony_tooltip1").m_130940_(ChatFormatting.WHITE));
        tooltip.add(Component.m_237115_("item.fentriummod.orb_of_harmony_tooltip2").m_130940_(ChatFormatting.WHITE));
    }

    @NotNull
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(@NotNull Level level, Player player, @NotNull InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // Client-side calls return at once so the arena, teleport and chat happen only once, on
        // the server.
        if (level.f_46443_) return InteractionResultHolder.m_19090_(stack);

        if (!(player instanceof ServerPlayer serverPlayer)) {
            player.m_5661_(Component.m_237113_("§cОшибка: игрок не серверный!"), true);
            return InteractionResultHolder.m_19100_(stack);
        }

        // The player is refused only when all three hold: a context exists, it is CHOICE, and the
        // boss is not marked defeated.
        UUID playerId = player.m_20148_();
        // Проверка: если уже выбрано условие или идёт бой
        if (ModCommandRegisterEvent.activeContext.containsKey(playerId)
                && ModCommandRegisterEvent.activeContext.get(playerId) == ChoiceContext.CHOICE
                && !isBossDefeated(playerId)) {
            player.m_5661_(Component.m_237113_("§cВы уже выбрали или находитесь в бою!"), true);
            return InteractionResultHolder.m_19100_(stack);
        }

        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        // The orb has not been consumed yet at these early returns, so a failed lookup costs the
        // player nothing.
        if (server == null) return InteractionResultHolder.m_19100_(stack);
        ServerLevel bossDimension = server.m_129880_(ModDimensions.EDGE_OF_WORLD);
        if (bossDimension == null) {
            player.m_5661_(Component.m_237113_("Boss dimension not found."), true);
            return InteractionResultHolder.m_19100_(stack);
        }

        // Consumed before any building, so the orb is spent even though the remaining steps have
        // no failure branch.
        if (!player.m_7500_()) stack.m_41774_(1);

        // Эффект броска предмета
        if (level instanceof ServerLevel serverLevel) {
            serverLevel.m_8767_(ParticleTypes.f_123809_,
                    player.m_20185_(), player.m_20186_() + 1.0, player.m_20189_(), 30,
                    0.5, 1.0, 0.5, 0.05);
            serverLevel.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    SoundEvents.f_12211_.m_203334_(), SoundSource.PLAYERS, 1.2f, 1.0f);
        }

        // Post-increment: the first use gets index 0, the next gets 1, and so on. The counter is
        // static and shared by every player.
        int arena = arenas++;
        // Each arena sits 100 blocks further along x and z from the dimension's spawn point; for
        // example, index 2 gives an offset of (200, 0, 200). The 100-block step is larger than the
        // 50-block cube, so neighbouring arenas never overlap.
        BlockPos spawn = bossDimension.m_220360_().m_7918_(arena * 100, 0, arena * 100);
        int width = 50, height = 50, depth = 50;
        // Shifts by half the width and depth so the cube is centred on spawn horizontally.
        // Relative x and z then run from -25 to +24, and y runs from spawn level up 49 blocks.
        BlockPos start = spawn.m_7918_(-width / 2, 0, -depth / 2);

        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                for (int z = 0; z < depth; z++) {
                    BlockPos pos = start.m_7918_(x, y, z);
                    // Only the six outer faces get walls; the floor is the y == 0 layer at the
                    // spawn's own height.
                    if (y == 0 || y == height - 1 || x == 0 || x == width - 1 || z == 0 || z == depth - 1) {
                        int scale = 3;
                        int chunkX = x / scale;
                        int chunkZ = z / scale;
                        // Grouping coordinates by 3 makes each 3x3 patch of a face share one seed,
                        // so walls show a coarse light/dark checker. For example, x = 7, z = 4
                        // gives chunkX 2 and chunkZ 1. Because y is left out and the dimension
                        // seed is fixed, every arena gets the same pattern.
                        long chunkSeed = chunkX * 734287L + chunkZ * 912931L + bossDimension.m_7328_();
                        Random chunkRandom = new Random(chunkSeed);
                        Block material = chunkRandom.nextBoolean() ? ModBlocks.LIGHT_BLOCK.get() : ModBlocks.DARK_BLOCK.get();
                        // Flag 3 both updates neighbours and sends the change to clients.
                        bossDimension.m_7731_(pos, material.m_49966_(), 3);
                    } else {
                        // Every inner position is overwritten with one fixed state, wiping
                        // anything left in that space.
                        bossDimension.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
                    }
                }
            }
        }

        double tx = spawn.m_123341_() + 0.5;
        // The +0.5 on x and z centres the player on the spawn block, and the +1 stands them on top
        // of the floor layer.
        double ty = spawn.m_123342_() + 1;
        double tz = spawn.m_123343_() + 0.5;

        serverPlayer.m_8999_(bossDimension, tx, ty, tz, serverPlayer.m_146908_(), serverPlayer.m_146909_());
        bossDimension.m_8767_(ParticleTypes.f_123760_, tx, ty + 1, tz, 50, 0.6, 1.0, 0.6, 0.1);
        bossDimension.m_6263_(null, tx, ty, tz, SoundEvents.f_11859_, SoundSource.PLAYERS, 1.0f, 1.0f);

        // Диалог
        player.m_213846_(Component.m_237115_("item.fentriummod.orb_of_harmony.dialog1"));
        player.m_213846_(Component.m_237115_("item.fentriummod.orb_of_harmony.dialog2"));

        // Clicking the answer makes the client run the guard-spawning command; the hover text
        // explains the choice.
        player.m_213846_(Component.m_237115_("item.fentriummod.orb_of_harmony.answer1")
                .m_130938_(style -> style
                        .m_131142_(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/spawn_guard_of_harmony"))
                        .m_131144_(new HoverEvent(HoverEvent.Action.f_130831_,
                                Component.m_237115_("item.fentriummod.orb_of_harmony.answer1.1")))
                        .m_131140_(ChatFormatting.RED)));

        // Устанавливаем состояние выбора
        ModCommandRegisterEvent.activeContext.put(playerId, ChoiceContext.CHOICE);
        // Dropping any earlier answer means the new CHOICE state starts without a leftover
        // selection.
        ModCommandRegisterEvent.playerChoice.remove(playerId);

        return InteractionResultHolder.m_19090_(stack);
    }

    // Вспомогательные методы
    public static void markBossDefeated(UUID playerId) {
        bossStatus.put(playerId, true);
    }

    public static boolean isBossDefeated(UUID playerId) {
        return bossStatus.getOrDefault(playerId, false);
    }
}
