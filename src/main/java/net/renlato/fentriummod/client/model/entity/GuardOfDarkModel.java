/*
 * A GeckoLib GeoModel for GuardOfDarkEntity that returns fixed geometry, texture and animation
 * paths in the fentriummod namespace. Every instance gets the same files whatever its state.
 */
package net.renlato.fentriummod.client.model.entity;

import net.renlato.fentriummod.entity.GuardOfDarkEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class GuardOfDarkModel extends GeoModel<GuardOfDarkEntity> {

    @Override
    public ResourceLocation getModelResource(GuardOfDarkEntity object) {
        return new ResourceLocation("fentriummod","geo/guard_of_dark.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(GuardOfDarkEntity object) {
        return new ResourceLocation("fentriummod","textures/entity/guard_of_dark.png");
    }

    @Override
    public ResourceLocation getAnimationResource(GuardOfDarkEntity animatable) {
        // The animation file is dark.animation.json, so any rename must keep this path in step.
        return new ResourceLocation("fentriummod","animations/dark.animation.json");
    }

}
