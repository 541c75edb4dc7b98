// Stand-in for Forge's ServerStartingEvent, written for the Fentrium mod (not the real code).
package net.minecraftforge.event.server;

import net.minecraft.server.MinecraftServer;
import net.minecraftforge.eventbus.api.Event;

public class ServerStartingEvent extends Event {
    /**
     * The server is dropped; Forge's event keeps it for getServer().
     */
    public ServerStartingEvent(MinecraftServer server) { }
}
