/*
 * Builds one Biome from three parts and joins them with zero temperature and downfall and no
 * precipitation: a special-effects object holding six fixed hex values, spawn settings built
 * empty, and a shared static generation-settings instance.
 */
package net.renlato.fentriummod.biome;

import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeGenerationSettings;
import net.minecraft.world.level.biome.BiomeSpecialEffects;
import net.minecraft.world.level.biome.MobSpawnSettings;

public class MechaBiomes {
    public static Biome createMechaBiome() {

        BiomeSpecialEffects effects = new BiomeSpecialEffects.Builder()
                .m_48019_(0xB9B48C)
                .m_48034_(0x334455)
                .m_48037_(0x112233)
                .m_48040_(0xD2C088)
                .m_48043_(0x445566)
                .m_48045_(0x667788)
                .m_48018_();



        // Reuses the static f_47777_ instance instead of building new settings the way MoonBiomes
        // does.
        BiomeGenerationSettings generation = BiomeGenerationSettings.f_47777_;

        // Nothing is added to the builder before it is built.
        MobSpawnSettings spawns = new MobSpawnSettings.Builder()
                .m_48381_();

        return new Biome.BiomeBuilder()
                .m_264558_(false) // no precipitation
                .m_47609_(0.0f)  // temperature
                .m_47611_(0.0f)  // downfall
                .m_47603_(effects)
                .m_47605_(spawns)
                .m_47601_(generation)
                .m_47592_();
    }


}
