/*
 * Performs a slam around a player: on a ServerLevel it damages nearby living entities, scatters 40
 * particles over a disk of the same radius, and plays one sound. Any other Level returns at once.
 */
package net.renlato.fentriummod.event;

import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class SlamHandler {
    public static void slamAoE(Player player, Level world) {
        if (!(world instanceof ServerLevel serverLevel)) return;

        double radius = 4.0;
        float damage = 10f;

        // Filter drops the player, entities failing m_6084_, and entities for which
        // m_7307_(player) is true.
        List<LivingEntity> nearby = serverLevel.m_6443_(LivingEntity.class,
                player.m_20191_().m_82400_(radius),
                e -> e != player && e.m_6084_() && !e.m_7307_(player)
        );

        for (LivingEntity target : nearby) {
            // Each target takes a fixed 10 damage, from a source built from the player.
            target.m_6469_(player.m_269291_().m_269075_(player), damage);
        }

        for (int i = 0; i < 40; i++) {
            double angle = Math.random() * Math.PI * 2;
            // Taking the square root of a uniform random spreads points evenly over the disk's
            // area instead of bunching them at the center; e.g. a random value of 0.25 gives dist
            // 2.0, half the radius.
            double dist = Math.sqrt(Math.random()) * radius;
            double ox = Math.cos(angle) * dist;
            double oz = Math.sin(angle) * dist;

            // One particle per loop pass, at 0.1 above the player's m_20186_.
            serverLevel.m_8767_(ParticleTypes.f_123777_,
                    player.m_20185_() + ox, player.m_20186_() + 0.1, player.m_20189_() + oz,
                    1, 0, 0.1, 0, 0);
        }

        serverLevel.m_5594_(null, player.m_20183_(),
                SoundEvents.f_11913_, SoundSource.PLAYERS, 1.0f, 1.0f);
    }
}
