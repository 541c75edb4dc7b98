/*
 * A GeckoLib GeoModel for KnightArmorItem that returns fixed geometry, texture and animation paths
 * in the fentriummod namespace. Each method ignores its argument, so every armor piece of this
 * type shares the same three files.
 */
package net.renlato.fentriummod.client.model.armor;

import net.renlato.fentriummod.item.armor.KnightArmorItem;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class KnightArmorModel extends GeoModel<KnightArmorItem> {
    @Override
    public ResourceLocation getModelResource(KnightArmorItem object) {
        return new ResourceLocation("fentriummod", "geo/knight_armor.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(KnightArmorItem object) {
        return new ResourceLocation("fentriummod", "textures/armor/knight_armor.png");
    }

    @Override
    public ResourceLocation getAnimationResource(KnightArmorItem object) {
        return new ResourceLocation("fentriummod", "animations/knight_armor.animation.json");
    }
}
