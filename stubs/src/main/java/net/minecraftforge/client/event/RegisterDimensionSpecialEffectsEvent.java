// Stand-in for Forge's RegisterDimensionSpecialEffectsEvent, written for the Fentrium mod (not the real code).
package net.minecraftforge.client.event;

import net.minecraft.client.renderer.DimensionSpecialEffects;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.Event;

public class RegisterDimensionSpecialEffectsEvent extends Event {
    public void register(ResourceLocation id, DimensionSpecialEffects effects) {
        if (DimensionSpecialEffects.EFFECTS.putIfAbsent(id, effects) != null)
            throw new IllegalStateException("Duplicate dimension special effects registration: " + id);
    }
}
