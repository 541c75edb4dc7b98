// Stand-in for Minecraft 1.20.1's DustParticleOptions, written for the Fentrium mod (not the real code).
package net.minecraft.core.particles;

import org.joml.Vector3f;

public class DustParticleOptions implements ParticleOptions {
    static final ParticleType<DustParticleOptions> DUST = new ParticleType<>(false) {};
    static { DUST.vanillaId = "minecraft:dust"; }

    /**
     * Color and scale are dropped in this stub, unlike Minecraft, which keeps both.
     */
    public DustParticleOptions(Vector3f color, float scale) { }

    @Override public ParticleType<DustParticleOptions> m_6012_() { return DUST; }
}
