// Stand-in for Minecraft's ParticleRenderType, written for the Fentrium mod (not the real code).
package net.minecraft.client.particle;

public final class ParticleRenderType {
    public static final ParticleRenderType f_107431_ = new ParticleRenderType("PARTICLE_SHEET_TRANSLUCENT");
    private final String name;

    private ParticleRenderType(String name) { this.name = name; }
    public String toString() { return name; }
}
