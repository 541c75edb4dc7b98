// Stand-in for Minecraft's client entry point: the launcher of the game stand-in, written for the Fentrium mod (not the real code).
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

/**
 * Starts the single-player game with the mod loaded (argument: the player's name, default PortalKeeper)
 * and plays the console lines read from standard input until it ends.
 */
public class Main {
    public static void main(String[] args) throws IOException {
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
        // Name is args[0]; the game's Main reads a --username option.
        Console console = start(args.length > 0 && !args[0].isBlank() ? args[0].trim() : "PortalKeeper");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) console.run(line);
        System.out.println("[end] input ended");
    }

    /** Loads the mod (once per JVM), starts a fresh integrated server and lets the player join; each call is a new session. */
    public static Console start(String playerName) { return new Console(playerName); }
}
