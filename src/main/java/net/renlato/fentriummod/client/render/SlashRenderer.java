/*
 * Draws a SlashProjectile as one flat textured quad centred on the entity. The render method
 * rotates the pose using a value taken from the client's Minecraft instance. It then scales the
 * pose by a factor that changes with the entity's age and passes four corners to drawQuad.
 * drawQuad sends each corner through vertex with texture coordinates that cover the whole slash
 * texture once.
 */
package net.renlato.fentriummod.client.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.renlato.fentriummod.entity.SlashProjectile;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;
import org.joml.Matrix4f;

public class SlashRenderer extends EntityRenderer<SlashProjectile> {

    private static final ResourceLocation TEXTURE =
            new ResourceLocation("fentriummod:textures/entity/slash.png");

    public SlashRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public void m_7392_(SlashProjectile entity, float entityYaw, float partialTicks,
                        PoseStack poseStack, @NotNull MultiBufferSource buffer, int packedLight) {

        poseStack.m_85836_();

        poseStack.m_252781_(Minecraft.m_91087_().m_91290_().m_253208_());

        // The scale is 1.0 plus 0.1 times the Mth result for half of (entity.f_19797_ +
        // partialTicks). Adding partialTicks moves the pulse between ticks; at f_19797_ 10 and
        // partialTicks 0.5 the argument is 5.25.
        float pulse = 1.0f + Mth.m_14031_((entity.f_19797_ + partialTicks) * 0.5f) * 0.1f;
        poseStack.m_85841_(pulse, pulse, pulse);

        // These are half extents, so the quad spans x from -2.5 to 2.5 and y from -2.0 to 2.0
        // before the scale is applied.
        float halfWidth = 2.5f;
        float halfHeight = 2.0f;

        int alpha = 255;
        int r = 255, g = 255, b = 255;

        Matrix4f matrix = poseStack.m_85850_().m_252922_();
        VertexConsumer vertex = buffer.m_6299_(
                RenderType.m_110473_(TEXTURE));

        drawQuad(matrix, vertex,
                new Vec3(-halfWidth,  halfHeight, 0.0),
                new Vec3(-halfWidth, -halfHeight, 0.0),
                new Vec3( halfWidth, -halfHeight, 0.0),
                new Vec3( halfWidth,  halfHeight, 0.0),
                0.0f, 1.0f, 1.0f,
                r, g, b, alpha, packedLight);

        poseStack.m_85849_();
    }

    /**
     * p1 and p2 share u1, p3 and p4 share u2, and p1 and p4 sit at v 0. With the arguments 0, 1,
     * 1, top-left gets (0,0), bottom-left (0,1), bottom-right (1,1) and top-right (1,0), so the
     * texture is not mirrored.
     */
    private void drawQuad(Matrix4f matrix, VertexConsumer vertex,
                          Vec3 p1, Vec3 p2, Vec3 p3, Vec3 p4,
                          float u1, float u2, float v2,
                          int r, int g, int b, int a, int light) {
        vertex(matrix, vertex, p1, u1, 0.0f, r, g, b, a, light);
        vertex(matrix, vertex, p2, u1, v2,   r, g, b, a, light);
        vertex(matrix, vertex, p3, u2, v2,   r, g, b, a, light);
        vertex(matrix, vertex, p4, u2, 0.0f, r, g, b, a, light);
    }

    /**
     * The double coordinates are narrowed to float. Every vertex gets the same colour, overlay
     * value, packed light and a normal of (0,0,1).
     */
    private void vertex(Matrix4f matrix, VertexConsumer vertex,
                        Vec3 pos, float u, float v,
                        int r, int g, int b, int a, int light) {
        vertex
                .m_252986_(matrix, (float) pos.f_82479_, (float) pos.f_82480_, (float) pos.f_82481_)
                .m_6122_(r, g, b, a)
                .m_7421_(u, v)
                .m_86008_(OverlayTexture.f_118083_)
                .m_85969_(light)
                .m_5601_(0.0f, 0.0f, 1.0f)
                .m_5752_();
    }

    @Override
    @NotNull
    public ResourceLocation m_5478_(@NotNull SlashProjectile entity) {
        return TEXTURE;
    }
}
