// Stand-in for Minecraft 1.20.1's ParticleType, written for the Fentrium mod (not the real code).
package net.minecraft.core.particles;

import net.minecraftforge.registries.ForgeRegistries;

public abstract class ParticleType<T extends ParticleOptions> {
    String vanillaId;

    /**
     * overrideLimiter is ignored in this stub; Minecraft keeps it.
     */
    protected ParticleType(boolean overrideLimiter) { }

    /** Registry name: vanilla types know theirs, the mod's come from the particle registry. */
    public String id() {
        if (vanillaId != null) return vanillaId;
        Object key = ForgeRegistries.PARTICLE_TYPES.getKey(this);
        return key != null ? key.toString() : "unregistered_particle";
    }

    @Override public String toString() { return id(); }
}
