// Stand-in for Minecraft 1.20.1's ServerGamePacketListenerImpl, written for the Fentrium mod (not the real code).
package net.minecraft.server.network;

import net.minecraft.network.Connection;
import net.minecraft.server.level.ServerPlayer;

/** The server's end of a player's connection. */
public class ServerGamePacketListenerImpl {
    public final Connection f_9742_;

    public ServerGamePacketListenerImpl(Connection connection, ServerPlayer player) {
        // The player is not kept in this stub, unlike Minecraft, which stores it.
        this.f_9742_ = connection;
    }
}
