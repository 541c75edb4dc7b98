// Stand-in for Forge's ServerChatEvent, written for the Fentrium mod (not the real code).
package net.minecraftforge.event;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

/** Posted on MinecraftForge.EVENT_BUS when a player chats; canceled means the message is not broadcast. */
@Cancelable
public class ServerChatEvent extends Event {
    private final ServerPlayer player;
    /**
     * Message is fixed; Forge's setMessage can replace it.
     */
    private final Component message;

    public ServerChatEvent(ServerPlayer player, Component message) {
        this.player = player;
        this.message = message;
    }

    public ServerPlayer getPlayer() { return player; }

    public Component getMessage() { return message; }
}
