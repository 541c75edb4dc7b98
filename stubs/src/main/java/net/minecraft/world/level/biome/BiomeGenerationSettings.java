// Stand-in for Minecraft 1.20.1's BiomeGenerationSettings, written for the Fentrium mod (not the real code).
package net.minecraft.world.level.biome;

/** Carvers and features of a biome; the mod's biomes have none. */
public class BiomeGenerationSettings {
    public static final BiomeGenerationSettings f_47777_ = new BiomeGenerationSettings();

    private BiomeGenerationSettings() {}

    public static class PlainBuilder {
        public BiomeGenerationSettings m_255380_() { return new BiomeGenerationSettings(); }
    }
}
