// Stand-in for Minecraft's AbstractClientPlayer, written for the Fentrium mod (not the real code).
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.player.Player;

public abstract class AbstractClientPlayer extends Player {
    protected AbstractClientPlayer(ClientLevel level, Player server) { super(level, server.m_7755_().getString(), server.m_150109_()); }
}
