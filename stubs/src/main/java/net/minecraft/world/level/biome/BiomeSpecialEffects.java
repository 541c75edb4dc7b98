// Stand-in for Minecraft 1.20.1's BiomeSpecialEffects, written for the Fentrium mod (not the real code).
package net.minecraft.world.level.biome;

/** A biome's colours. */
public class BiomeSpecialEffects {
    private BiomeSpecialEffects(Builder b) { }

    public static class Builder {
        private Integer fogColor, skyColor, waterColor, waterFogColor;

        public Builder m_48019_(int c) { fogColor = c; return this; }
        public Builder m_48040_(int c) { skyColor = c; return this; }
        public Builder m_48034_(int c) { waterColor = c; return this; }
        public Builder m_48037_(int c) { waterFogColor = c; return this; }
        /**
         * Ignores its colour here, unlike Minecraft, whose builder keeps it.
         */
        public Builder m_48043_(int c) { return this; }
        public Builder m_48045_(int c) { return this; }

        /** build: fog, sky, water and water fog colours must be given. */
        public BiomeSpecialEffects m_48018_() {
            if (fogColor == null || skyColor == null || waterColor == null || waterFogColor == null)
                throw new IllegalStateException("Missing colours to build biome effects");
            return new BiomeSpecialEffects(this);
        }
    }
}
