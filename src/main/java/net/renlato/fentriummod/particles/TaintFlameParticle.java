/*
 * Creates taint flame particles as FentriumParticle instances through a provider with a fixed
 * lifetime of 20.
 */
package net.renlato.fentriummod.particles;

import net.minecraft.client.particle.SpriteSet;

// частица: пламя скверны
public class TaintFlameParticle {
    public static class Provider extends FentriumParticle.Provider {
        public Provider(SpriteSet sprites) {
            super(sprites, 20);
        }
    }
}
