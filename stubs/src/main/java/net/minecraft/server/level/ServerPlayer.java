// Stand-in for Minecraft 1.20.1's ServerPlayer, written for the Fentrium mod (not the real code).
package net.minecraft.server.level;

import java.util.Locale;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public final MinecraftServer f_8924_;
    /** The connection; the host sets it when the player joins. */
    public ServerGamePacketListenerImpl f_8906_;

    public ServerPlayer(MinecraftServer server, ServerLevel level, String name) {
        super(level, name);
        this.f_8924_ = server;
    }

    public MinecraftServer m_20194_() { return f_8924_; }
    public ServerLevel m_284548_() { return (ServerLevel) level; }

    /**
     * Changing levels here only moves the player between the two levels' entity lists; Minecraft's
     * teleportTo also sends the client a respawn packet.
     */
    public void m_8999_(ServerLevel target, double x, double y, double z, float yRot, float xRot) {
        ServerLevel from = m_284548_();
        if (target != from) {
            from.removeEntity(this);
            setLevel(target);
            target.addEntity(this);
        }
        m_7678_(x, y, z, yRot, xRot);
        m_20334_(0, 0, 0);
        setFall(0);
        printTeleport();
    }

    @Override
    public void m_6021_(double x, double y, double z) {
        super.m_6021_(x, y, z);
        printTeleport();
    }

    private void printTeleport() {
        System.out.printf(Locale.ROOT, "[teleport] %s to %s %.1f %.1f %.1f%n", m_7755_().getString(), level.m_46472_().m_135782_(), m_20185_(), m_20186_(), m_20189_());
    }
}
