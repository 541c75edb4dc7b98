// Stand-in for Forge's ServerLifecycleHooks, written for the Fentrium mod (not the real code).
package net.minecraftforge.server;

import net.minecraft.server.MinecraftServer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.server.ServerStartingEvent;

public class ServerLifecycleHooks {
    private static volatile MinecraftServer currentServer;

    public static MinecraftServer getCurrentServer() { return currentServer; }

    /** Makes the server current and posts ServerStartingEvent (called by MinecraftServer.start()). */
    public static void handleServerStarting(MinecraftServer server) {
        // Forge sets this earlier, in handleServerAboutToStart.
        currentServer = server;
        MinecraftForge.EVENT_BUS.post(new ServerStartingEvent(server));
    }

}
