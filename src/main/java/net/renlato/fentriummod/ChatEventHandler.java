/*
 * Lets the player named PortalKeeper travel between dimensions by typing phrases in chat. A first
 * phrase arms a per-player pending flag. Two destination phrases consume that flag, while the
 * overworld phrase works without it. Each accepted destination is queued as a DelayedTeleport
 * keyed by player UUID. The server tick handler counts it down, moves the player to 0.5, 100, 0.5
 * in the target level, then drops the entry.
 */
package net.renlato.fentriummod;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import net.renlato.fentriummod.registry.ModDimensions;
import net.renlato.fentriummod.registry.ModParticles;
import net.renlato.fentriummod.registry.ModSounds;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.ServerChatEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class ChatEventHandler {

    private static final String OTHER_DIMENSION_PHRASE = "Иное измерение:";
    private static final String MOON_MIRROR_PHRASE = "Лунное Зазеркалье";
    private static final String OVERWORLD_PHRASE = "Обычный мир";
    private static final String MECHANORIUM_PHRASE = "Механориум";
    private static final String SPECIAL_USERNAME = "PortalKeeper";

    /**
     * Per-player arming flag set by OTHER_DIMENSION_PHRASE and removed when a destination that
     * needs it is chosen. This map is separate from the one in TeleportHandler, so arming here
     * does not affect that class.
     */
    private static final Map<UUID, Boolean> pendingTeleport = new HashMap<>();
    /**
     * Holds at most one teleport per player: a new request for the same UUID replaces the old
     * entry and restarts its countdown.
     */
    private static final Map<UUID, DelayedTeleport> teleportQueue = new HashMap<>();

    /**
     * Level key for fentriummod:moon_mirror, the destination of MOON_MIRROR_PHRASE.
     */
    private static final ResourceKey<Level> TARGET_DIMENSION = ResourceKey.m_135785_(
            Registries.f_256858_,
            new ResourceLocation("fentriummod", "moon_mirror")
    );

    @SubscribeEvent
    public static void onChatMessage(ServerChatEvent event) {
        ServerPlayer player = event.getPlayer();
        UUID playerId = player.m_20148_();
        // Trimmed so leading or trailing spaces do not stop a match. The checks below also ignore
        // case, but the colon in OTHER_DIMENSION_PHRASE must still be typed.
        String msg = event.getMessage().getString().trim();

        // Messages from any other player name are ignored entirely, so none of the branches below
        // run for them.
        if (!player.m_7755_().getString().equals(SPECIAL_USERNAME)) return;

        if (msg.equalsIgnoreCase(OTHER_DIMENSION_PHRASE)) {
            // Arms the player for a later destination phrase; the flag stays until a destination
            // consumes it and has no timeout.
            pendingTeleport.put(playerId, true);
            player.m_213846_(Component.m_237113_("Вы чувствуете дрожь воздуха..."));

            ServerLevel level = player.m_284548_();
            // Burst of 20 particles at the player, 0.2 blocks above the feet, spread 0.4
            // horizontally and 0.2 vertically; every branch repeats this pattern.
            level.m_8767_(ParticleTypes.f_123777_, player.m_20185_(), player.m_20186_() + 0.2, player.m_20189_(), 20, 0.4, 0.2, 0.4, 0.01);
            level.m_8767_(ModParticles.LUNAR_SLASH.get(), player.m_20185_(), player.m_20186_() + 0.2, player.m_20189_(), 20, 0.4, 0.2, 0.4, 0.01);

            // Applies the effect for 120 ticks (6 seconds) at amplifier 1, the second level.
            player.m_7292_(new MobEffectInstance(MobEffects.f_19620_, 120, 1));
            return;
        }

        // Only honoured after arming. The flag is consumed before queueing, so one arming allows
        // one armed destination.
        if (msg.equalsIgnoreCase(MOON_MIRROR_PHRASE) && pendingTeleport.getOrDefault(playerId, false)) {
            pendingTeleport.remove(playerId);
            // 60 ticks, about 3 seconds, before onServerTick performs the move.
            teleportQueue.put(playerId, new DelayedTeleport(player, TARGET_DIMENSION, 60));
            player.m_213846_(Component.m_237113_("Переход в Лунное Зазеркалье..."));

            ServerLevel level = player.m_284548_();
            level.m_8767_(ParticleTypes.f_123777_, player.m_20185_(), player.m_20186_() + 0.2, player.m_20189_(), 20, 0.4, 0.2, 0.4, 0.01);
            level.m_8767_(ModParticles.LUNAR_SLASH.get(), player.m_20185_(), player.m_20186_() + 0.2, player.m_20189_(), 20, 0.4, 0.2, 0.4, 0.01);
        }

        // Unlike the other two destinations, this branch neither checks nor clears the pending
        // flag, and it also plays the teleport sound.
        if (msg.equalsIgnoreCase(OVERWORLD_PHRASE)) {
            teleportQueue.put(playerId, new DelayedTeleport(player, ModDimensions.OVERWORLD, 60));
            player.m_213846_(Component.m_237113_("Возвращение в Обычный мир..."));

            ServerLevel level = player.m_284548_();
            level.m_8767_(ParticleTypes.f_123777_, player.m_20185_(), player.m_20186_() + 0.2, player.m_20189_(), 20, 0.4, 0.2, 0.4, 0.01);
            level.m_8767_(ModParticles.LUNAR_SLASH.get(), player.m_20185_(), player.m_20186_() + 0.2, player.m_20189_(), 20, 0.4, 0.2, 0.4, 0.01);
            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), ModSounds.TELEPORT.get(), SoundSource.PLAYERS, 1.0F, 1.0F);
        }

        // Same armed-only rule as the Moon Mirror branch, but it uses gear particles and adds the
        // teleport sound.
        if (msg.equalsIgnoreCase(MECHANORIUM_PHRASE) && pendingTeleport.getOrDefault(playerId, false)) {
            pendingTeleport.remove(playerId);
            teleportQueue.put(playerId, new DelayedTeleport(player, ModDimensions.MECHANORIUM, 60));
            player.m_213846_(Component.m_237113_("Переход в Механориум..."));

            ServerLevel level = player.m_284548_();
            level.m_8767_(ParticleTypes.f_123777_, player.m_20185_(), player.m_20186_() + 0.2, player.m_20189_(), 20, 0.4, 0.2, 0.4, 0.01);
            level.m_8767_(ModParticles.GEAR.get(), player.m_20185_(), player.m_20186_() + 0.2, player.m_20189_(), 20, 0.4, 0.2, 0.4, 0.01);
            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), ModSounds.TELEPORT.get(), SoundSource.PLAYERS, 1.0F, 1.0F);
        }
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // Handles only the END phase, so each server tick counts once rather than twice.
        if (event.phase != TickEvent.Phase.END) return;

        // Entries are removed through the iterator, which lets them be dropped during the loop
        // without a ConcurrentModificationException.
        Iterator<Map.Entry<UUID, DelayedTeleport>> iterator = teleportQueue.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<UUID, DelayedTeleport> entry = iterator.next();
            DelayedTeleport teleport = entry.getValue();
            // Example: a fresh entry of 60 reaches 0 on the 60th tick and fires then.
            teleport.ticksRemaining--;

            if (teleport.ticksRemaining <= 0) {
                ServerPlayer player = teleport.player;
                // The lookup can give null, which is treated as a failure in the same way as a
                // dead player.
                ServerLevel target = player.m_20194_().m_129880_(teleport.targetDimension);

                if (target != null && player.m_6084_()) {
                    // Lands at 0.5, 100, 0.5, the centre of block column 0, 0, keeping the
                    // player's current yaw and pitch.
                    player.m_8999_(target, 0.5, 100, 0.5, player.m_146908_(), player.m_146909_());
                    player.m_213846_(Component.m_237113_("Вы проходите сквозь завесу измерений..."));
                } else {
                    player.m_213846_(Component.m_237113_("Ошибка телепортации!"));
                }
                // Removed on success and failure alike, so a failed teleport is not retried.
                iterator.remove();
            }
        }
    }

    /**
     * Countdown record that keeps the ServerPlayer object given at queue time instead of looking
     * the player up again when it fires.
     */
    public static class DelayedTeleport {
        public final ServerPlayer player;
        public final ResourceKey<Level> targetDimension;
        public int ticksRemaining;

        public DelayedTeleport(ServerPlayer player, ResourceKey<Level> targetDimension, int ticks) {
            this.player = player;
            this.targetDimension = targetDimension;
            this.ticksRemaining = ticks;
        }
    }
}
