/*
 * Declares the mod's biome entries in the fentriummod namespace. Each name is paired with a
 * factory method from MoonBiomes or MechaBiomes, and no Biome is built until register hands the
 * DeferredRegister to the mod event bus and registration runs.
 */
package net.renlato.fentriummod.registry;

import net.renlato.fentriummod.biome.MechaBiomes;
import net.renlato.fentriummod.biome.MoonBiomes;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.biome.Biome;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ModBiomes {
    public static final DeferredRegister<Biome> BIOMES = DeferredRegister.create(Registries.f_256952_, "fentriummod");

    public static final RegistryObject<Biome> MOON_MIRROR_BIOME = BIOMES.register
            ("moon_mirror_biome", MoonBiomes::createMoonMirrorBiome);

    public static final RegistryObject<Biome> MECHA_BIOME = BIOMES.register
            ("mecha_biome", MechaBiomes::createMechaBiome);
    public static void register(IEventBus eventBus) {
        BIOMES.register(eventBus);
    }
}
