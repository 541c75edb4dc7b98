// Stand-in for Minecraft 1.20.1's Biome, written for the Fentrium mod (not the real code).
package net.minecraft.world.level.biome;

/** Climate, colours, generation and spawn settings of a biome (data only). */
public class Biome {
    private Biome(BiomeBuilder b) { }

    public enum TemperatureModifier { NONE }

    public static class BiomeBuilder {
        private Float temperature, downfall;
        private BiomeSpecialEffects specialEffects;
        private BiomeGenerationSettings generationSettings;
        private MobSpawnSettings mobSettings;

        /**
         * Ignored and optional here; the real builder stores it and will not build without it.
         */
        public BiomeBuilder m_264558_(boolean precipitation) { return this; }
        public BiomeBuilder m_47609_(float t) { temperature = t; return this; }
        public BiomeBuilder m_47611_(float d) { downfall = d; return this; }
        public BiomeBuilder m_47599_(TemperatureModifier m) { return this; }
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
