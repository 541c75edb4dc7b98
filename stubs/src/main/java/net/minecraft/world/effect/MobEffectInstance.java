// Stand-in for Minecraft 1.20.1's MobEffectInstance, written for the Fentrium mod (not the real code).
package net.minecraft.world.effect;

import net.minecraft.world.entity.LivingEntity;

public class MobEffectInstance {
    private final MobEffect effect;
    private int duration, amplifier;

    public MobEffectInstance(MobEffect effect, int duration, int amplifier) { this(effect, duration, amplifier, false, true, true); }
    public MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible, boolean showIcon) {
        // Ambient, visible and showIcon are ignored; vanilla stores them.
        this.effect = effect; this.duration = duration; this.amplifier = amplifier;
    }

    public MobEffect m_19544_() { return effect; }
    public int m_19564_() { return amplifier; }

    /** Takes a stronger or longer instance of the same effect; true if anything changed. */
    public boolean update(MobEffectInstance o) {
        if (o.amplifier < amplifier || o.amplifier == amplifier && o.duration <= duration) return false;
        amplifier = o.amplifier; duration = o.duration;
        return true;
    }

    /** One tick: applies the effect when its interval says so, counts down; false once it has run out. */
    public boolean tick(LivingEntity entity) {
        if (duration > 0) {
            if (effect.m_6584_(duration, amplifier)) effect.m_6742_(entity, amplifier);
            duration--;
        }
        return duration > 0;
    }

    public String toString() { return effect + " x" + (amplifier + 1) + ", " + duration + " ticks"; }
}
