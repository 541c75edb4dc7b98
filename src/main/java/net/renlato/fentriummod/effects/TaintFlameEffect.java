/*
 * A harmful mob effect with a purple color. m_6584_ answers true only when the duration is a
 * multiple of 10, and m_6742_ damages the entity and, on a server level, sends taint flame
 * particles around its middle.
 */
package net.renlato.fentriummod.effects;

import net.renlato.fentriummod.registry.ModParticles;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;

public class TaintFlameEffect extends MobEffect {

    public TaintFlameEffect() {
        super(MobEffectCategory.HARMFUL, 0x9933FF); // púrpura tóxico
    }

    @Override
    public boolean m_6584_(int duration, int amplifier) {
        // aplica daño cada 10 ticks
        return duration % 10 == 0;
    }

    @Override
    public void m_6742_(LivingEntity entity, int amplifier) {
        // Damage grows by one per amplifier level: amplifier 0 deals 1.0 and amplifier 2 deals
        // 3.0.
        entity.m_6469_(entity.m_269291_().m_269425_(), 1.0f + amplifier); // daño mágico

        // Particles are centered at half of m_20206_ above the entity's base.
        if (entity.m_9236_() instanceof ServerLevel serverLevel) {
            serverLevel.m_8767_(
                    ModParticles.TAINT_FLAME.get(),
                    entity.m_20185_(),
                    entity.m_20186_() + entity.m_20206_() / 2,
                    entity.m_20189_(),
                    10,
                    0.2, 0.4, 0.2,
                    0.01
            );
        }
    }
}
