/*
 * Supplies the GeckoLib geometry, texture and animation locations for RevelonItem, all under the
 * fentriummod namespace. Each getter ignores its argument and builds a new ResourceLocation on
 * every call, so every Revelon item shares one model, one texture and one animation.
 */
package net.renlato.fentriummod.client.model.item;

import net.renlato.fentriummod.item.RevelonItem;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class RevelonModel extends GeoModel<RevelonItem> {
    @Override
    public ResourceLocation getModelResource(RevelonItem animatable) {
        return new ResourceLocation("fentriummod", "geo/revelon_003.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(RevelonItem animatable) {
        return new ResourceLocation("fentriummod", "textures/item/revelon_003.png");
    }

    @Override
    public ResourceLocation getAnimationResource(RevelonItem animatable) {
        return new ResourceLocation("fentriummod", "animations/revelon.animation.json");
    }
}
