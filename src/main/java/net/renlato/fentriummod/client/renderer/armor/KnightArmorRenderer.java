/*
 * Draws KnightArmorItem through GeckoLib with a KnightArmorModel built once per renderer instance,
 * using a texture path picked by this class rather than by the model.
 */
package net.renlato.fentriummod.client.renderer.armor;

import net.renlato.fentriummod.client.model.armor.KnightArmorModel;
import net.renlato.fentriummod.item.armor.KnightArmorItem;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.renderer.GeoArmorRenderer;

public class KnightArmorRenderer extends GeoArmorRenderer<KnightArmorItem> {
    public KnightArmorRenderer() {
        super(new KnightArmorModel());
    }

    /**
     * Ignores the item passed in and returns the one fixed path under textures/armor.
     */
    @Override
    public ResourceLocation getTextureLocation(KnightArmorItem animatable) {
        return new ResourceLocation("fentriummod", "textures/armor/knight_armor.png");
    }
}
