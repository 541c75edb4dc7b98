/*
 * Renders KnightEntity through GeckoLib with a KnightModel and a fixed texture. The constructor
 * sets the inherited field f_114477_ to 1.3, larger than the 0.7 the guard renderers use.
 * getTextureLocation casts and forwards to m_5478_.
 */
package net.renlato.fentriummod.client.renderer.entity;

import net.renlato.fentriummod.client.model.entity.KnightModel;
import net.renlato.fentriummod.entity.KnightEntity;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.NotNull;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class KnightRenderer extends GeoEntityRenderer<KnightEntity>{
    
  public KnightRenderer(EntityRendererProvider.Context renderManager) {
    super(renderManager, new KnightModel());
    // Set after super, overriding whatever value the superclass gave.
    this.f_114477_ = 1.3f;
  }

  @Override
  public @NotNull ResourceLocation m_5478_(@NotNull KnightEntity animatable) {
    return new ResourceLocation("fentriummod", "textures/entity/knight.png");
  }

  /**
   * The cast throws ClassCastException for any GeoAnimatable that is not a KnightEntity.
   */
  public @NotNull ResourceLocation getTextureLocation(@NotNull GeoAnimatable animatable) {
      return this.m_5478_((KnightEntity) animatable); // Cast to your entity's class
  }

}
