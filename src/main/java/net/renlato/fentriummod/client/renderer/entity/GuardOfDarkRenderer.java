/*
 * Renders GuardOfDarkEntity through GeckoLib with a GuardOfDarkModel and a fixed texture. The
 * constructor sets the inherited field f_114477_ to 0.7. getTextureLocation forwards to m_5478_
 * after a cast, so both lookups return the same path.
 */
package net.renlato.fentriummod.client.renderer.entity;

import net.renlato.fentriummod.client.model.entity.GuardOfDarkModel;
import net.renlato.fentriummod.entity.GuardOfDarkEntity;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.NotNull;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class GuardOfDarkRenderer extends GeoEntityRenderer<GuardOfDarkEntity> {
    
  public GuardOfDarkRenderer(EntityRendererProvider.Context renderManager) {
    super(renderManager, new GuardOfDarkModel());
    // Set after the super call, because the superclass constructor must run first.
    this.f_114477_ = 0.7f;
  }

  @Override
  public @NotNull ResourceLocation m_5478_(@NotNull GuardOfDarkEntity animatable) {
    return new ResourceLocation("fentriummod", "textures/entity/guard_of_dark.png");
  }

  /**
   * The cast throws ClassCastException if given any GeoAnimatable that is not a GuardOfDarkEntity.
   */
  public @NotNull ResourceLocation getTextureLocation(@NotNull GeoAnimatable animatable) {
      return this.m_5478_((GuardOfDarkEntity) animatable); // Cast to your entity's class
  }

}
