// Stand-in for Minecraft's EntityRendererProvider, written for the Fentrium mod (not the real code).
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.Entity;

@FunctionalInterface
public interface EntityRendererProvider<T extends Entity> {
    EntityRenderer<T> m_174009_(Context context);

    class Context {
        /** The layer definitions registered with EntityRenderersEvent.RegisterLayerDefinitions. */
        public static final EntityModelSet MODELS = new EntityModelSet();

        public ModelPart m_174023_(ModelLayerLocation layer) { return MODELS.m_171103_(layer); }
    }
}
