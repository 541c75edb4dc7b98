/*
 * Renders GuardOfHarmonyEntity through GeckoLib with a GuardOfHarmonyModel and a fixed texture.
 * The constructor sets the inherited field f_114477_ to 0.7. getTextureLocation casts its argument
 * and forwards to m_5478_, so both lookups give the same location.
 */
package net.renlato.fentriummod.client.renderer.entity;

import net.renlato.fentriummod.client.model.entity.GuardOfHarmonyModel;
import net.renlato.fentriummod.entity.GuardOfHarmonyEntity;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.NotNull;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class GuardOfHarmonyRenderer extends GeoEntityRenderer<GuardOfHarmonyEntity> {
    
  public GuardOfHarmonyRenderer(EntityRendererProvider.Context renderManager) {
    super(renderManager, new GuardOfHarmonyModel());
    // Assigned after super runs; the value 0.7 matches the other guard renderers.
    this.f_114477_ = 0.7f;
  }

  @Override
  public @NotNull ResourceLocation m_5478_(@NotNull GuardOfHarmonyEntity animatable) {
    return new ResourceLocation("fentriummod", "textures/entity/guard_of_harmony.png");
  }

  /**
   * Any GeoAnimatable that is not a GuardOfHarmonyEntity makes the cast throw ClassCastException.
   */
  public @NotNull ResourceLocation getTextureLocation(@NotNull GeoAnimatable animatable) {
      return this.m_5478_((GuardOfHarmonyEntity) animatable); // Cast to your entity's class
  }

}
