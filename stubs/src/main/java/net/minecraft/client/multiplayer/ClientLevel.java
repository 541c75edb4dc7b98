// Stand-in for Minecraft's ClientLevel: the client's copy of a server level (set it as that level's mirror), written for the Fentrium mod (not the real code).
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import java.util.List;
import java.util.Random;

public class ClientLevel extends Level {
    private final Level server;
    private final Random random = new Random();
    /** The dimension type's "effects" name (null when it names none): the renderer looks its effects up by it. */
    public ResourceLocation effects;

    /** A client view of the integrated server's level: same dimension and height; entities are the server's own. */
    public ClientLevel(Level server) {
        super(server.m_46472_(), true, server.m_141937_(), server.m_151558_() - server.m_141937_());
        this.server = server;
    }

    /**
     * Shares the server level's entities; the game's client keeps its own packet-synced copies.
     */
    public List<Entity> entitiesForRendering() { return server.entities(); }

    @Override
    public void m_7106_(ParticleOptions particle, double x, double y, double z, double xd, double yd, double zd) {
        if (Minecraft.m_91087_().f_91073_ == this) Minecraft.m_91087_().f_91061_.createParticle(particle, x, y, z, xd, yd, zd);
    }

    /** A particle packet from ServerLevel.sendParticles: spread around the point as the game's client does. */
    public void receiveParticles(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz, double speed, int count) {
        if (count == 0) { m_7106_(particle, x, y, z, dx * speed, dy * speed, dz * speed); return; }
        for (int i = 0; i < count; i++)
            m_7106_(particle, x + random.nextGaussian() * dx, y + random.nextGaussian() * dy, z + random.nextGaussian() * dz,
                    random.nextGaussian() * speed, random.nextGaussian() * speed, random.nextGaussian() * speed);
    }
}
