/*
 * Builds one Biome with the same calls, in the same order, as
 * EdgeOfDarkBiomes.createEdgeOfDarkBiomes. The only difference is that each of the four effect
 * settings receives 16777215 instead of 0, so the two biomes differ only in those values.
 */
package net.renlato.fentriummod.biome;

import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeGenerationSettings;
import net.minecraft.world.level.biome.BiomeSpecialEffects;
import net.minecraft.world.level.biome.MobSpawnSettings;

public class EdgeOfLightBiomes {
    public static Biome createEdgeOfLightBiomes(){
        BiomeSpecialEffects edgeOfLightEffects = new BiomeSpecialEffects.Builder()
                .m_48019_(16777215)
                .m_48040_(16777215)
                .m_48034_(16777215)
                .m_48037_(16777215)
                .m_48018_();

        BiomeGenerationSettings edgeOfLightGen = new BiomeGenerationSettings.PlainBuilder()
                .m_255380_();

        MobSpawnSettings edgeOfLightMobs = new MobSpawnSettings.Builder()
                .m_48381_();
        // Every value after the effects matches the other biome: false, 0F twice, no temperature
        // modifier, and empty generation and spawn settings.
        return new Biome.BiomeBuilder()
                .m_264558_(false)
                .m_47609_(0F)
                .m_47611_(0F)
                .m_47599_(Biome.TemperatureModifier.NONE)
                .m_47603_(edgeOfLightEffects)
                .m_47601_(edgeOfLightGen)
                .m_47605_(edgeOfLightMobs)
                .m_47592_();
    }
}
