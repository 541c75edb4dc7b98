/*
 * Checks what the mod's client renderers draw by reading console output. Each frame command prints
 * [draw] lines; the frame helper extracts them by frame index and has searches them by substring.
 * Tests summon entities, put items into blocks, hold weapons or spawn particles, then compare the
 * drawn lines with the expected model, texture, animation, vertex count or sprite set. Where
 * checked, any [warn] line fails the test.
 */
package net.renlato.fentriummod;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import net.minecraft.client.main.Main;
import org.junit.jupiter.api.Test;

/** The client side draws the mod; `frame` prints what the mod's renderers drew. */
class ClientDrawingTest {

    /** Plays the lines in a fresh session; returns every line printed. */
    private static List<String> play(String player, String... lines) {
        return ConsoleOutput.run(Main.start(player), lines).lines().toList();
    }

    /** The [draw] lines of the n-th frame (0-based). */
    private static List<String> frame(List<String> out, int n) {
        int start = -1;
        // Finds the n-th "> frame" echo line. The draw lines start two lines below it, so the line
        // right after the echo is skipped. start stays -1 if fewer frames were played.
        for (int i = 0, k = 0; i < out.size(); i++) if (out.get(i).equals("> frame") && k++ == n) { start = i + 2; break; }
        assertTrue(start > 0, "frame " + n + " was played");
        List<String> rest = out.subList(start, out.size());
        int end = 0;
        while (end < rest.size() && rest.get(end).startsWith("[draw] ")) end++;
        return rest.subList(0, end).stream().map(s -> s.substring(7)).toList();
    }

    private static boolean has(List<String> draws, String part) { return draws.stream().anyMatch(d -> d.contains(part)); }

    @Test
    void entitiesAreDrawnByTheirRenderers() {
        // Summons four geo mobs 10 or 30 blocks away and four bullet kinds plus a slash close by.
        // Frames are taken at once, after 11 ticks, and one tick after a knight is summoned 2
        // blocks away.
        List<String> out = play("Drawer", "summon fentriummod:executioner_knight ~10 ~ ~", "summon fentriummod:guard_of_light ~ ~ ~-30",
                "summon fentriummod:guard_of_dark ~30 ~ ~", "summon fentriummod:guard_of_harmony ~-30 ~ ~",
                "summon fentriummod:bullet ~2 ~1 ~2", "summon fentriummod:fire_bullet ~2 ~1 ~-2", "summon fentriummod:frozen_bullet ~-2 ~1 ~2",
                "summon fentriummod:poison_bullet ~-2 ~1 ~-2", "summon fentriummod:slash_projectile ~1 ~1 ~1", "frame",
                "tick 11", "frame", "summon fentriummod:executioner_knight ~ ~ ~2", "tick", "frame");
        List<String> first = frame(out, 0);
        assertTrue(first.contains("geo KnightRenderer model=fentriummod:geo/knight.geo.json texture=fentriummod:textures/entity/knight.png"
                + " animation=controller: idle (loop) shadow=1.3"), first.toString());
        // Builds the renderer name by capitalising the kind, so "light" checks
        // GuardOfLightRenderer with guard_of_light.geo.json and its texture.
        for (String g : List.of("light", "dark", "harmony"))
            assertTrue(has(first, "geo GuardOf" + Character.toUpperCase(g.charAt(0)) + g.substring(1) + "Renderer model=fentriummod:geo/guard_of_" + g
                    + ".geo.json texture=fentriummod:textures/entity/guard_of_" + g + ".png animation=controller: animation.model.idle (loop)"), g);
        for (String b : List.of("bullet", "fire_bullet", "frozen_bullet", "poison_bullet"))
            assertTrue(has(first, "draw 24 vertices entity_cutout_no_cull(fentriummod:textures/entity/" + b + ".png) out to "), b);
        // the slash 1.5 blocks from the eye is drawn there (reaching 4.6 from the camera), not twice as far
        assertTrue(first.contains("draw 4 vertices entity_translucent(fentriummod:textures/entity/slash.png) out to 4.6"), first.toString());
        // After 11 ticks the far knight must have switched to its looping move animation.
        assertTrue(has(frame(out, 1), "KnightRenderer model=fentriummod:geo/knight.geo.json texture=fentriummod:textures/entity/knight.png animation=controller: move (loop)"));
        assertTrue(has(frame(out, 2), "animation=controller: attack (triggered)"), "the near knight's triggered attack");
        for (String bones : List.of("KnightRenderer bones head rot=0.00 0.00", "GuardOfLightRenderer bones body", "GuardOfDarkRenderer bones body",
                "GuardOfHarmonyRenderer bones body"))
            assertTrue(first.contains("geo " + bones), bones + " from its .geo.json, in " + first);
        assertFalse(out.stream().anyMatch(l -> l.startsWith("[warn]")), "every animation chosen is in its file");
    }

    @Test
    void holdingBlocksDrawTheirItemAndNothingWhenEmpty() {
        List<String> out = play("Drawer", "setblock ~2 ~ ~ fentriummod:crushed_moon_stone", "setblock ~-2 ~ ~ fentriummod:item_two_sides_block",
                "frame", "give fentriummod:moon_mirror_stone", "useon ~2 ~ ~", "give fentriummod:darxe", "useon ~-2 ~ ~", "frame");
        // Before any click, the crushed moon stone and the two-sided block must draw no item line.
        assertFalse(has(frame(out, 0), "item "), "empty blocks draw nothing");
        List<String> full = frame(out, 1);
        assertTrue(full.contains("item fentriummod:moon_mirror_stone x1 GROUND"), full.toString());
        assertTrue(full.contains("item fentriummod:darxe x1 GROUND"));
    }

    @Test
    void aurasFollowTheWeaponsHeld() {
        // The frames show, in order: nothing held; harmony_of_two_sides in the main hand; an empty
        // main hand with darxe in the off hand; lightberd given with darxe still in the off hand;
        // and the off hand cleared.
        List<String> out = play("Drawer", "frame", "give fentriummod:harmony_of_two_sides", "frame", "select 1", "offhand fentriummod:darxe",
                "frame", "give fentriummod:lightberd", "frame", "offhand none", "frame");
        String aura = "vertices entity_translucent(fentriummod:textures/entity/";
        assertFalse(has(frame(out, 0), aura), "no weapon, no aura");
        assertEquals(List.of("dual_aura"), auras(frame(out, 1), aura));
        assertEquals(List.of("dark_aura"), auras(frame(out, 2), aura));
        // The expected order is light, dark, dual, the order in which the draw lines list them.
        assertEquals(List.of("light_aura", "dark_aura", "dual_aura"), auras(frame(out, 3), aura), "Lightberd with Darxe");
        assertEquals(List.of("light_aura"), auras(frame(out, 4), aura));
    }

    private static List<String> auras(List<String> draws, String aura) {
        // Cuts each aura draw line down to the texture name between the textures/entity/ prefix
        // and .png, for example dark_aura.
        return draws.stream().filter(d -> d.contains(aura)).map(d -> d.substring(d.indexOf(aura) + aura.length(), d.indexOf(".png"))).toList();
    }

    @Test
    void knightArmourAndRevelonUseTheirGeckoRenderers() {
        // The chestplate is used before revelon_003 is given, so the first frame shows the armour
        // drawn for CHEST and the revolver in the first-person right hand.
        List<String> out = play("Drawer", "give fentriummod:knight_chestplate", "use", "give fentriummod:revelon_003", "frame");
        List<String> f = frame(out, 0);
        assertTrue(f.contains("geo KnightArmorRenderer model=fentriummod:geo/knight_armor.geo.json texture=fentriummod:textures/armor/knight_armor.png"
                + " animation=none slot=CHEST"), f.toString());
        assertTrue(f.contains("item fentriummod:revelon_003 x1 FIRST_PERSON_RIGHT_HAND custom RevelonRenderer"));
        assertTrue(has(f, "geo RevelonRenderer model=fentriummod:geo/revelon_003.geo.json texture=fentriummod:textures/item/revelon_003.png"));
        assertTrue(f.contains("geo KnightArmorRenderer bones body") && f.contains("geo RevelonRenderer bones body"), f.toString());
        assertFalse(out.stream().anyMatch(l -> l.startsWith("[warn]")));
    }

    @Test
    void modParticlesAreMadeByTheirProvidersWithTheirSprites() {
        // 20 lunar slashes and 20 gears (4 vertices each) from the phrases; the teleport ends before the taint flame scene
        List<String> out = play("PortalKeeper", "say Иное измерение:", "say Механориум", "frame", "tick 60", "give fentriummod:taint_flame_blade",
                "summon fentriummod:executioner_knight ~ ~ ~2", "attack", "tick 10", "frame");
        // 160 vertices is 40 particles at 4 vertices each.
        assertTrue(frame(out, 0).contains("particles FentriumParticle PARTICLE_SHEET_TRANSLUCENT 160 vertices"), frame(out, 0).toString());
        assertTrue(frame(out, 0).contains("particle sprites [fentriummod:lunar_slash, fentriummod:gear]"), "each from its particles/*.json");
        // The taint flame blade's attack on the knight must print ten taint_flame particles.
        assertTrue(out.stream().anyMatch(l -> l.startsWith("[particles] fentriummod:taint_flame x10")));
        assertTrue(frame(out, 1).contains("particle sprites [fentriummod:taint_flame]"), frame(out, 1).toString());
        // In a fresh session, using darxe and ticking once must print two dark particles and draw
        // their sprite.
        out = play("Axeman", "give fentriummod:darxe", "use", "tick", "frame");
        assertTrue(out.stream().anyMatch(l -> l.startsWith("[particles] fentriummod:dark x2")));
        assertTrue(frame(out, 0).contains("particle sprites [fentriummod:dark]"), frame(out, 0).toString());
    }
}
