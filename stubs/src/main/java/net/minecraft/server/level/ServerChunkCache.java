// Stand-in for Minecraft 1.20.1's ServerChunkCache, written for the Fentrium mod (not the real code).
package net.minecraft.server.level;

import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.RandomState;

public class ServerChunkCache {
    private final ChunkGenerator generator;
    private final RandomState randomState = new RandomState();

    public ServerChunkCache(ServerLevel level) { generator = new ChunkGenerator(level); }

    /** randomState */
    public RandomState m_214994_() { return randomState; }
    /** getGenerator */
    public ChunkGenerator m_8481_() { return generator; }
}
