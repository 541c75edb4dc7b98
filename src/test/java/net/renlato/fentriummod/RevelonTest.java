/*
 * Plays the Revelon 003 revolver: reloading, shooting, bullet types, the right-click swing,
 * cooldowns and the HUD, through sessions holding the revolver in slot 0. session registers the
 * class on the Forge event bus, so onPre and onPost receive reload events. onPre cancels a reload
 * while cancelReload is set, and onPost counts completed reloads in posts. These static fields are
 * shared across tests, so posts is compared with a value read at the start of a test, and the test
 * that sets cancelReload clears it again. Magazine contents and cooldown are read through
 * RevelonItem's static getters on the held stack.
 */
package net.renlato.fentriummod;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.client.main.Console;
import net.minecraft.client.main.Main;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.renlato.fentriummod.client.renderer.hud.RevelonHUDRender;
import net.renlato.fentriummod.event.RevelonReloadEvent;
import net.renlato.fentriummod.item.AmmoItem;
import net.renlato.fentriummod.item.RevelonItem;
import org.junit.jupiter.api.Test;

/** The Revelon 003 revolver played from the console. */
class RevelonTest {
    static boolean cancelReload;
    static int posts;

    @SubscribeEvent
    public static void onPre(RevelonReloadEvent.Pre e) { if (cancelReload) e.setCanceled(true); }

    @SubscribeEvent
    public static void onPost(RevelonReloadEvent.Post e) { posts++; }

    private static String play(Console c, String... lines) {
        return ConsoleOutput.run(c, lines);
    }

    /** A session with the revolver in slot 0 (the hand) and ammo of the given kind. */
    private static Console session(String ammo) {
        MinecraftForge.EVENT_BUS.register(RevelonTest.class);
        Console c = Main.start("Gunner");
        // With no ammo, a plain tick keeps the same two-line call.
        play(c, "give fentriummod:revelon_003", ammo == null ? "tick" : "give fentriummod:" + ammo);
        return c;
    }

    private static ItemStack gun(Console c) { return c.player.m_21205_(); }
    private static int rounds(Console c) {
        // Sums every stack in that inventory list whose item is an AmmoItem, so normal and fire
        // ammo both count.
        return c.player.m_150109_().f_35974_.stream().filter(s -> s.m_41720_() instanceof AmmoItem).mapToInt(ItemStack::m_41613_).sum();
    }
    private static LivingEntity knight(Console c) {
        // Picks the first entity whose type name ends in executioner_knight and throws if there is
        // none.
        return (LivingEntity) c.overworld.entities().stream().filter(e -> e.m_6095_().toString().endsWith("executioner_knight")).findFirst().orElseThrow();
    }

    @Test
    void reloadLoadsSixRoundsAndCanBeCancelled() {
        Console c = session("ammo 10");
        cancelReload = true;
        int before = posts;
        // A cancelled reload plays no sound and leaves the magazine at 0.
        assertFalse(play(c, "key key.fentriummod.reload click", "tick").contains("fentriummod:reload"));
        assertEquals(0, RevelonItem.getAmmo(gun(c)));
        cancelReload = false;
        // The click is only acted on at the next tick, even with a frame in between.
        assertTrue(play(c, "key key.fentriummod.reload click", "frame", "tick").contains("[sound] fentriummod:reload"), "a frame leaves the click to the tick");
        assertEquals(6, RevelonItem.getAmmo(gun(c)));
        // 10 rounds minus the 6 loaded leaves 4.
        assertEquals(4, rounds(c), "six rounds used up");
        // Exactly one Post arrived, from the reload that was not cancelled.
        assertEquals(before + 1, posts);
    }

    @Test
    void reloadRefusesFullMagazineAndMissingType() {
        Console c = session("ammo 10");
        play(c, "key key.fentriummod.reload click", "tick 41");
        assertTrue(play(c, "key key.fentriummod.reload click", "tick").contains("[actionbar] Магазин уже полон!"));
        // A sneaking click switches the bullet type. There is no fire ammo, so the next reload
        // names the missing type.
        play(c, "sneak on", "key key.fentriummod.reload click", "tick", "sneak off");
        assertTrue(play(c, "key key.fentriummod.reload click", "tick").contains("[actionbar] Нет патронов типа: FIRE!"));
        assertEquals(4, rounds(c));
    }

    @Test
    void shootHurtsTheFirstEntityAndUsesARound() {
        Console c = session("ammo 6");
        // The near knight stands at z 1 and the far one at z 6.
        play(c, "key key.fentriummod.reload click", "tick 41", "summon fentriummod:executioner_knight 0.5 80 1", "summon fentriummod:executioner_knight 0.5 80 6");
        String out = play(c, "attack", "attack", "tick 2");
        assertTrue(out.contains("[attack] handled by the client (cancelled)"));
        // split with limit -1 keeps a trailing empty piece, so the number of pieces minus 1 counts
        // the bullet spawns.
        assertEquals(1, out.split("\\[entity\\+\\] fentriummod:bullet", -1).length - 1, "the second shot is on cooldown");
        assertEquals(100, knight(c).m_21223_(), "the path starts inside the near one: missed");
        // The far knight was summoned right after the near one, so its number is one higher.
        assertTrue(out.contains("[health] fentriummod:executioner_knight #" + (knight(c).m_19879_() + 1) + " 100.0 -> 9"), "the far one is hit");
        assertEquals(5, RevelonItem.getAmmo(gun(c)));
        assertEquals(8, RevelonItem.getCooldown(gun(c)));
    }

    @Test
    void emptyMagazineSaysReload() {
        Console c = session(null);
        String out = play(c, "attack");
        assertTrue(out.contains("[actionbar] Нужно перезарядить!"));
        assertTrue(out.contains("[sound] fentriummod:empty_magazine"));
        assertFalse(out.contains("[entity+]"));
    }

    @Test
    void bulletStopsAtABlock() {
        Console c = session("ammo 6");
        // A stone wall at z 5, x -2..2 and y 80–83, stands in the bullet's path.
        play(c, "key key.fentriummod.reload click", "tick 41", "fill -2 80 5 2 83 5 stone", "attack");
        var bullet = c.overworld.entities().stream().filter(e -> e.m_6095_().toString().endsWith(":bullet")).findFirst().orElseThrow();
        assertTrue(play(c, "tick 3").contains("[entity-] fentriummod:bullet #" + bullet.m_19879_()), "gone at the wall");
        // The bullet object is kept after removal. It stopped at exactly z 5.0.
        assertEquals(5.0, bullet.m_20189_(), 1e-6);
        // After a wait, the player takes fire ammo, switches to FIRE with a sneaking click,
        // reloads and fires at the same wall.
        play(c, "tick 10", "give fentriummod:fire_ammo 6", "sneak on", "key key.fentriummod.reload click", "tick", "sneak off", "key key.fentriummod.reload click", "tick 41", "attack");
        assertTrue(play(c, "tick 3").contains("[entity-] fentriummod:fire_bullet"), "the fire bullet too");
    }

    @Test
    void switchAmmoCyclesAndFireBulletBurns() {
        Console c = session("fire_ammo 3");
        play(c, "key key.fentriummod.reload click", "tick 41");
        // Only fire ammo is held while the type is NORMAL, so nothing loads.
        assertEquals(0, RevelonItem.getAmmo(gun(c)), "no normal rounds");
        play(c, "give fentriummod:ammo 6", "key key.fentriummod.reload click", "tick 41", "sneak on");
        String out = play(c, "key key.fentriummod.reload click", "tick");
        assertTrue(out.contains("[actionbar] Тип пули: FIRE"));
        // The switch to FIRE dropped the 6 normal rounds just loaded.
        assertEquals(0, RevelonItem.getAmmo(gun(c)), "switching empties the magazine");
        out = play(c, "key key.fentriummod.reload click", "tick", "key key.fentriummod.reload click", "tick", "key key.fentriummod.reload click", "tick");
        // Starting from FIRE, the three switches run POISON, FROZEN and NORMAL, in that order.
        assertTrue(out.indexOf("POISON") < out.indexOf("FROZEN") && out.contains("[actionbar] Тип пули: NORMAL"));
        // One more sneaking click returns to FIRE, and the 3 fire rounds are loaded for a knight
        // at z 6.
        play(c, "key key.fentriummod.reload click", "tick", "sneak off", "key key.fentriummod.reload click", "tick 41",
                "summon fentriummod:executioner_knight 0.5 80 6", "attack");
        assertTrue(play(c, "tick 2").contains("[entity-] fentriummod:fire_bullet"));
        float hit = knight(c).m_21223_();
        play(c, "tick 20");
        // 20 ticks of burning take exactly 1 more.
        assertEquals(hit - 1, knight(c).m_21223_(), 1e-4, "burning");
    }

    @Test
    void rightClickSwingsAndCooldownTicksWhileHeld() {
        Console c = session(null);
        play(c, "summon fentriummod:executioner_knight 0.5 80 2");
        assertTrue(play(c, "use").contains("[health] fentriummod:executioner_knight #"));
        // The swing takes 0.5 from the knight at 2 blocks.
        assertEquals(99.5, knight(c).m_21223_(), 1e-4);
        assertTrue(play(c, "use").contains("-> FAIL"), "on cooldown");
        play(c, "select 1", "tick 5", "select 0");
        // The cooldown is still 15 after 5 ticks in slot 1, because it only ticks while the gun is
        // held.
        assertEquals(15, RevelonItem.getCooldown(gun(c)), "not held: no tick down");
        play(c, "tick 5");
        assertEquals(10, RevelonItem.getCooldown(gun(c)));
        assertTrue(knight(c).m_20189_() > 2, "pushed back");
    }

    @Test
    void hudShowsAmmoAndRendererSpinsWhileReloading() {
        Console c = session("ammo 4");
        String out = play(c, "frame");
        // Before any reload, the HUD shows an empty magazine and the model does not spin.
        assertTrue(out.contains("Ammo: 0/6") && out.contains("Type: NORMAL") && !out.contains("spin"));
        out = play(c, "key key.fentriummod.reload click", "tick", "frame");
        assertTrue(out.contains("Ammo: 4/6") && out.contains("controller: animation.model.spin") && !out.contains("[warn]"));
        out = play(c, "tick 40", "key key.fentriummod.reload click", "tick", "frame");
        // All 4 rounds went into the first reload, so no NORMAL stack is left to load.
        assertTrue(out.contains("Нет патронов типа: NORMAL!") && !out.contains("spin"), "the used-up stack no longer counts");
        assertFalse(out.contains("ammo_border"), "RevelonHUDRender is off");
        // The static flag is reset in finally so later frames and tests find the HUD off again.
        RevelonHUDRender.shouldRender = true;
        try { assertTrue(play(c, "frame").contains("fentriummod:textures/gui/fire_ammo.png")); }
        finally { RevelonHUDRender.shouldRender = false; }
        // The crushed moon stone is used from the off hand, then the main hand is used on the
        // block above it, after which no ammo line is drawn.
        play(c, "offhand fentriummod:crushed_moon_stone", "useon 2 79 0 off", "useon 2 80 0");
        assertFalse(play(c, "frame").contains("Ammo:"), "the gun is in the stone: an empty hand");
    }
}
