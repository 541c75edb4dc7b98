/*
 * Builds the bullet's model layer as a single 2×2×2 cube running from -1 to 1 on each axis, with
 * texture offset 0, 0, laid out on a 16×16 texture. The layer is registered under the id
 * fentriummod:bullet with the layer name main.
 */
package net.renlato.fentriummod.client.model.entity;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.resources.ResourceLocation;

// модель пули: один маленький куб
public class bullet {
    public static final ModelLayerLocation LAYER_LOCATION =
            new ModelLayerLocation(new ResourceLocation("fentriummod", "bullet"), "main");

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        mesh.m_171576_().m_171599_("bullet",
                CubeListBuilder.m_171558_().m_171514_(0, 0).m_171481_(-1.0F, -1.0F, -1.0F, 2.0F, 2.0F, 2.0F),
                PartPose.f_171404_);
        return LayerDefinition.m_171565_(mesh, 16, 16);
    }
}
