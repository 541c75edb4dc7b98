// Stand-in for Minecraft 1.20.1's Packet, written for the Fentrium mod (not the real code).
package net.minecraft.network.protocol;

public interface Packet<T> {
}
