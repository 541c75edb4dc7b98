/*
 * Plays the boss arena through console sessions and checks its rules from the printed output and
 * the live mobs. Using the Orb of Harmony builds an arena in the Edge of the World, and chat
 * choices spawn guards. Guards and the knight chase and hit the player, and deaths in that
 * dimension are taken back three times. fight, hit and mobs drive combat by teleporting the player
 * next to the nearest live mob, facing it and attacking. arenaBlock recognises the arena's light
 * and dark blocks.
 */
package net.renlato.fentriummod;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;
import net.minecraft.client.main.Console;
import net.minecraft.client.main.Main;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.renlato.fentriummod.registry.ModBlocks;
import net.renlato.fentriummod.registry.ModDimensions;
import org.junit.jupiter.api.Test;

// The boss arena played from the console: the Orb of Harmony, the choice commands, the guards and the death rules.
class BossArenaTest {
    /** Plays the lines; answers what was printed but the particles. */
    private static String run(Console c, String... lines) {
        // The regex drops each [particles] line together with its newline, so assertions that
        // match runs of lines are not broken by particle output.
        return ConsoleOutput.run(c, lines).replaceAll("\\[particles].*\n", "");
    }

    /** Each round the player steps up to the nearest mob and hits it, then 10 ticks pass, until none is left. */
    private static String fight(Console c) {
        String out = "";
        // Runs at most 100 rounds. If mobs are still alive after that, the output is returned
        // anyway, so the caller's assertions fail instead of the test looping forever.
        for (int i = 0; i < 100 && !mobs(c).isEmpty(); i++)
            out += run(c, hit(c, mobs(c).stream().min(Comparator.comparingDouble(e -> e.m_20270_(c.player))).get())) + run(c, "tick 10");
        return out;
    }

    /** The lines to step up to a mob (tp 2 blocks in front of it), face it and hit it. */
    private static String[] hit(Console c, Mob m) {
        // d is floored at 1e-3 so that a player standing on the mob causes no division by zero.
        // For example, a player at x 0, z 0 and a mob at x 3, z 4 give d = 5, a teleport to x 1.8,
        // z 2.4, and a yaw of atan2(-3, 4), about -36.9 degrees. The yaw uses the offset from
        // before the teleport, which stays valid because the new spot lies on the same line.
        double dx = m.m_20185_() - c.player.m_20185_(), dz = m.m_20189_() - c.player.m_20189_(), d = Math.max(Math.hypot(dx, dz), 1e-3);
        return new String[] {String.format(Locale.ROOT, "tp %.2f %.2f %.2f", m.m_20185_() - dx / d * 2, m.m_20186_(), m.m_20189_() - dz / d * 2),
                String.format(Locale.ROOT, "look %.1f 10", Math.toDegrees(Math.atan2(-dx, dz))), "attack"};
    }

    private static List<Mob> mobs(Console c) {
        // Lists the Mob entities in the player's current level that pass m_6084_, so the list
        // follows the player from one dimension to another.
        return c.player.m_9236_().entities().stream().filter(e -> e instanceof Mob && e.m_6084_()).map(e -> (Mob) e).toList();
    }

    private static boolean arenaBlock(Level l, BlockPos p) {
        var b = l.m_8055_(p).m_60734_();
        return b == ModBlocks.LIGHT_BLOCK.get() || b == ModBlocks.DARK_BLOCK.get();
    }

    @Test
    void wholeArenaRun() {
        Console c = Main.start("ArenaRunner");
        // Slots 0 to 5 hold the orb, the sword and the four knight pieces, and each knight piece
        // is used from its slot before the orb.
        run(c, "give fentriummod:orb_of_harmony", "give fentriummod:large_sword", "give fentriummod:knight_helmet", "give fentriummod:knight_chestplate",
                "give fentriummod:knight_leggings", "give fentriummod:knight_boots", "select 2", "use", "select 3", "use", "select 4", "use", "select 5", "use");
        String out = run(c, "select 0", "use");
        assertTrue(out.contains("[chat] item.fentriummod.orb_of_harmony.answer1 [/spawn_guard_of_harmony]") && c.player.m_21205_().m_41619_()); // orb used up
        Level edge = c.player.m_9236_();
        BlockPos s = c.player.m_20183_().m_7495_(); // the arena's floor under the player; 50 wide from -25, 50 high
        assertSame(ModDimensions.EDGE_OF_WORLD, edge.m_46472_());
        // Expects arena blocks on the floor, at x offsets -25 and 24 at height 20, and at offset
        // (5, 49, -25).
        assertTrue(arenaBlock(edge, s) && arenaBlock(edge, s.m_7918_(-25, 20, 3)) && arenaBlock(edge, s.m_7918_(24, 20, 3)) && arenaBlock(edge, s.m_7918_(5, 49, -25)));
        // m_46859_ must hold at 10 blocks in on both axes and 20 up, while x offset 25 lies past
        // the wall.
        assertTrue(edge.m_46859_(s.m_7918_(10, 20, 10)) && !arenaBlock(edge, s.m_7918_(25, 20, 3)));

        run(c, "select 1", "/spawn_guard_of_harmony");
        out = fight(c); // in survival: the guard hits back, a death here is cancelled
        assertTrue(out.contains("answer1 [/spawn_light]\n[chat] entity.fentriummod.guard_of_harmony.answer2 [/spawn_dark]\n"
                + "[chat] entity.fentriummod.guard_of_harmony.answer3 [/spawn_both]\n[killed] fentriummod:guard_of_harmony"));

        out = run(c, "gamemode creative", "/spawn_light") + fight(c); // Light falls, Dark comes, then Dark falls too
        assertTrue(out.matches("(?s).*\\[entity\\+] fentriummod:guard_of_light.*\\[entity\\+] fentriummod:guard_of_dark.*"
                + "leave2 \\[/fentrium_leave_arena]\n\\[killed] fentriummod:guard_of_dark.*"));
        // A split with limit -1 counts separators exactly, so a single leave2 prompt gives two
        // pieces.
        assertEquals(1, out.split("leave2", -1).length - 1, "the trial ends with the second guard, not the first");
        assertTrue(run(c, "/fentrium_leave_arena").contains("[teleport] ArenaRunner to minecraft:overworld 0.5 81.0 0.5"));
        run(c, "give fentriummod:orb_of_harmony", "select 0", "use"); // a boss beaten: the next arena is built further along
        // After a beaten boss, the second orb must place the player at x 100.5 or more, still
        // standing on an arena block.
        assertTrue(c.player.m_20185_() >= 100.5 && arenaBlock(c.player.m_9236_(), c.player.m_20183_().m_7495_()));
    }

    @Test
    void orbIsKeptInCreativeAndRefusedWhileAChoiceIsPending() {
        Console c = Main.start("OrbKeeper");
        run(c, "gamemode creative", "give fentriummod:orb_of_harmony", "use");
        assertEquals(1, c.player.m_21205_().m_41613_());
        String out = run(c, "use");
        assertTrue(out.contains("[actionbar] §cВы уже выбрали или находитесь в бою!") && !out.contains("[teleport]"));
    }

    @Test
    void choiceCommands() {
        Console c = Main.start("Chooser");
        // Plays op 0, then op 2, with the player still in survival. None of these lines may spawn
        // a mob, and the output must hold both the creative-only error and the chat reply about
        // leaving.
        String out = run(c, "op 0", "/spawn_both", "op 2", "/reset_choice", "/fentrium_leave_arena");
        assertTrue(!out.contains("[entity+]") && out.contains("[error] §cЭта команда доступна только в режиме Креатив!") && out.contains("[chat] Ты ещё не завершил испытание."));
        run(c, "/spawn_both"); // five blocks ahead (south), side by side
        // The two guards must stand 3 blocks apart in x, both at z 5.5.
        assertEquals(List.of("fentriummod:guard_of_light -1.0 80.0 5.5", "fentriummod:guard_of_dark 2.0 80.0 5.5"), mobs(c).stream()
                .map(m -> String.format(Locale.ROOT, "%s %.1f %.1f %.1f", m.m_6095_(), m.m_20185_(), m.m_20186_(), m.m_20189_())).toList());
        assertTrue(run(c, "/spawn_light").contains("[error] §cВы уже сделали выбор!"));
        out = run(c, "gamemode creative", "/reset_choice", "/spawn_dark");
        assertTrue(out.contains("[command] §aВыбор сброшен.") && out.contains("[entity+] fentriummod:guard_of_dark"));
    }

    @Test
    void spawnEggsHatchTheMobsWithTheirAttributes() {
        Console c = Main.start("EggHatcher");
        String[] kinds = {"executioner_knight", "guard_of_harmony", "guard_of_light", "guard_of_dark"};
        // Egg i is used on the block at x 3i - 4, z 8, so the mobs stand at x -3.5, -0.5, 2.5 and
        // 5.5.
        for (int i = 0; i < 4; i++) run(c, "give fentriummod:" + kinds[i] + "_spawn_egg", "useon " + (3 * i - 4) + " 79 8");
        // Each entry gives the type, max health from m_21233_, the Attributes.f_22281_ value and
        // x. Max health is 100 for the knight, 300 for harmony and 150 for light and dark.
        assertEquals(List.of("fentriummod:executioner_knight 100 6 -3.5", "fentriummod:guard_of_harmony 300 6 -0.5", "fentriummod:guard_of_light 150 4 2.5",
                "fentriummod:guard_of_dark 150 6 5.5"), mobs(c).stream().map(m -> String.format(Locale.ROOT, "%s %.0f %.0f %.1f", m.m_6095_(), m.m_21233_(),
                m.m_21133_(Attributes.f_22281_), m.m_20185_())).toList());
        assertTrue(c.player.m_21205_().m_41619_()); // used up in survival
    }

    @Test
    void guardsAndKnightChaseHitAndShowTheirBossBar() {
        // Each entry pairs a mob kind with the player's health change from its first blow: 6
        // damage from the knight and 8 from each guard.
        String[] kinds = {"executioner_knight 20.0 -> 14.0", "guard_of_harmony 20.0 -> 12.0", "guard_of_light 20.0 -> 12.0", "guard_of_dark 20.0 -> 12.0"};
        for (String k : kinds) { // fresh sessions; the mob's first blow to a bare player
            String[] w = k.split(" ", 2);
            Console c = Main.start("Target");
            String out = run(c, "summon fentriummod:" + w[0] + " 0.5 80 8.5", "tick 20");
            Mob m = mobs(c).get(0);
            assertSame(c.player, m.m_5448_()); // the nearest player, turned to and chased
            // IEEEremainder maps the yaw into the range -180 to 180. A magnitude over 90 is what
            // the test takes as facing north toward the player.
            assertTrue(m.m_20270_(c.player) < 7.5 && Math.abs(Math.IEEEremainder(m.m_146908_(), 360)) > 90, k + " yaw " + m.m_146908_()); // turned north, to him
            List<ServerBossEvent> bars = ServerBossEvent.shownTo(c.player);
            // Only the three guards show a boss bar; the knight shows none.
            assertEquals(w[0].equals("executioner_knight") ? 0 : 1, bars.size(), k);
            run(c, hit(c, m));
            out += run(c, "tick 60");
            // After the hit, a shown bar's progress must equal health divided by max health
            // exactly.
            assertTrue(m.m_21223_() < m.m_21233_() && (bars.isEmpty() || bars.get(0).m_142717_() == m.m_21223_() / m.m_21233_()), k);
            assertTrue(out.contains("[health] minecraft:player #" + c.player.m_19879_() + " " + w[1]), k);
            // Only guard_of_dark may produce the explosion sound in these ticks.
            assertEquals(w[0].equals("guard_of_dark"), out.contains("[sound] minecraft:entity.generic.explode"), k + ": the dash jump's landing blast");
        }
    }

    @Test
    void threeDeathsAreTakenBackInTheEdgeOfTheWorldTheFourthIsNot() {
        Console c = Main.start("Fallen");
        String out = run(c, "tp fentriummod:edge_of_world 0.5 80 0.5", "summon fentriummod:executioner_knight 0.5 80 3.5");
        // Ticks in steps of 20, up to 100 steps, until a real respawn is printed.
        for (int i = 0; i < 100 && !out.contains("[respawn]"); i++) out += run(c, "tick 20");
        String back = "[health] minecraft:player #" + c.player.m_19879_() + " 0.0 -> 20.0\n[teleport] Fallen to fentriummod:edge_of_world 0.5 81.0 0.5\n";
        String[] lives = out.split(Pattern.quote(back), -1); // healed and put back three times, then a real death
        // Four pieces mean the heal-and-return text appeared exactly three times before the final
        // death.
        assertEquals(4, lives.length);
        assertTrue(lives[3].matches("(?s).*\\[killed] minecraft:player #\\d+ by fentriummod:executioner_knight\n.*\\[respawn] Fallen\n.*\\[teleport] Fallen to minecraft:overworld.*"));
    }

    @Test
    void harmonySpecialPlaysItsThreePhases() {
        Console c = Main.start("Witness");
        run(c, "summon fentriummod:guard_of_harmony 0.5 80 8.5");
        Mob m = mobs(c).get(0);
        String out = "";
        // Runs one tick at a time, up to 400 ticks, and stops once the essence_of_creation sound
        // is heard.
        for (int i = 0; i < 400 && !out.contains("[sound] fentriummod:essence_of_creation"); i++) // kept 7 blocks ahead of it, out of its blasts
            out += run(c, String.format(Locale.ROOT, "tp %.2f 80 %.2f", m.m_20185_(), m.m_20189_() - 7), "tick");
        // The group captures one harmony_slash line, position included, and \1{3} requires three
        // identical lines right after it.
        assertTrue(Pattern.compile("(\\[sound] fentriummod:harmony_slash at [^\n]*\n)\\1{3}").matcher(out).find(), "phase one: four slashes in a tick");
    }

    @Test
    void knightDoesNotHitAPlayerFarAboveIt() {
        Console c = Main.start("Climber");
        // The 4-block stone column puts the player's feet at y 84, which is 4 above the knight at
        // y 80 and 1.5 away in z. Forty ticks must then pass with no health line for the player.
        String out = run(c, "fill 0 80 0 0 83 0 stone", "tp 0.5 84 0.5", "summon fentriummod:executioner_knight 0.5 80 2", "tick 40");
        assertFalse(out.contains("[health] minecraft:player"), "1.5 blocks off, 4 blocks below");
    }

    @Test
    void aDeathOutsideTheEdgeOfTheWorldIsNotTakenBack() {
        Console c = Main.start("Wanderer");
        String out = run(c, "summon fentriummod:executioner_knight 0.5 80 3.5");
        for (int i = 0; i < 100 && !out.contains("[respawn]"); i++) out += run(c, "tick 20");
        // Outside the Edge of the World, the death is printed as a kill by the knight.
        assertTrue(out.contains("[killed] minecraft:player #" + c.player.m_19879_() + " by fentriummod:executioner_knight"));
    }
}
