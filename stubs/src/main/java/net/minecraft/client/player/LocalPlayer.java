// Stand-in for Minecraft's LocalPlayer (the client's own player), written for the Fentrium mod (not the real code).
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends AbstractClientPlayer {
    /** The client's copy of the integrated server's player: same name, same Inventory object (the launcher mirrors the rest each tick). */
    public LocalPlayer(ClientLevel level, Player server) { super(level, server); }
}
