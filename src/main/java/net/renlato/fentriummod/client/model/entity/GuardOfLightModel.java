/*
 * A GeckoLib GeoModel for GuardOfLightEntity that returns fixed geometry, texture and animation
 * paths in the fentriummod namespace. Every instance gets the same files.
 */
package net.renlato.fentriummod.client.model.entity;

import net.renlato.fentriummod.entity.GuardOfLightEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class GuardOfLightModel extends GeoModel<GuardOfLightEntity> {

    @Override
    public ResourceLocation getModelResource(GuardOfLightEntity object) {
        return new ResourceLocation("fentriummod","geo/guard_of_light.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(GuardOfLightEntity object) {
        return new ResourceLocation("fentriummod","textures/entity/guard_of_light.png");
    }

    @Override
    public ResourceLocation getAnimationResource(GuardOfLightEntity animatable) {
        // The animation file is light.animation.json, matching the geometry and texture names; the
        // argument is not used.
        return new ResourceLocation("fentriummod","animations/light.animation.json");
    }
}
