/*
 * Places an entity that arrives in another dimension, as a Forge ITeleporter. After the default
 * repositioning step, a player is moved to a block column. That column comes from teleportPos, or
 * from the player's own position, and may be snapped to an existing or newly placed portal. The
 * result is then adjusted to a spot with open space. Other entities stay wherever repositioning
 * left them. A static per-player map separately records a Y level for each dimension, for callers
 * to read back.
 */
package net.renlato.fentriummod.dimension;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.function.Function;

import net.renlato.fentriummod.registry.ModBlocks;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;
import net.minecraftforge.common.util.ITeleporter;

public class TeleportHandler implements ITeleporter {
    private static final ResourceLocation PORTAL_TEMPLATE =
            new ResourceLocation("fentriummod", "mechanorium_portal_2");

    /**
     * Both values are fixed at construction, so each handler instance applies one portal and
     * target choice.
     */
    private final boolean spawnPortal;
    private final BlockPos teleportPos;

    public TeleportHandler(boolean spawnPortal, BlockPos teleportPos) {
        this.spawnPortal = spawnPortal;
        this.teleportPos = teleportPos;
    }

    @Override
    public Entity placeEntity(Entity entity, ServerLevel currentWorld, ServerLevel destWorld,
                              float yaw, Function<Boolean, Entity> repositionEntity) {

        Entity teleportedEntity = repositionEntity.apply(false);

        if (teleportedEntity instanceof ServerPlayer player) {
            // A null teleportPos falls back to the player's block position as it stands after
            // repositioning.
            BlockPos targetPos = teleportPos != null
                    ? teleportPos
                    : player.m_20183_();

            if (spawnPortal) {
                targetPos = generateOrFindPortal(destWorld, targetPos);
            }
            targetPos = findSafe(destWorld, targetPos);

            // Adding 0.5 centres the player in the block; yaw comes from the argument and pitch is
            // kept from m_146909_().
            player.m_7678_(targetPos.m_123341_() + 0.5, targetPos.m_123342_(),
                    targetPos.m_123343_() + 0.5, yaw, player.m_146909_());
            return player;
        }
        return teleportedEntity;
    }

    public static BlockPos generateOrFindPortal(ServerLevel level, BlockPos origin) {
        level.m_46745_(origin);

        int skyY = level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                origin.m_123341_(), origin.m_123343_());
        // A height below m_141937_() + 5 is replaced with Y 80; with a floor of 0, a height of 3
        // becomes 80.
        if (skyY < level.m_141937_() + 5) skyY = 80;

        BlockPos searchStart = new BlockPos(origin.m_123341_(), skyY, origin.m_123343_());

        // Look for an existing portal block nearby before placing a new structure
        for (int y = -20; y <= 20; y++) {
            for (int x = -20; x <= 20; x++) {
                for (int z = -20; z <= 20; z++) {
                    BlockPos pos = searchStart.m_7918_(x, y, z);
                    if (level.m_8055_(pos).m_60713_(ModBlocks.MECHANORIUM_PORTAL_BLOCK.get())) {
                        return pos;
                    }
                }
            }
        }

        // If the template is absent, nothing is placed but searchStart is still returned. When it
        // is present, it is placed offset by -1 on x and z with flag 2.
        Optional<StructureTemplate> optional = level.m_215082_().m_230407_(PORTAL_TEMPLATE);
        optional.ifPresent(template -> template.m_230328_(level, searchStart.m_7918_(-1, 0, -1),
                searchStart.m_7918_(-1, 0, -1), new StructurePlaceSettings(), level.f_46441_, 2));

        return searchStart;
    }

    /**
     * Tries three searches in turn on the column through pos. The first goes up from pos and needs
     * two empty cells. The second goes down and needs a solid cell with two empty cells above,
     * returning the cell above it. The last falls back to the heightmap top.
     */
    public BlockPos findSafe(ServerLevel level, BlockPos pos) {
        int x = pos.m_123341_();
        int z = pos.m_123343_();

        for (int y = pos.m_123342_(); y < level.m_151558_() - 1; y++) {
            BlockPos check = new BlockPos(x, y, z);
            // For example, if pos is at Y 64 and cells 64 and 65 are both empty, 64 is returned at
            // once.
            if (level.m_46859_(check) && level.m_46859_(check.m_7494_())) {
                return check;
            }
        }

        for (int y = pos.m_123342_() - 1; y > level.m_141937_(); y--) {
            BlockPos check = new BlockPos(x, y, z);
            if (!level.m_46859_(check) && level.m_46859_(check.m_7494_()) &&
                    level.m_46859_(check.m_6630_(2))) {
                return check.m_7494_();
            }
        }

        int topY = level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z);
        return new BlockPos(x, topY, z);
    }

    /**
     * Keyed by player UUID, then by the dimension id string. It is held only in static memory, so
     * it is shared by every handler instance and empty again after a restart.
     */
    private static final Map<UUID, Map<String, Integer>> playerHeights = new HashMap<>();

    public static void savePlayerY(ServerPlayer player, ServerLevel level) {
        // The int cast truncates toward zero: 70.9 is stored as 70 and -0.5 as 0.
        playerHeights.computeIfAbsent(player.m_20148_(), k -> new HashMap<>())
                .put(level.m_46472_().m_135782_().toString(), (int) player.m_20186_());
    }

    public static int getPlayerY(ServerPlayer player, ServerLevel level, int defaultY) {
        // The empty-map default means a read never creates entries; defaultY is returned if the
        // player or the dimension was never saved.
        return playerHeights.getOrDefault(player.m_20148_(), Collections.emptyMap())
                .getOrDefault(level.m_46472_().m_135782_().toString(), defaultY);
    }
}
