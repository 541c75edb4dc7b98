// Stand-in for Minecraft 1.20.1's Biome, written for the Fentrium mod (not the real code).
package net.minecraft.world.level.biome;

/** Climate, colours, generation and spawn settings of a biome (data only). */
public class Biome {
    public final boolean hasPrecipitation;
    public final float temperature, downfall;
    public final TemperatureModifier temperatureModifier;
    public final BiomeSpecialEffects specialEffects;
    public final BiomeGenerationSettings generationSettings;
    public final MobSpawnSettings mobSettings;

    private Biome(BiomeBuilder b) {
        hasPrecipitation = b.hasPrecipitation; temperature = b.temperature; downfall = b.downfall;
        temperatureModifier = b.temperatureModifier; specialEffects = b.specialEffects;
        generationSettings = b.generationSettings; mobSettings = b.mobSettings;
    }

    public enum TemperatureModifier { NONE, FROZEN }

    public static class BiomeBuilder {
        private boolean hasPrecipitation = true;
        private Float temperature, downfall;
        private TemperatureModifier temperatureModifier = TemperatureModifier.NONE;
        private BiomeSpecialEffects specialEffects;
        private BiomeGenerationSettings generationSettings;
        private MobSpawnSettings mobSettings;

        public BiomeBuilder m_264558_(boolean precipitation) { hasPrecipitation = precipitation; return this; }
        public BiomeBuilder m_47609_(float t) { temperature = t; return this; }
        public BiomeBuilder m_47611_(float d) { downfall = d; return this; }
        public BiomeBuilder m_47599_(TemperatureModifier m) { temperatureModifier = m; return this; }
        public BiomeBuilder m_47603_(BiomeSpecialEffects e) { specialEffects = e; return this; }
        public BiomeBuilder m_47601_(BiomeGenerationSettings g) { generationSettings = g; return this; }
        public BiomeBuilder m_47605_(MobSpawnSettings m) { mobSettings = m; return this; }

        /** build: every setting but precipitation and the modifier must be given. */
        public Biome m_47592_() {
            if (temperature == null || downfall == null || specialEffects == null || generationSettings == null || mobSettings == null)
                throw new IllegalStateException("Missing parameters to build biome");
            return new Biome(this);
        }
    }
}
