// Stand-in for Minecraft 1.20.1's StructureTemplate, written for the Fentrium mod (not the real code).
package net.minecraft.world.level.levelgen.structure.templatesystem;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;

/** A structure file found among the resources; the stand-in does not read its blocks. */
public class StructureTemplate {
    private final ResourceLocation id;

    StructureTemplate(ResourceLocation id) { this.id = id; }

    /** placeInWorld: nothing is placed (the file's contents are not read), so it answers false. */
    public boolean m_230328_(ServerLevel level, BlockPos pos, BlockPos pivot, StructurePlaceSettings settings, RandomSource random, int flags) {
        return false;
    }

    @Override public String toString() { return "StructureTemplate{" + id + "}"; }
}
