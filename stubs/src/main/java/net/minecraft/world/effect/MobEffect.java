// Stand-in for Minecraft 1.20.1's MobEffect, written for the Fentrium mod (not the real code).
package net.minecraft.world.effect;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.registries.ForgeRegistries;

public class MobEffect {
    String name;

    public MobEffect(MobEffectCategory category, int color) { }

    /** Vanilla effects with a per-tick action: poison (magic damage while health > 1). */
    public void m_6742_(LivingEntity entity, int amplifier) {
        // Only poison acts here; vanilla also ticks regeneration, wither and others.
        if (this == MobEffects.f_19614_ && entity.m_21223_() > 1.0F) entity.hurt(entity.m_269291_().m_269425_(), 1.0F);
    }

    public boolean m_6584_(int duration, int amplifier) {
        if (this == MobEffects.f_19614_) { int k = 25 >> amplifier; return k <= 0 || duration % k == 0; }
        return false;
    }

    public boolean shouldRenderHUD(MobEffectInstance effect) { return true; }

    public String toString() {
        if (name != null) return name;
        ResourceLocation key = ForgeRegistries.MOB_EFFECTS.getKey(this);
        return key != null ? key.toString() : getClass().getSimpleName();
    }
}
