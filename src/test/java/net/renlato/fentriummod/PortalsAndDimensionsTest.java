/*
 * Drives the mechanorium portal activator and its copper frame, portal travel between the
 * overworld and the mod's levels, chat passwords, the moon mirror stone and sky drawing, each test
 * in a session with its own player name. Tests feed console lines through play and check printed
 * lines such as [teleport], [sound], [actionbar], [chat] and [draw]. They also read block states
 * from c.overworld through portalAt and activated. Timing checks stop one tick short of a teleport
 * and then add that tick, to pin down when travel happens.
 */
package net.renlato.fentriummod;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import net.minecraft.client.main.Console;
import net.minecraft.client.main.Main;
import net.minecraft.core.BlockPos;
import net.renlato.fentriummod.blocks.PortalActivatorBlock;
import net.renlato.fentriummod.registry.ModBlocks;
import net.renlato.fentriummod.registry.ModDimensions;
import org.junit.jupiter.api.Test;

/** Portals, the mod's levels, the chat passwords and the moon mirror stone, played from the console. */
class PortalsAndDimensionsTest {
    private static final String ACTIVATOR = "fentriummod:mechanorium_portal_activator";
    /**
     * IN_PORTAL puts the player at the middle of block (5,80,2), the block where PORTAL places a
     * portal.
     */
    private static final String IN_PORTAL = "tp 5.5 80 2.5", PORTAL = "setblock 5 80 2 fentriummod:mechanorium_portal_block";

    private static String play(Console c, String... lines) {
        return ConsoleOutput.run(c, lines);
    }

    private static boolean portalAt(Console c, int x, int y, int z) {
        // Only looks at the overworld, whatever level the player is in.
        return c.overworld.m_8055_(new BlockPos(x, y, z)).m_60713_(ModBlocks.MECHANORIUM_PORTAL_BLOCK.get());
    }

    private static boolean activated(Console c, int x, int y, int z) {
        // Reads the ACTIVATED property, so it is only called where an activator was placed.
        return c.overworld.m_8055_(new BlockPos(x, y, z)).m_61143_(PortalActivatorBlock.ACTIVATED);
    }

    @Test
    void gearOpensTheFramedPortalOnce() {
        Console c = Main.start("GearHolder");
        // Two gears go to the player. The copper fill is a solid 5×5 wall, x 3–7 and y 79–83, at z
        // 2.
        String out = play(c, "give fentriummod:mechanical_gear 2", "setblock 5 80 0 " + ACTIVATOR,
                "fill 3 79 2 7 83 2 minecraft:copper_block", "useon 5 80 0");
        assertTrue(out.contains("[sound] minecraft:block.anvil.place at 5.5 80.5 0.5"));
        assertTrue(activated(c, 5, 80, 0));
        // The inner 3×3 of the wall, x 4–6 and y 80–82, becomes portal blocks.
        for (int x = 4; x <= 6; x++) for (int y = 80; y <= 82; y++) assertTrue(portalAt(c, x, y, 2), x + " " + y);
        out = play(c, "useon 5 80 0");
        assertFalse(out.contains("[sound]"), "an activated activator takes no second gear");
        // 2 gears minus the one used leaves 1, so the second use took none.
        assertEquals(1, c.player.m_21205_().m_41613_());
    }

    @Test
    void activatorWithoutFrameOrGear() {
        Console c = Main.start("GearHolder2");
        String out = play(c, "give fentriummod:mechanical_gear", "setblock 5 80 0 " + ACTIVATOR, "useon 5 80 0");
        assertTrue(out.contains("[actionbar] Рамка не найдена!"));
        assertFalse(portalAt(c, 5, 81, 2));
        // This wall only reaches y 82, one row short of a 5×5 frame.
        out = play(c, "fill 3 79 2 7 82 2 minecraft:copper_block", "useon 5 80 0");
        assertTrue(out.contains("[actionbar] Рамка не найдена!") && !out.contains("[sound]"), "a wall without its top row is no frame");
        assertFalse(activated(c, 5, 80, 0));
        assertEquals(1, c.player.m_21205_().m_41613_(), "a failed try keeps the gear");
        // Clearing the middle and adding the y 83 row leaves a full 5×5 ring with an empty 3×3
        // inside.
        play(c, "fill 4 80 2 6 82 2 minecraft:air", "fill 3 83 2 7 83 2 minecraft:copper_block", "useon 5 80 0");
        assertTrue(portalAt(c, 5, 81, 2) && activated(c, 5, 80, 0), "the finished frame with an empty middle is lit");
        assertTrue(c.player.m_21205_().m_41619_());
        // A non-gear item on a fresh activator neither plays a sound nor activates it.
        out = play(c, "give fentriummod:ammo", "setblock 0 80 5 " + ACTIVATOR, "useon 0 80 5");
        assertFalse(out.contains("[sound]") || activated(c, 0, 80, 5), out);
    }

    @Test
    void portalSendsToMechanoriumAndBack() {
        Console c = Main.start("PortalWalker");
        // 58 ticks are not yet enough to travel. The structure load message is printed all the
        // same.
        String out = play(c, PORTAL, IN_PORTAL, "tick 58");
        assertFalse(out.contains("to fentriummod:mechanorium"), "40 ticks inside, then 20 more");
        assertTrue(out.contains("Не удалось загрузить структуру: fentriummod:mechanorium_portal_2"));
        // The extra tick sends him over. The setblock then places a portal at his arrival point in
        // the mechanorium, and 59 ticks on it send him back.
        out = play(c, "tick 1", "setblock 0 80 0 fentriummod:mechanorium_portal_block", "tick 59");
        assertTrue(out.contains("[teleport] PortalWalker to fentriummod:mechanorium 0.5 80.0 0.5"));
        assertTrue(out.contains("[teleport] PortalWalker to minecraft:overworld 5.5 81.0 2.5"), "above the portal he left");
        play(c, "tp 0 80 0", "tick");
    }

    @Test
    void steppingOutResetsAndNoRememberedPortalMeansSpawn() {
        Console c = Main.start("PortalDrifter");
        // He arrives in the mechanorium by tp, not through a portal, so the return has no
        // remembered portal and uses 0.5 80 0.5.
        String out = play(c, "tp fentriummod:mechanorium 0.5 80 0.5", "setblock 0 80 0 fentriummod:mechanorium_portal_block", "tick 59");
        assertTrue(out.contains("[teleport] PortalDrifter to minecraft:overworld 0.5 80.0 0.5"), out);
        // Two 30-tick stays make 60 ticks inside, but each step out resets the count, so 40 in a
        // row is never reached.
        out = play(c, "tick", PORTAL, IN_PORTAL, "tick 30", "tp 0.5 80 0.5", "tick", IN_PORTAL, "tick 30", "tp 0.5 80 0.5", "tick 30");
        assertFalse(out.contains("to fentriummod:mechanorium"));
    }

    @Test
    void chatPasswordsOpenThePassage() {
        Console c = Main.start("PortalKeeper");
        // The destination phrase alone, before the opening phrase, gives no message and no
        // teleport.
        String out = play(c, "say Лунное Зазеркалье", "tick 60");
        assertFalse(out.contains("Переход") || out.contains("[teleport]"), "the second phrase alone does nothing");
        out = play(c, "say Иное измерение:");
        assertTrue(out.contains("[chat] Вы чувствуете дрожь воздуха..."));
        assertTrue(out.contains("[particles] fentriummod:lunar_slash x20"));
        assertFalse(c.player.m_21220_().isEmpty(), "an effect");
        // After 59 ticks the transfer message is out but the teleport has not yet happened.
        out = play(c, "say Лунное Зазеркалье", "tick 59");
        assertTrue(out.contains("[chat] Переход в Лунное Зазеркалье...") && !out.contains("[teleport]"));
        // The extra tick completes the teleport at y 100. The overworld phrase then brings him
        // back at the same height.
        out = play(c, "tick", "say Обычный мир", "tick 60");
        assertTrue(out.contains("[teleport] PortalKeeper to fentriummod:moon_mirror 0.5 100.0 0.5"));
        assertTrue(out.contains("[chat] Возвращение в Обычный мир..."));
        assertTrue(out.contains("[teleport] PortalKeeper to minecraft:overworld 0.5 100.0 0.5"));
    }

    @Test
    void onlyThePortalKeeperIsHeardAndAMissingLevelFails() {
        // The same phrase from a player with another name gets no reaction.
        String out = play(Main.start("Stranger"), "say Иное измерение:");
        assertFalse(out.contains("дрожь"));
        Console c = Main.start("PortalKeeper");
        play(c, "say Иное измерение:", "say Механориум");
        // The level is removed after it is chosen, so the timed teleport finds no target and
        // prints an error instead.
        c.server.levels.remove(ModDimensions.MECHANORIUM);
        out = play(c, "tick 60");
        assertTrue(out.contains("[chat] Ошибка телепортации!") && !out.contains("[teleport]"), out);
    }

    @Test
    void moonMirrorStoneSwitchesLevels() {
        Console c = Main.start("MirrorWalker");
        // Three stones are given; 40 ticks after the use he is in the moon mirror at the same x, y
        // and z.
        String out = play(c, "give fentriummod:moon_mirror_stone 3", "tp 3.5 90 3.5", "use", "tick 40");
        assertTrue(out.contains("[teleport] MirrorWalker to fentriummod:moon_mirror 3.5 90.0 3.5"));
        assertTrue(c.player.m_21205_().m_41619_(), "used up");
        // The fill happens while he is in the moon mirror. These two blocks at y 80–81 set where
        // his later return there lands.
        out = play(c, "fill 3 80 3 3 81 3 minecraft:stone", "select 1", "use");
        assertTrue(out.contains("[teleport] MirrorWalker to minecraft:overworld 3.5 90.0 3.5"), "at his last height there");
        out = play(c, "gamemode creative", "select 2", "use");
        // 82 is one block above the top of the blocks at y 80 and 81.
        assertTrue(out.contains("[teleport] MirrorWalker to fentriummod:moon_mirror 3.5 82.0 3.5"), "above the two blocks at 80");
        assertEquals(1, c.player.m_21205_().m_41613_(), "kept in creative");
    }

    @Test
    void skyIsDrawnInTheModsLevels() {
        Console c = Main.start("SkyWatcher");
        String out = play(c, "frame");
        assertFalse(out.contains("textures/environment") || out.contains("[draw] sky"), "nothing in the overworld");
        out = play(c, "tp fentriummod:moon_mirror 0.5 80 0.5", "frame");
        assertTrue(out.contains("[draw] sky fentriummod:moon_mirror_effects: NONE, clouds NaN, fog 0.75 0.85 1.00, foggy false"), "MoonMirrorEffects");
        // The same 82-vertex draw 40 times in a row is folded into one line ending "(x40)".
        assertTrue(out.contains("TRIANGLE_STRIP 82 vertices shader=position_tex texture=fentriummod:textures/environment/moon_mirror.png blend no-cull out to 500.0 (x40)"));
        assertTrue(out.contains("TRIANGLE_STRIP 3280 vertices shader=position_tex texture=fentriummod:textures/environment/moon_mirror.png"));
        // Far from the origin, the 3280-vertex sphere is still drawn, now reaching out to 300.
        out = play(c, "tp fentriummod:moon_mirror 400.5 80 300.5", "frame");
        assertTrue(out.contains("TRIANGLE_STRIP 3280 vertices shader=position_tex texture=fentriummod:textures/environment/moon_mirror.png no-cull no-depth-write out to 300.0"),
                "the sky sphere stays around the camera far from the origin");
        out = play(c, "tp fentriummod:edge_of_world 0.5 80 0.5", "frame");
        assertTrue(out.contains("texture=fentriummod:textures/environment/edge_of_world.png") && !out.contains("moon_mirror.png"));
    }
}
