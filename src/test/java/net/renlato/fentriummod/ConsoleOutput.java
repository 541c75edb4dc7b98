package net.renlato.fentriummod;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import net.minecraft.client.main.Console;

/** Runs console lines in a session and returns what they printed (echoed to the real output too). */
final class ConsoleOutput {
    private ConsoleOutput() {}

    static String run(Console console, String... lines) {
        PrintStream old = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buf, true, StandardCharsets.UTF_8));
        try {
            for (String line : lines) console.run(line);
        } finally {
            // Restored in finally, so a line that throws does not leave System.out captured for
            // later tests.
            System.setOut(old);
        }
        String out = buf.toString(StandardCharsets.UTF_8);
        // Echoed only afterwards, since the capture hid it.
        old.print(out);
        return out;
    }
}
