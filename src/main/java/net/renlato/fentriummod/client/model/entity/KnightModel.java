/*
 * A GeckoLib GeoModel for KnightEntity with fixed resource paths. After the normal animation step,
 * it sets the rotation of the "head" bone from the entity's own angles.
 */
package net.renlato.fentriummod.client.model.entity;

import net.renlato.fentriummod.entity.KnightEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.core.animatable.model.CoreGeoBone;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;

public class KnightModel extends GeoModel<KnightEntity> {

    @Override
    public ResourceLocation getModelResource(KnightEntity object) {
        return new ResourceLocation("fentriummod","geo/knight.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(KnightEntity object) {
        return new ResourceLocation("fentriummod","textures/entity/knight.png");
    }

    @Override
    public ResourceLocation getAnimationResource(KnightEntity animatable) {
        return new ResourceLocation("fentriummod","animations/knight.animation.json");
    }

    @Override
    public void setCustomAnimations(KnightEntity entity, long instanceId, AnimationState<KnightEntity> animationState)
    {
        // Super runs first, so the rotations set below are applied after it and override any head
        // rotation it set.
        super.setCustomAnimations(entity, instanceId, animationState);

        CoreGeoBone head = this.getAnimationProcessor().getBone("head");
        // Skips the step if the geometry has no bone named "head".
        if (head != null && entity != null) {
            // Obtener datos de rotación de la entidad
            float headPitch = entity.m_146909_();
            // Example: f_20885_ 30 and f_20883_ 10 give netHeadYaw 20.
            float netHeadYaw = entity.f_20885_ - entity.f_20883_;

            head.setRotX((float) Math.toRadians(headPitch));
            // The angles are in degrees and the bone takes radians. Yaw is negated, so 20 becomes
            // about -0.349, and a pitch of 45 gives about 0.785.
            head.setRotY((float) Math.toRadians(-netHeadYaw));
        }
    }

}
