/*
 * Renders GuardOfLightEntity through GeckoLib with a GuardOfLightModel and a fixed texture. The
 * constructor sets the inherited field f_114477_ to 0.7. getTextureLocation forwards to m_5478_
 * after a cast, so both paths agree.
 */
package net.renlato.fentriummod.client.renderer.entity;

import net.renlato.fentriummod.client.model.entity.GuardOfLightModel;
import net.renlato.fentriummod.entity.GuardOfLightEntity;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.NotNull;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class GuardOfLightRenderer extends GeoEntityRenderer<GuardOfLightEntity> {
    
  public GuardOfLightRenderer(EntityRendererProvider.Context renderManager) {
    super(renderManager, new GuardOfLightModel());
    // Assigned once, after the superclass constructor has run.
    this.f_114477_ = 0.7f;
  }

  @Override
  public @NotNull ResourceLocation m_5478_(@NotNull GuardOfLightEntity animatable) {
    return new ResourceLocation("fentriummod", "textures/entity/guard_of_light.png");
  }

  /**
   * Passing any GeoAnimatable other than a GuardOfLightEntity makes the cast throw
   * ClassCastException.
   */
  public @NotNull ResourceLocation getTextureLocation(@NotNull GeoAnimatable animatable) {
      return this.m_5478_((GuardOfLightEntity) animatable); // Cast to your entity's class
  }

}
