/*
 * Plays each melee weapon through console sessions and checks the results through knight health,
 * positions, cooldown tags, effects and printed lines. start opens a session under a fresh player
 * name, sets a known input state, hands over the item and summons knights at x,z offsets. play
 * splits a ';' string into console lines and returns what they printed. The readers mobs, hp, hps,
 * cd and taint all work on the session in c, so they hold only after start. The tests index
 * knights in the order they were summoned.
 */
package net.renlato.fentriummod;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import net.minecraft.client.main.Console;
import net.minecraft.client.main.Main;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;
import net.renlato.fentriummod.registry.ModEffects;
import net.renlato.fentriummod.registry.ModItems;
import org.junit.jupiter.api.Test;

/** The melee weapons and their effects, played from the console. Knights (100 health) are the targets. */
class MeleeWeaponsTest {
    /**
     * Presses the ability key, ticks once, uses the item, then releases the key, so the use
     * happens while the key is held down.
     */
    private static final String KEY_USE = "key key.fentriummod.ability down;tick;use;key key.fentriummod.ability up";
    /**
     * Leading ';' lets it be glued onto another command. For example, "tick 12" + SUMMON_KNIGHT +
     * "~ ~ ~1.5" splits into "tick 12" and a summon line. The trailing space leaves room for the
     * coordinates.
     */
    private static final String SUMMON_KNIGHT = ";summon fentriummod:executioner_knight ";
    private Console c;

    /** Plays ';'-separated lines and returns what they printed. */
    private String play(String lines) {
        return ConsoleOutput.run(c, lines.split(";"));
    }

    /** A fresh session (own player name: the mod keys state by UUID) holding the item, knights at x,z offsets. */
    private void start(String name, String item, double... xz) {
        c = Main.start(name);
        // Releasing the ability key and turning off sneaking undoes input left over from the
        // console's starting state. An empty item name skips the give, as the katana test does,
        // since it fills the off hand itself.
        play("key key.fentriummod.ability up;sneak off" + (item.isEmpty() ? "" : ";give fentriummod:" + item));
        // Offsets are read in pairs, so (0, 4, 1.5, 6) summons at "~0 ~ ~4" and "~1.5 ~ ~6". An
        // odd count would index past the array on xz[i + 1].
        for (int i = 0; i < xz.length; i += 2) play(SUMMON_KNIGHT + "~" + xz[i] + " ~ ~" + xz[i + 1]);
    }

    /**
     * Players are filtered out so index 0 is the first knight, not the player.
     */
    private List<LivingEntity> mobs() {
        return c.overworld.entities().stream().filter(e -> e instanceof LivingEntity && !(e instanceof Player)).map(e -> (LivingEntity) e).toList();
    }
    private float hp(int i) { return mobs().get(i).m_21223_(); }
    private List<Float> hps(int... i) { return java.util.Arrays.stream(i).mapToObj(this::hp).toList(); }
    /**
     * Builds the tag key from the argument: cd("slam") reads "cd_slam" on the player's main-hand
     * stack, so only cooldowns stored on the held item are seen.
     */
    private int cd(String key) { return c.player.m_21205_().m_41784_().m_128451_("cd_" + key); }
    private boolean taint(int i) { return mobs().get(i).m_21023_(ModEffects.TAINT_FLAME.get()); }

    @Test
    void largeSwordSlashAndSlam() {
        start("Slammer", "large_sword", 0, 4, 1.5, 6);
        // Knights at (0,4) and (1.5,6) both stand in the slash's path and each lose 15, going from
        // 100 to 85.
        String out = play("use;use;tick 7");
        assertTrue(out.contains("[use] fentriummod:large_sword -> FAIL"));
        assertEquals(List.of(85f, 85f), hps(0, 1));
        assertTrue(out.contains("[actionbar] §cSlash: 4.7s"));
        // One more tick (8 in all) removes the slash projectile.
        assertTrue(play("tick 1").contains("[entity-] fentriummod:slash_projectile"), "gone after 15 blocks");
        out = play("sneak on;use;use;tick 2");
        assertTrue(out.contains("[use] fentriummod:large_sword -> FAIL") && c.player.m_20186_() > 83, "launched up");
        assertTrue(cd("slam") > 0);
        play("tick 60");
        // Both knights drop another 24, from 85 to 61, when the launched player lands.
        assertEquals(List.of(61f, 61f), hps(0, 1), "the slam on landing");
        assertTrue(mobs().get(0).m_20189_() > 6, "knocked away");
    }

    @Test
    void theSlashTakesDamageRangeAndCooldownFromTheConfigFile() throws Exception {
        // Loading first makes sure the config file exists under gameDir before it is read. The
        // finally block writes the defaults back and reloads them for later tests.
        ModLoader.load(Dist.CLIENT);
        Path file = ModLoader.gameDir().resolve("config/fentriummod-common.toml");
        String defaults = Files.readString(file);
        try {
            // '.' stops at a line end, so each replaceAll rewrites only the rest of its own
            // setting line.
            Files.writeString(file, defaults.replaceAll("slashDamage = .*", "slashDamage = 50.0")
                    .replaceAll("slashRange = .*", "slashRange = 4.0").replaceAll("slashCooldown = .*", "slashCooldown = 60"));
            // The session starts after the edit so it sees the new values. With a range of 4, the
            // knight at 4 is hit and the one at 12 is not.
            start("Configurer", "large_sword", 0, 4, 0, 12);
            play("use;tick 10");
            assertEquals(List.of(50f, 100f), hps(0, 1), "50 damage, gone after 4 blocks");
            // The 60 written to the file minus 10 ticks leaves 50.
            assertEquals(50, cd("slash"));
        } finally {
            Files.writeString(file, defaults);
            ModLoader.load(Dist.CLIENT);
        }
    }

    @Test
    void katanaScabbardAndDashStrike() {
        start("Samurai", "");
        // An empty scabbard in the off hand prints an action bar message instead of drawing
        // anything.
        assertTrue(play("offhand fentriummod:scabbard;use off").contains("[actionbar] §7Катана не найдена!"));
        play("offhand fentriummod:katana_in_scabbard;use off");
        assertSame(ModItems.KATANA.get(), c.player.m_21205_().m_41720_());
        assertSame(ModItems.SCABBARD.get(), c.player.m_21120_(InteractionHand.OFF_HAND).m_41720_());
        // The first "use off" sheathes the katana. With the large sword then in hand, the next
        // draw cannot go to the main hand and lands in slot 1.
        play("use off;give fentriummod:large_sword;use off");
        assertSame(ModItems.KATANA.get(), c.player.m_150109_().m_8020_(1).m_41720_(), "drawn into the inventory");
        play("use off");
        assertTrue(c.player.m_150109_().m_8020_(1).m_41619_(), "sheathed from the inventory");
        // Draws the katana again, selects the slot holding it and puts knights 3 and 6 blocks
        // ahead.
        play("use off;select 1" + SUMMON_KNIGHT + "~ ~ ~3" + SUMMON_KNIGHT + "~0.5 ~ ~6");
        // The stone at z 8 is the block the dash must stop in front of.
        String out = play("setblock 0 81 8 stone;sneak on;use;use;tick 3");
        assertTrue(out.contains("[use] fentriummod:katana -> FAIL"));
        assertTrue(out.contains("[teleport] Samurai to minecraft:overworld 0.5 80.0 7.5"), "feet on the floor, not at eye height");
        assertEquals(List.of(85f, 85f), hps(0, 1));
        assertEquals(7.5, c.player.m_20189_(), 0.3, "stopped before the block");
        assertEquals(117, cd("dashstrike"));
        play("sneak off;use off;use off");
        // No tick runs between the two checks, so an unchanged 117 shows the cooldown survived a
        // sheathe and a draw.
        assertEquals(117, cd("dashstrike"), "sheathed and drawn with its NBT");
        // 35 large swords fill the inventory, so the next draw has nowhere to go.
        play("use off;give fentriummod:large_sword 35");
        assertTrue(play("use off").contains("[entity+] minecraft:item"), "drawn with the main hand busy and the inventory full: dropped");
    }

    @Test
    void taintFlameBlade() {
        // Two knights stand 3 blocks ahead and one 3 blocks behind, which tests the cone's
        // direction.
        start("Tainter", "taint_flame_blade", 0, 3, 1.5, 3, 0, -3);
        assertTrue(play("use;use;tick 1").contains("-> PASS"));
        assertEquals(List.of(90f, 90f, 100f), hps(0, 1, 2), "the cone in front");
        assertTrue(taint(0) && taint(1) && !taint(2));
        play("tick 20;" + KEY_USE + ";tick 6");
        // Passing z 8 means the dash went through the knights at z 3, and a further hit takes
        // knight 0 below 80.
        assertTrue(c.player.m_20189_() > 8 && hp(0) < 80 && cd("dash") > 0, "dashed through");
        // Knights 3 and 4 stand 2 blocks to each side. Sneak is turned off afterwards so the later
        // melee attack is a plain one.
        play(SUMMON_KNIGHT + "~2 ~ ~" + SUMMON_KNIGHT + "~-2 ~ ~;sneak on;use;tick 6;sneak off");
        assertEquals(List.of(80f, 80f), hps(3, 4), "the hurricane");
        assertTrue(taint(3) && taint(4) && mobs().get(3).m_20270_(c.player) > 3);
        play(SUMMON_KNIGHT + "~ ~ ~2;attack");
        assertTrue(hp(5) < 100 && taint(5), "a melee hit burns too");
    }

    @Test
    void headTakerBlade() {
        start("Headsman", "head_taker_blade", 0, 2.5, 1, 2.5);
        assertTrue(play("use;use").contains("-> FAIL"));
        assertEquals(List.of(92f, 92f), hps(0, 1));
        // Knight 2 at 1.5 blocks takes the ability's blunt hit: 4 damage plus an effect.
        play("tick 12" + SUMMON_KNIGHT + "~ ~ ~1.5;" + KEY_USE);
        assertEquals(96f, hp(2), "the blunt hit");
        assertTrue(mobs().get(2).m_21023_(MobEffects.f_19597_), "slowed");
        play("tick 12" + SUMMON_KNIGHT + "~-1 ~ ~1.5;sneak on;use");
        // Knight 2 goes from 96 to 76 and knight 3 from 100 to 80, so each loses 20.
        assertEquals(List.of(76f, 80f), hps(2, 3), "the decapitation");
        assertEquals(List.of(200, 48, 15), List.of(cd("special"), cd("dash"), cd("slash")), "cooldowns tick while held");
        // Knight 4 stands 2 blocks behind the player, out of the unsneaked heavy slash.
        play("tick 15" + SUMMON_KNIGHT + "~ ~ ~-2;sneak off;use");
        assertEquals(100f, hp(4), "the heavy slash spares what stands behind");
    }

    @Test
    void harmonyOfTwoSides() {
        start("Harmonist", "harmony_of_two_sides", 0, 3, 1.5, 3);
        play("use;tick 1");
        assertEquals(List.of(92f, 92f), hps(0, 1));
        play("tick 12;" + KEY_USE + ";tick 6");
        // After the 8 from the first use, the dash takes knight 0 a further 10, from 92 to 82.
        assertTrue(c.player.m_20189_() > 8 && hp(0) == 82f && cd("dash") > 100);
        assertTrue(c.player.m_21023_(ModEffects.NO_FALL_DAMAGE.get()));
        // Knight 2 stands at the player's side, where only an attack around the player reaches.
        play("tick 20" + SUMMON_KNIGHT + "~2 ~ ~;sneak on;use;tick 1");
        assertEquals(80f, hp(2), "the special around the player");
    }

    @Test
    void lightBerd() {
        start("Berdman", "lightberd", 0, 3, 1.5, 3);
        play("use;tick 1");
        assertEquals(List.of(93f, 93f), hps(0, 1));
        play("tick 12;" + KEY_USE + ";tick 6");
        // The dash takes knight 0 another 10, from 93 to 83.
        assertTrue(c.player.m_20189_() > 8 && hp(0) == 83f);
        play("tick 20" + SUMMON_KNIGHT + "~ ~ ~3");
        // Knight 2 is given 12f here so that the special is expected to kill it.
        mobs().get(2).m_21153_(12f);
        // The number after '#' is read before the kill, while knight 2 is still in mobs().
        String killed = "[killed] fentriummod:executioner_knight #" + mobs().get(2).m_19879_() + " by minecraft:player";
        assertTrue(play("sneak on;use;tick 1").contains(killed), "the special ahead, credited to the player");
        // One tick has passed since the special was used.
        assertEquals(199, cd("special"));
    }

    @Test
    void darxe() {
        // Two knights stand close at z 3 and two far away at z 13–14. The far pair is untouched by
        // the first use.
        start("Axeman", "darxe", 0, 3, 1.5, 3, 0, 13, 1, 14);
        play("use;tick 1");
        assertEquals(List.of(91f, 91f, 100f), hps(0, 1, 2));
        play(KEY_USE + ";tick 30");
        // After the ability and 30 ticks, the far knights (indices 2 and 3) lose 8 each from the
        // landing.
        assertEquals(List.of(92f, 92f), hps(2, 3), "the landing hit");
        play(SUMMON_KNIGHT + "~2 ~ ~;sneak on;use;tick 1");
        assertEquals(94f, hp(4), "the spin");
    }

    @Test
    void taintFlameAndNoFallDamageEffects() {
        start("Burner", "harmony_of_two_sides");
        // 40 ticks give the 12-block fall time to finish before health is read.
        play("tp ~ ~12 ~;tick 40");
        // Health after the first fall, the reference value for the second.
        float h = c.player.m_21223_();
        assertTrue(h < 20, "a 12 block fall hurts");
        // The ability of harmony_of_two_sides grants NO_FALL_DAMAGE before the second identical
        // fall.
        play(KEY_USE + ";tick 20;tp ~ ~12 ~;tick 40");
        assertTrue(c.player.m_21023_(ModEffects.NO_FALL_DAMAGE.get()));
        assertEquals(h, c.player.m_21223_(), "no fall damage under the effect");
        play("give fentriummod:taint_flame_blade;select 1" + SUMMON_KNIGHT + "~ ~ ~2;attack;tick 1");
        assertEquals(85f, hp(0));
        play("tick 59");
        // Over the 59 further ticks the knight goes from 85 to 80, losing 1 every 10 ticks: 5 more
        // hits before the effect ends.
        assertEquals(80f, hp(0), "1 every 10 ticks: 5 more hits while it lasts");
        assertFalse(taint(0));
    }
}
