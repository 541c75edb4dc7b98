/*
 * Registers one MoonMirrorEffects instance with Forge under the id
 * fentriummod:moon_mirror_effects, on the client only, when RegisterDimensionSpecialEffectsEvent
 * fires on the mod event bus. A dimension type that names this id takes its sky, cloud and fog
 * behaviour from MoonMirrorEffects.
 */
package net.renlato.fentriummod.dimension;

import net.minecraft.client.renderer.DimensionSpecialEffects;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterDimensionSpecialEffectsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "fentriummod", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public class ClientDimensionEffectsHandler {

    @SubscribeEvent
    public static void registerEffects(RegisterDimensionSpecialEffectsEvent event) {
        ResourceLocation moonMirrorId = new ResourceLocation("fentriummod", "moon_mirror_effects");
        DimensionSpecialEffects effects = new MoonMirrorEffects();
        event.register(moonMirrorId, effects);
    }
}
