/*
 * Builds one Biome from chained builder calls. The four effect settings all receive 0, and the
 * generation and mob-spawn settings are built with nothing added. The biome builder then takes
 * false, two 0F values, TemperatureModifier.NONE and those three finished objects.
 */
package net.renlato.fentriummod.biome;

import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeGenerationSettings;
import net.minecraft.world.level.biome.BiomeSpecialEffects;
import net.minecraft.world.level.biome.MobSpawnSettings;

public class EdgeOfDarkBiomes {
    public static Biome createEdgeOfDarkBiomes(){
        BiomeSpecialEffects edgeOfDarkEffects = new BiomeSpecialEffects.Builder()
                .m_48019_(0)
                .m_48040_(0)
                .m_48034_(0)
                .m_48037_(0)
                .m_48018_();

        BiomeGenerationSettings edgeOfDarkGen = new BiomeGenerationSettings.PlainBuilder()
                .m_255380_();

        MobSpawnSettings edgeOfDarkMobs = new MobSpawnSettings.Builder()
                .m_48381_();
        // The three parts are built before this point because the biome builder takes the finished
        // objects, not their builders.
        return new Biome.BiomeBuilder()
                .m_264558_(false)
                .m_47609_(0F)
                .m_47611_(0F)
                .m_47599_(Biome.TemperatureModifier.NONE)
                .m_47603_(edgeOfDarkEffects)
                .m_47601_(edgeOfDarkGen)
                .m_47605_(edgeOfDarkMobs)
                .m_47592_();
    }
}
