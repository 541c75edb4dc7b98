// Stand-in for Minecraft 1.20.1's MobSpawnSettings, written for the Fentrium mod (not the real code).
package net.minecraft.world.level.biome;

/** Natural mob spawns of a biome; the mod's biomes add none. */
public class MobSpawnSettings {
    private MobSpawnSettings() {}

    public static class Builder {
        public MobSpawnSettings m_48381_() { return new MobSpawnSettings(); }
    }
}
