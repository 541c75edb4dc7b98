/*
 * Creates lunar slash particles as FentriumParticle instances through a provider with a fixed
 * lifetime of 10.
 */
package net.renlato.fentriummod.particles;

import net.minecraft.client.particle.SpriteSet;

// частица: лунный разрез
public class LunarSlashParticle {
    public static class Provider extends FentriumParticle.Provider {
        public Provider(SpriteSet sprites) {
            super(sprites, 10);
        }
    }
}
