/*
 * A beneficial mob effect whose m_6742_ calls m_183634_ on the entity whenever its f_19789_ value
 * is positive; m_6584_ returns true for any duration and amplifier.
 */
package net.renlato.fentriummod.effects;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;

public class NoFallingDamageEffect extends MobEffect {
    public NoFallingDamageEffect() {
        // 0xFFFFFF is the colour argument, passed together with the BENEFICIAL category.
        super(MobEffectCategory.BENEFICIAL, 0xFFFFFF);
    }

    @Override
    public void m_6742_(LivingEntity entity, int amplifier) {
        if (entity.f_19789_ > 0) {
            entity.m_183634_();
        }
    }

    @Override
    public boolean m_6584_(int duration, int amplifier) {
        return true;
    }

    @Override
    public boolean shouldRenderHUD(MobEffectInstance effect) {
        // Returning true tells the HUD rendering system to always draw this effect.
        return true;
    }
}
