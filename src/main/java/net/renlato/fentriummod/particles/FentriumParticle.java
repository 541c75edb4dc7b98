/*
 * Provides the shared client particle for the mod's particle types. A Provider keeps a sprite set
 * and a fixed lifetime and builds one FentriumParticle per spawn request, passing position and
 * velocity straight through. The provider subclasses in this package differ only in the lifetime
 * they pass.
 */
package net.renlato.fentriummod.particles;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;

// простая частица мода: спрайт из набора, короткая жизнь, летит с заданной скоростью
public class FentriumParticle extends TextureSheetParticle {
    protected FentriumParticle(ClientLevel level, double x, double y, double z,
                               double xd, double yd, double zd, SpriteSet sprites, int lifetime) {
        super(level, x, y, z, xd, yd, zd);
        // The motion fields are assigned from xd, yd and zd after super, so the particle moves
        // with exactly the velocity it was spawned with, whatever the superclass constructor
        // stored.
        this.f_107215_ = xd;
        this.f_107216_ = yd;
        this.f_107217_ = zd;
        // Takes the provider's lifetime, for example 10 for LunarSlashParticle's provider.
        this.f_107225_ = lifetime;
        this.m_108339_(sprites);
    }

    @Override
    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107431_;
    }

    /**
     * The same sprite set and lifetime are reused for every particle this provider creates.
     */
    public static class Provider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet sprites;
        private final int lifetime;

        public Provider(SpriteSet sprites, int lifetime) {
            this.sprites = sprites;
            this.lifetime = lifetime;
        }

        @Override
        public Particle m_6966_(SimpleParticleType type, ClientLevel level, double x, double y, double z,
                                double xd, double yd, double zd) {
            return new FentriumParticle(level, x, y, z, xd, yd, zd, sprites, lifetime);
        }
    }
}
