// Stand-in for Minecraft 1.20.1's ParticleTypes, written for the Fentrium mod (not the real code).
package net.minecraft.core.particles;

/** The vanilla particle types the mod names. */
public class ParticleTypes {
    public static final SimpleParticleType f_123760_ = simple("portal");
    public static final SimpleParticleType f_123766_ = simple("sweep_attack");
    public static final SimpleParticleType SWEEP_ATTACK = f_123766_;
    public static final SimpleParticleType f_123777_ = simple("cloud");
    public static final SimpleParticleType f_123783_ = simple("smoke");
    public static final SimpleParticleType f_123797_ = simple("crit");
    public static final SimpleParticleType f_123809_ = simple("enchant");
    public static final SimpleParticleType f_123810_ = simple("end_rod");
    public static final SimpleParticleType f_123813_ = simple("explosion");
    public static final SimpleParticleType f_175830_ = simple("electric_spark");

    private static SimpleParticleType simple(String name) {
        SimpleParticleType t = new SimpleParticleType(false);
        t.vanillaId = "minecraft:" + name;
        return t;
    }
}
