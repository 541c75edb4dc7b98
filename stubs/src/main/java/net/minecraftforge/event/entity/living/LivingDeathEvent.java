// Stand-in for Forge's LivingDeathEvent, written for the Fentrium mod (not the real code).
package net.minecraftforge.event.entity.living;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.eventbus.api.Cancelable;

/** Posted on MinecraftForge.EVENT_BUS when a living entity dies; canceled means it does not die. */
@Cancelable
public class LivingDeathEvent extends LivingEvent {
    public LivingDeathEvent(LivingEntity entity, DamageSource source) {
        // Source dropped, unlike Forge's getSource.
        super(entity);
    }
}
