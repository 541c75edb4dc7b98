// Stand-in for Minecraft 1.20.1's ServerLevel, written for the Fentrium mod (not the real code).
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;

public class ServerLevel extends Level {
    private final ServerChunkCache chunkSource = new ServerChunkCache(this);
    private final StructureTemplateManager structureManager = new StructureTemplateManager();
    /** The world seed. */
    public long seed;

    /**
     * The server argument is not kept here, unlike Minecraft's ServerLevel, which holds its
     * server.
     */
    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, int minY, int height) {
        super(dimension, false, minY, height);
    }

    public List<ServerPlayer> players() {
        List<ServerPlayer> out = new ArrayList<>();
        for (Entity e : entities()) if (e instanceof ServerPlayer p) out.add(p);
        return out;
    }

    /** getChunkSource */
    public ServerChunkCache m_7726_() { return chunkSource; }
    /** getStructureManager */
    public StructureTemplateManager m_215082_() { return structureManager; }
    /** getSeed */
    public long m_7328_() { return seed; }

    /** sendParticles: answers the number of players it was sent to. */
    public <T extends ParticleOptions> int m_8767_(T particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        System.out.printf(Locale.ROOT, "[particles] %s x%d at %.1f %.1f %.1f%n", particle.m_6012_().id(), count, x, y, z);
        if (mirror instanceof ClientLevel c) c.receiveParticles(particle, x, y, z, dx, dy, dz, speed, count);
        // Every player in the level is counted, whatever their distance; Minecraft counts only the
        // players within 32 blocks, to whom it sends the packet.
        return players().size();
    }
    public <T extends ParticleOptions> int sendParticles(T particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        return m_8767_(particle, x, y, z, count, dx, dy, dz, speed);
    }
}
