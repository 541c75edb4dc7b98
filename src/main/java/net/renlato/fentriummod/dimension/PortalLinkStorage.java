/*
 * Keeps, for each player UUID, the BlockPos of that player's last recorded portal in one static
 * HashMap that lives only in memory. A second put for the same player overwrites the first. A
 * lookup for an unknown player returns null, and removing an absent player does nothing.
 */
package net.renlato.fentriummod.dimension;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;

public class PortalLinkStorage {

    private static final Map<UUID, BlockPos> lastPortalPosition = new HashMap<>();

    public static void setLastPortal(UUID playerId, BlockPos pos) {
        lastPortalPosition.put(playerId, pos);
    }

    public static BlockPos getLastPortal(UUID playerId) {
        return lastPortalPosition.get(playerId);
    }

    public static void clearLastPortal(UUID playerId) {
        lastPortalPosition.remove(playerId);
    }
}
