/*
 * Places the mechanorium portal structure on the surface at x 0, z 0 of a server level unless a
 * portal block is already there. generatePortal finds the surface height of that column and checks
 * that point with isPortalPresent. Only if no portal block is found does it fetch the template
 * fentriummod:mechanorium_portal_2 and place it. Each of the three outcomes prints one status line
 * to standard output.
 */
package net.renlato.fentriummod.dimension;

import java.util.Optional;

import net.renlato.fentriummod.registry.ModBlocks;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;

public class MechanoriumTeleporter {

    private static final int PORTAL_X = 0;
    private static final int PORTAL_Z = 0;

    public static void generatePortal(ServerLevel world) {
        RandomState randomState = world.m_7726_().m_214994_();
        // The height comes from the WORLD_SURFACE_WG heightmap with the level's RandomState, so it
        // follows the generated terrain of the column.
        int surfaceY = world.m_7726_().m_8481_().m_214096_(PORTAL_X, PORTAL_Z, Heightmap.Types.WORLD_SURFACE_WG, world, randomState);

        BlockPos surfacePos = new BlockPos(PORTAL_X, surfaceY, PORTAL_Z);

        if (!isPortalPresent(world, surfacePos)) {
            Optional<StructureTemplate> optionalTemplate = world.m_215082_().m_230407_(
                    new ResourceLocation("fentriummod", "mechanorium_portal_2")
            );

            if (optionalTemplate.isPresent()) {
                StructureTemplate template = optionalTemplate.get();

                // The template origin moves one block toward negative x and z; a surface height of
                // 64 gives an origin of (-1, 64, -1).
                BlockPos placementPos = surfacePos.m_7918_(-1, 0, -1);

                template.m_230328_(
                        world,
                        placementPos,
                        placementPos,
                        new StructurePlaceSettings(),
                        RandomSource.m_216327_(),
                        2
                );

                System.out.println("Портал успешно сгенерирован на поверхности.");
            } else {
                System.out.println("Не удалось загрузить структуру: fentriummod:mechanorium_portal_2");
            }
        } else {
            System.out.println("Портал уже существует в координатах: " + surfacePos);
        }
    }


    /**
     * Only the single block at pos is tested, so a portal block anywhere else in the structure's
     * footprint is not detected.
     */
    private static boolean isPortalPresent(ServerLevel world, BlockPos pos) {
        return world.m_8055_(pos).m_60713_(ModBlocks.MECHANORIUM_PORTAL_BLOCK.get());
    }
}
