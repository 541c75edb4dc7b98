/*
 * Draws PoisonBulletProjectile with the shared bullet model part and a poison_bullet texture. Each
 * frame it opens a pose, halves the size, applies the negated m_146908_ turn and then the
 * m_146909_ turn, and draws the part with the incoming light and OverlayTexture.f_118083_. It then
 * closes the pose. Only the texture constant sets it apart from the other bullet renderers.
 */
package net.renlato.fentriummod.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.renlato.fentriummod.client.model.entity.bullet;
import net.renlato.fentriummod.entity.projectiles.PoisonBulletProjectile;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.NotNull;

public class PoisonBulletRenderer<T extends PoisonBulletProjectile> extends EntityRenderer<T> {
    /**
     * A single constant shared by every poison bullet, created when the class loads.
     */
    private static final ResourceLocation TEXTURE =
            new ResourceLocation("fentriummod", "textures/entity/poison_bullet.png");

    private final ModelPart model;

    public PoisonBulletRenderer(EntityRendererProvider.Context context) {
        super(context);
        // The same layer location as the other bullet renderers, so this renderer shares their
        // geometry.
        this.model = context.m_174023_(bullet.LAYER_LOCATION);
    }

    @Override
    public void m_7392_(T entity, float entityYaw, float partialTicks,
                        PoseStack poseStack, MultiBufferSource buffer, int packedLight) {

        poseStack.m_85836_();

        // Posición y escala
        poseStack.m_85837_(0, 0, 0);
        float scale = 0.5F;
        // A uniform 0.5 scale commutes with the turns below, so its place in the sequence does not
        // affect the result.
        poseStack.m_85841_(scale, scale, scale);

        // Rotaciones
        poseStack.m_252781_(Axis.f_252436_.m_252977_(-entity.m_146908_()));
        // Follows the negated m_146908_ turn. The two turns are about different axes, so their
        // order changes the result.
        poseStack.m_252781_(Axis.f_252529_.m_252977_(entity.m_146909_()));

        // The buffer's render type is built from m_5478_, keeping it in step with the texture this
        // class returns.
        VertexConsumer vertexConsumer =
                buffer.m_6299_(RenderType.m_110458_(m_5478_(entity)));

        model.m_104301_(
                poseStack,
                vertexConsumer,
                packedLight,
                OverlayTexture.f_118083_
        );

        // Closes the pose from m_85836_, so this bullet's scale and turns end here.
        poseStack.m_85849_();
    }

    /**
     * Ignores the entity and returns the poison_bullet location.
     */
    @Override
    public @NotNull ResourceLocation m_5478_(@NotNull PoisonBulletProjectile entity) {
        return TEXTURE;
    }
}
