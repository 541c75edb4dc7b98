/*
 * A GeckoLib GeoModel for GuardOfHarmonyEntity that returns fixed geometry, texture and animation
 * paths in the fentriummod namespace. Every instance gets the same files.
 */
package net.renlato.fentriummod.client.model.entity;

import net.renlato.fentriummod.entity.GuardOfHarmonyEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class GuardOfHarmonyModel extends GeoModel<GuardOfHarmonyEntity> {

    @Override
    public ResourceLocation getModelResource(GuardOfHarmonyEntity object) {
        return new ResourceLocation("fentriummod","geo/guard_of_harmony.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(GuardOfHarmonyEntity object) {
        return new ResourceLocation("fentriummod","textures/entity/guard_of_harmony.png");
    }

    @Override
    public ResourceLocation getAnimationResource(GuardOfHarmonyEntity animatable) {
        // This entity reads guard.animation.json, a name that does not match its geometry and
        // texture files, so any rename must keep this path in step.
        return new ResourceLocation("fentriummod","animations/guard.animation.json");
    }

}
