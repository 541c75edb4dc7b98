package net.renlato.fentriummod;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Console;
import net.minecraft.client.main.Main;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

/** The game stand-in's console, played as a user types it. */
class ConsoleSessionTest {

    /** Plays the lines in a fresh session and returns what it printed, one entry per line. */
    private static List<String> play(Console console, String... lines) {
        return ConsoleOutput.run(console, lines).lines().toList();
    }

    private static boolean has(List<String> out, String start) { return out.stream().anyMatch(l -> l.startsWith(start)); }

    @Test
    void largeSwordSlashSession() {
        Console c = Main.start("SwordTester");
        List<String> out = play(c, "# a scripted session", "/give fentriummod:large_sword", "select 0", "use", "tick 5", "status");

        assertTrue(out.contains("> /give fentriummod:large_sword"), "lines are echoed");
        assertFalse(has(out, "> # a scripted"), "comments are skipped");
        assertTrue(out.contains("[command] Gave 1 fentriummod:large_sword to SwordTester"));
        assertTrue(has(out, "[entity+] fentriummod:slash_projectile #"));
        assertTrue(out.contains("[use] fentriummod:large_sword -> CONSUME"));
        assertEquals(5, out.stream().filter(l -> l.startsWith("[actionbar] §cSlash: ")).count(), "one cooldown message per tick");
        assertTrue(has(out, "[status] main hand (slot 0): 1 fentriummod:large_sword {cd_slash:35}"));
        assertTrue(has(out, "[status] nearby: fentriummod:slash_projectile #"));

        // the world: the slash flies on in the player's look direction (+z), the sword's cooldown counts down
        Entity slash = c.overworld.entities().stream()
                .filter(e -> "fentriummod:slash_projectile".equals(String.valueOf(ForgeRegistries.ENTITY_TYPES.getKey(e.m_6095_()))))
                .findFirst().orElseThrow();
        assertTrue(slash.m_20189_() > 10, "slash moved forward: z=" + slash.m_20189_());
        assertEquals(35, c.player.m_21205_().m_41783_().m_128451_("cd_slash"));
        // the client's player is the same player's mirror, with the very same inventory
        assertSame(c.player.m_150109_(), Minecraft.m_91087_().f_91074_.m_150109_());
        assertEquals(c.player.m_20189_(), Minecraft.m_91087_().f_91074_.m_20189_());
    }

    @Test
    void badLinesAreReportedAndTheSessionGoesOn() {
        Console c = Main.start("ErrorTester");
        List<String> out = play(c, "give fentriummod:no_such_item", "/no_such_command", "select 12", "jump", "useon 0 200 0",
                "give fentriummod:large_sword 2");

        assertTrue(out.contains("[error] unknown item fentriummod:no_such_item"));
        assertTrue(out.contains("[error] Unknown command: no_such_command"));
        assertTrue(out.contains("[error] 12 is out of range 0..8"));
        assertTrue(has(out, "[error] unknown line 'jump'"));
        assertTrue(out.contains("[error] no block at 0 200 0 (air)"));
        assertEquals("> give fentriummod:large_sword 2", out.get(out.size() - 2));
        assertTrue(out.contains("[command] Gave 2 fentriummod:large_sword to ErrorTester"));
        assertEquals("fentriummod:large_sword", c.player.m_150109_().m_8020_(1).m_41720_().toString(), "an unstackable sword fills two slots");
    }
}
