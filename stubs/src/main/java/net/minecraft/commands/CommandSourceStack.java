// Stand-in for Minecraft 1.20.1's CommandSourceStack, written for the Fentrium mod (not the real code).
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.function.Supplier;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

/** Who runs a command: a player (its messages go to the player) or the console (null player, printed). */
public class CommandSourceStack {
    private final ServerPlayer player;
    private final int permissionLevel;

    public CommandSourceStack(ServerPlayer player, int permissionLevel) {
        this.player = player;
        this.permissionLevel = permissionLevel;
    }

    /** getPlayerOrException */
    public ServerPlayer m_81375_() throws CommandSyntaxException {
        if (player == null) throw new CommandSyntaxException("A player is required to run this command here");
        return player;
    }

    /** hasPermission */
    public boolean m_6761_(int level) { return permissionLevel >= level; }

    /** sendSuccess */
    public void m_288197_(Supplier<Component> message, boolean broadcastToAdmins) { send("[command] ", message.get()); }

    /** sendFailure */
    public void m_81352_(Component message) { send("[error] ", message); }

    /** Command feedback shows in the player's chat; the console marks it as a command result or failure. */
    private void send(String kind, Component message) { System.out.println(kind + net.minecraft.world.entity.player.Player.shown(message)); }
}
