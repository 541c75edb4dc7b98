// Stand-in for Minecraft 1.20.1's ServerBossEvent, written for the Fentrium mod (not the real code).
package net.minecraft.server.level;

import java.util.*;
import net.minecraft.network.chat.Component;
import net.minecraft.world.BossEvent;

/** A boss bar shown to the players added to it. */
public class ServerBossEvent extends BossEvent {
    private static final List<ServerBossEvent> SHOWN = new ArrayList<>();
    private final Set<ServerPlayer> players = new LinkedHashSet<>();

    public ServerBossEvent(Component name, BossBarColor color, BossBarOverlay overlay) { super(name, color, overlay); }

    public void m_6543_(ServerPlayer player) { if (players.add(player) && !SHOWN.contains(this)) SHOWN.add(this); }
    public void addPlayer(ServerPlayer player) { m_6543_(player); }
    public void m_6539_(ServerPlayer player) { if (players.remove(player) && players.isEmpty()) SHOWN.remove(this); }
    public void removePlayer(ServerPlayer player) { m_6539_(player); }

    /** The boss bars a player currently sees (for the host's status line). */
    public static List<ServerBossEvent> shownTo(ServerPlayer player) {
        List<ServerBossEvent> r = new ArrayList<>();
        for (ServerBossEvent e : SHOWN) if (e.players.contains(player)) r.add(e);
        return r;
    }
}
