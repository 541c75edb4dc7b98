/*
 * Creates gear particles as FentriumParticle instances through a provider that fixes the lifetime
 * at 30.
 */
package net.renlato.fentriummod.particles;

import net.minecraft.client.particle.SpriteSet;

// частица: шестерёнка
public class GearParticle {
    public static class Provider extends FentriumParticle.Provider {
        public Provider(SpriteSet sprites) {
            super(sprites, 30);
        }
    }
}
