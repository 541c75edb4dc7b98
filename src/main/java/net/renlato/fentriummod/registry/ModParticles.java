/*
 * Registers five particle types in the fentriummod namespace, each a SimpleParticleType built with
 * the same argument true, so the entries differ only by registry name.
 */
package net.renlato.fentriummod.registry;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModParticles {
    public static final DeferredRegister<ParticleType<?>> PARTICLES =
            DeferredRegister.create(ForgeRegistries.PARTICLE_TYPES, "fentriummod");

    /**
     * These suppliers run only once PARTICLES is hooked to a mod event bus, so the RegistryObject
     * fields cannot be read before registration.
     */
    public static final RegistryObject<SimpleParticleType> LUNAR_SLASH =
            PARTICLES.register("lunar_slash",
                    () -> new SimpleParticleType(true));

    public static final RegistryObject<SimpleParticleType> LUNAR_LINE =
            PARTICLES.register("lunar_line",
                    () -> new SimpleParticleType(true));

    public static final RegistryObject<SimpleParticleType> TAINT_FLAME =
            PARTICLES.register("taint_flame",
                    () -> new SimpleParticleType(true));

    public static final RegistryObject<SimpleParticleType> DARK =
            PARTICLES.register("dark",
                    () -> new SimpleParticleType(true));
    public static final RegistryObject<SimpleParticleType> GEAR =
            PARTICLES.register("gear",
                    () -> new SimpleParticleType(true));
}
