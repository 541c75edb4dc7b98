/*
 * Cancels a player's death in the boss dimension up to three times, sending them back to that
 * dimension's spawn with full health. A static per-player counter records these saves. The handler
 * does nothing once OrbOfHarmonyItem reports the boss defeated for that player, and clear drops a
 * player's entry.
 */
package net.renlato.fentriummod.utility;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.renlato.fentriummod.item.OrbOfHarmonyItem;
import net.renlato.fentriummod.registry.ModDimensions;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class BossDeathHandler {

    /**
     * Held only in memory and shared across all players; a player's count is removed only through
     * clear.
     */
    private static final Map<UUID, Integer> deathCount = new HashMap<>();

    @SubscribeEvent
    public static void onPlayerDeath(LivingDeathEvent event) {

        if (!(event.getEntity() instanceof ServerPlayer player)) return;

        UUID id = player.m_20148_();

        if (OrbOfHarmonyItem.isBossDefeated(id)) return;

        int deaths = deathCount.getOrDefault(id, 0);

        // Counts 0, 1 and 2 let a death be cancelled; the fourth death in the dimension sees 3 and
        // goes through.
        if (deaths >= 3) return;

        if (player.m_9236_().m_46472_() != ModDimensions.EDGE_OF_WORLD) return;

        // Until the boss is beaten, the first three deaths in the boss dimension are cancelled
        event.setCanceled(true);

        deathCount.put(id, deaths + 1);

        ServerLevel bossWorld =
                player.f_8924_.m_129880_(ModDimensions.EDGE_OF_WORLD);

        if (bossWorld == null) return;

        // Restore health and send the player back to the boss dimension spawn
        player.m_21153_(player.m_21233_());

        player.m_8999_(
                bossWorld,
                bossWorld.m_220360_().m_123341_() + 0.5,
                bossWorld.m_220360_().m_123342_() + 1,
                bossWorld.m_220360_().m_123343_() + 0.5,
                player.m_146908_(),
                player.m_146909_()
        );
    }

    public static void clear(UUID id) {
        deathCount.remove(id);
    }
}
