package net.renlato.fentriummod.events;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "fentriummod")
public class SlamHandler {

    /**
     * Keyed by player UUID. true means waiting to land; false means the slam_delay countdown is
     * running. An entry is removed only when the slam executes.
     */
    private static final Map<UUID, Boolean> pendingSlams = new HashMap<>();

    // Marca al jugador para ejecutar un slam al tocar tierra
    public static void markPlayerForSlam(Player player) {
        pendingSlams.put(player.m_20148_(), true);
    }

    // Ticker global de todos los jugadores
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // solo el servidor: en un jugador, el jugador del cliente comparte el UUID (y este mapa) desde otro hilo
        if (event.phase != TickEvent.Phase.END || event.player.m_9236_().f_46443_) return;

        Player player = event.player;
        UUID id = player.m_20148_();

        // Players never marked, or whose slam already fired, stop here.
        if (!pendingSlams.containsKey(id)) return;

        // While either check fails, the entry is kept and the countdown does not advance.
        if (!player.m_5833_() && !player.m_150110_().f_35935_) {

            boolean wasInAir = pendingSlams.get(id);
            boolean nowOnGround = player.m_20096_();

            // Si seguía en aire y ya tocó tierra, iniciamos delay corto
            if (wasInAir && nowOnGround) {
                // Esperar que realmente toque tierra durante su movimiento
                if (!player.m_20096_()) return; // aún en el aire

                // Marca como listo para ejecutar pero con 2 ticks de retraso
                player.getPersistentData().m_128405_("slam_delay", 2);
                // The landing call itself only arms the countdown. Counting starts on the next
                // call.
                pendingSlams.put(id, false);
                return;
            }

            // Si está en aire sigue marcado
            // Si está en tierra reducimos el delay
            int delay = player.getPersistentData().m_128451_("slam_delay");
            // slam_delay goes 2→1 on the first call after landing and 1→0 on the second, when the
            // slam fires.
            if (delay > 0) {
                player.getPersistentData().m_128405_("slam_delay", delay - 1);

                if (delay == 1) {
                    // ejecutar el slam
                    executeSlam(player);
                    // Removal ends tracking, so another slam needs markPlayerForSlam again.
                    pendingSlams.remove(id);
                }
            }
        }
    }

    private static void executeSlam(Player player) {
        Level level = player.m_9236_();
        if (level.f_46443_) return;

        // The check above leaves only non-client levels at this cast.
        ServerLevel server = (ServerLevel) level;

        BlockPos center = player.m_20183_();
        int radius = 6;
        float damage = 24f;

        // sonido pesado
        server.m_5594_(null, center, SoundEvents.f_11913_, SoundSource.PLAYERS, 2.0f, 1.0f);

        // partículas
        server.m_8767_(ParticleTypes.f_123813_,
                center.m_123341_(), center.m_123342_(), center.m_123343_(),
                25, 1.5, 0.3, 1.5, 0.2);

        // The box is the player's block grown 6 horizontally and 2 vertically, giving 13 × 5 × 13
        // blocks.
        AABB area = new AABB(center).m_82377_(radius, 2.0, radius);

        for (LivingEntity target : server.m_45976_(LivingEntity.class, area)) {
            // Every other living entity in the box is hit, other players included.
            if (target == player) continue;

            target.m_6469_(level.m_269111_().m_269075_(player), damage);

            Vec3 knockback = target.m_20182_()
                    .m_82546_(player.m_20182_())
                    .m_82541_()
                    .m_82490_(1.2);

            // This replaces the target's velocity. Only the horizontal part of the 1.2-long vector
            // is kept, so targets above or below get less push. Vertical is always 0.8.
            target.m_20334_(knockback.f_82479_, 0.8, knockback.f_82481_);
        }
    }
}
