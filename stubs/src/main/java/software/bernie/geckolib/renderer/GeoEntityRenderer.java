// Stand-in for GeckoLib 4's GeoEntityRenderer: runs the controllers and records the animation, model, texture and bones, written for the Fentrium mod (not the real code).
package software.bernie.geckolib.renderer;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;

public class GeoEntityRenderer<T extends Entity & GeoAnimatable> extends EntityRenderer<T> {
    protected final GeoModel<T> model;

    public GeoEntityRenderer(EntityRendererProvider.Context context, GeoModel<T> model) {
        super(context);
        this.model = model;
    }


    @Override
    public ResourceLocation m_5478_(T animatable) { return model.getTextureResource(animatable); }

    @Override
    public void m_7392_(T entity, float yaw, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int light) {
        double dx = entity.m_20185_() - entity.f_19854_, dz = entity.m_20189_() - entity.f_19856_;
        // Counts as moving past 0.015 blocks of horizontal travel since the last tick, so dx = dz
        // = 0.01 gives 0.0002 < 0.000225 and is still. GeckoLib tests limb swing amount instead.
        AnimationState<T> state = new AnimationState<>(entity, dx * dx + dz * dz > 0.015 * 0.015);
        String animation = model.handleAnimations(entity, entity.m_19879_(), state);
        RenderSystem.record("geo " + getClass().getSimpleName() + " model=" + model.getModelResource(entity)
                + " texture=" + m_5478_(entity) + " animation=" + animation + " shadow=" + f_114477_);
        RenderSystem.record("geo " + getClass().getSimpleName() + " bones " + model.getAnimationProcessor());
    }
}
