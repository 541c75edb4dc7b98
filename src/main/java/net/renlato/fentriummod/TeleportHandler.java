/*
 * Moves players between the overworld and Mechanorium through portal blocks. Each server-side
 * player tick counts how long the player stands in a MechanoriumPortalBlock, and the count resets
 * when the player steps out. At 40 ticks it picks the destination and coordinates, records or
 * consumes the return position in PortalLinkStorage, and queues a delayed teleport. The server
 * tick handler then counts queued entries down and moves each player once the delay runs out.
 */
package net.renlato.fentriummod;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import net.renlato.fentriummod.blocks.MechanoriumPortalBlock;
import net.renlato.fentriummod.dimension.PortalLinkStorage;
import net.renlato.fentriummod.registry.ModDimensions;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class TeleportHandler {

    /**
     * Pending flags set when a portal teleport is queued and cleared once the move succeeds.
     */
    private static final Map<UUID, Boolean> pendingTeleport = new HashMap<>();
    private static final Map<UUID, DelayedTeleport> teleportQueue = new HashMap<>();

    /**
     * Consecutive player ticks spent inside a portal block, per UUID; a missing entry means zero.
     */
    private static final Map<UUID, Integer> portalProgress = new HashMap<>();

    public static void markPending(UUID playerId) {
        pendingTeleport.put(playerId, true);
    }

    public static boolean isPending(UUID playerId) {
        return pendingTeleport.getOrDefault(playerId, false);
    }

    public static void clearPending(UUID playerId) {
        pendingTeleport.remove(playerId);
    }

    public static void queueTeleport(ServerPlayer player, ResourceKey<Level> target, int delayTicks, double x, double y, double z) {
        // Keyed by UUID, so queueing again for the same player replaces the earlier entry and its
        // countdown.
        teleportQueue.put(player.m_20148_(), new DelayedTeleport(player, target, delayTicks, x, y, z));
    }

    public static void tick() {
        Iterator<Map.Entry<UUID, DelayedTeleport>> iterator = teleportQueue.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<UUID, DelayedTeleport> entry = iterator.next();
            DelayedTeleport teleport = entry.getValue();
            // A delay of 20 fires on the 20th call; a delay of 0 or less fires on the first call.
            teleport.ticksRemaining--;

            if (teleport.ticksRemaining <= 0) {
                ServerPlayer player = teleport.player;
                ServerLevel target = player.m_20194_().m_129880_(teleport.targetDimension);

                // The level lookup can give null; that case, or a dead player, ends with an error
                // message instead of a move.
                if (target != null && player.m_6084_()) {
                    player.m_8999_(target, teleport.targetX, teleport.targetY, teleport.targetZ, player.m_146908_(), player.m_146909_());
                    player.m_213846_(Component.m_237113_("Вы проходите сквозь завесу измерений..."));
                    // The flag is cleared only after a successful move; after a failure it stays
                    // set.
                    clearPending(player.m_20148_());
                } else {
                    player.m_213846_(Component.m_237113_("Ошибка телепортации!"));
                }
                // Dropped either way, so a failed entry is not retried.
                iterator.remove();
            }
        }
    }

    public static class DelayedTeleport {
        public final ServerPlayer player;
        public final ResourceKey<Level> targetDimension;
        public final double targetX;
        public final double targetY;
        public final double targetZ;
        public int ticksRemaining;

        public DelayedTeleport(ServerPlayer player, ResourceKey<Level> targetDimension, int ticks, double x, double y, double z) {
            this.player = player;
            this.targetDimension = targetDimension;
            this.ticksRemaining = ticks;
            this.targetX = x;
            this.targetY = y;
            this.targetZ = z;
        }
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // Only the END phase drives the queue, so each server tick counts once.
        if (event.phase == TickEvent.Phase.END) {
            tick();
        }
    }

    public static void tickPlayerInPortal(ServerPlayer player) {
        UUID uuid = player.m_20148_();

        int progress = portalProgress.getOrDefault(uuid, 0);
        progress++;
        portalProgress.put(uuid, progress);

        // 40 ticks is about 2 seconds of standing in the portal, and the queued 20-tick delay adds
        // about one more second.
        if (progress >= 40) {
            ResourceKey<Level> targetDimension;
            double targetX, targetY, targetZ;

            if (player.m_9236_().m_46472_() == ModDimensions.MECHANORIUM) {
                // From Mechanorium the player returns to the overworld, at the portal they last
                // entered from if one is stored.
                BlockPos returnPos = PortalLinkStorage.getLastPortal(uuid);
                targetDimension = ModDimensions.OVERWORLD;

                if (returnPos != null) {
                    // Example: a stored position of 10, 64, -3 gives 10.5, 65, -2.5, the centre of
                    // the block one above.
                    targetX = returnPos.m_123341_() + 0.5;
                    targetY = returnPos.m_123342_() + 1;
                    targetZ = returnPos.m_123343_() + 0.5;
                    // Consumed here, so a later return without a new link falls back to spawn.
                    PortalLinkStorage.clearLastPortal(uuid);
                } else {
                    // Fallback: the overworld spawn's x and z, centred on the block, at a fixed
                    // height of 80.
                    targetX = player.m_20194_().m_129880_(ModDimensions.OVERWORLD).m_220360_().m_123341_() + 0.5;
                    targetY = 80;
                    targetZ = player.m_20194_().m_129880_(ModDimensions.OVERWORLD).m_220360_().m_123343_() + 0.5;
                }
            } else {
                // From any other level the destination is Mechanorium at 0.5, 80, 0.5, and the
                // current block position is saved for the way back.
                targetDimension = ModDimensions.MECHANORIUM;
                targetX = 0.5;
                targetY = 80;
                targetZ = 0.5;

                PortalLinkStorage.setLastPortal(uuid, player.m_20183_());
            }

            queueTeleport(player, targetDimension, 20, targetX, targetY, targetZ);
            // Progress restarts from zero, so staying in the portal counts toward another 40
            // ticks.
            portalProgress.remove(uuid);
            markPending(uuid);
        }
    }

    public static void resetPlayerProgress(UUID uuid) {
        portalProgress.remove(uuid);
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        if (!(event.player instanceof ServerPlayer player)) return;

        // Checks only the block at the player's own block position, the one that contains the
        // feet.
        boolean insidePortal = player.m_9236_().m_8055_(player.m_20183_()).m_60734_() instanceof MechanoriumPortalBlock;

        if (insidePortal) {
            tickPlayerInPortal(player);
        } else {
            // Any tick spent outside a portal resets the count, so the 40 ticks must be
            // consecutive.
            resetPlayerProgress(player.m_20148_());
        }
    }
}
