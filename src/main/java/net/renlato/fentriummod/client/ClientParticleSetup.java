/*
 * Registers particle providers on the client only. When RegisterParticleProvidersEvent fires on
 * the mod bus, each of the five ModParticles types is bound to a factory that receives its sprite
 * set. Four go through their Provider constructors, and DARK goes through a lambda.
 */
package net.renlato.fentriummod.client;

import net.renlato.fentriummod.particles.FentriumParticle;
import net.renlato.fentriummod.particles.GearParticle;
import net.renlato.fentriummod.particles.LunarLineParticle;
import net.renlato.fentriummod.particles.LunarSlashParticle;
import net.renlato.fentriummod.particles.TaintFlameParticle;
import net.renlato.fentriummod.registry.ModParticles;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Subscribes this class's static handlers for the "fentriummod" mod id, on the mod bus and only
 * for the client dist.
 */
@Mod.EventBusSubscriber(modid = "fentriummod", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public class ClientParticleSetup {

    @SubscribeEvent
    public static void registerParticleProvider(RegisterParticleProvidersEvent event) {
        event.registerSpriteSet(
                ModParticles.LUNAR_SLASH.get(),
                LunarSlashParticle.Provider::new
        );
        event.registerSpriteSet(
                ModParticles.LUNAR_LINE.get(),
                LunarLineParticle.Provider::new
        );
        event.registerSpriteSet(
                ModParticles.TAINT_FLAME.get(),
                TaintFlameParticle.Provider::new
        );
        event.registerSpriteSet(
                ModParticles.GEAR.get(),
                GearParticle.Provider::new
        );
        // The lambda passes a fixed 20 to FentriumParticle.Provider along with the sprites, which
        // the constructor references used for the other types cannot do.
        event.registerSpriteSet(
                ModParticles.DARK.get(),
                sprites -> new FentriumParticle.Provider(sprites, 20)
        );
    }
}
