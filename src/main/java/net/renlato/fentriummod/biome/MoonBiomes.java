/*
 * Builds one Biome for the moon mirror from four hex values on the special-effects builder and
 * from generation and spawn settings that are both built empty. It sets zero temperature and
 * downfall, no precipitation, and an explicit NONE temperature modifier.
 */
package net.renlato.fentriummod.biome;

import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeGenerationSettings;
import net.minecraft.world.level.biome.BiomeSpecialEffects;
import net.minecraft.world.level.biome.MobSpawnSettings;

public class MoonBiomes {
    public static Biome createMoonMirrorBiome() {
        // Only two of the four values have labels, and the two unlabelled ones are both zero.
        BiomeSpecialEffects effects = new BiomeSpecialEffects.Builder()
                .m_48019_(0x020204) // fogColor
                .m_48040_(0x030308) // skyColor
                .m_48034_(0x000000)
                .m_48037_(0x000000)
                .m_48018_();

        // Built from a new PlainBuilder with nothing added, rather than from the shared static
        // instance that MechaBiomes uses.
        BiomeGenerationSettings generationSettings = new BiomeGenerationSettings.PlainBuilder()
                .m_255380_();

        MobSpawnSettings spawnSettings = new MobSpawnSettings.Builder()
                .m_48381_();

        return new Biome.BiomeBuilder()
                .m_264558_(false)
                .m_47609_(0.0F)
                .m_47611_(0.0F)
                .m_47599_(Biome.TemperatureModifier.NONE)
                .m_47603_(effects)
                .m_47601_(generationSettings)
                .m_47605_(spawnSettings)
                .m_47592_();
    }

}
