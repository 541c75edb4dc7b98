/*
 * Creates lunar line particles as FentriumParticle instances through a provider with a fixed
 * lifetime of 12.
 */
package net.renlato.fentriummod.particles;

import net.minecraft.client.particle.SpriteSet;

// частица: лунная линия
public class LunarLineParticle {
    public static class Provider extends FentriumParticle.Provider {
        public Provider(SpriteSet sprites) {
            super(sprites, 12);
        }
    }
}
