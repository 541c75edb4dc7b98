// Stand-in for Minecraft 1.20.1's ClientGamePacketListener, written for the Fentrium mod (not the real code).
package net.minecraft.network.protocol.game;

public interface ClientGamePacketListener {
}
