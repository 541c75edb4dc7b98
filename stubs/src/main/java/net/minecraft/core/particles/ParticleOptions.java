// Stand-in for Minecraft 1.20.1's ParticleOptions, written for the Fentrium mod (not the real code).
package net.minecraft.core.particles;

public interface ParticleOptions {
    ParticleType<?> m_6012_();
}
