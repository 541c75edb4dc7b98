// Stand-in for Minecraft 1.20.1's ChunkGenerator, written for the Fentrium mod (not the real code).
package net.minecraft.world.level.chunk;

import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.RandomState;

/** A flat generator: the terrain is the level's floor. */
public class ChunkGenerator {
    private final Level level;

    public ChunkGenerator(Level level) { this.level = level; }

    /** getBaseHeight: the generated surface of a column, whatever was built on it since. */
    public int m_214096_(int x, int z, Heightmap.Types type, LevelHeightAccessor heightAccessor, RandomState randomState) {
        // Ignores the column and the heightmap type, unlike Minecraft, which computes each
        // column's height.
        return level.floorTop();
    }
}
