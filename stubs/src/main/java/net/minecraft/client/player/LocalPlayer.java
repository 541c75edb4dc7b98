// Stand-in for Minecraft's LocalPlayer (the client's own player), written for the Fentrium mod (not the real code).
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;

public class LocalPlayer extends AbstractClientPlayer {
    public LocalPlayer(ClientLevel level, String name) { super(level, name); }
}
