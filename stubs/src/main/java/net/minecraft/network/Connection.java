// Stand-in for Minecraft 1.20.1's Connection, written for the Fentrium mod (not the real code).
package net.minecraft.network;

/** The single-player connection; nothing travels over a wire in the stand-in. */
public class Connection {
}
