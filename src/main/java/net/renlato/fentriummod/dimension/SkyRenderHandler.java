/*
 * Draws a textured sphere as the sky of the fentriummod:moon_mirror dimension. onRenderSky listens
 * on the Forge event bus and acts only at the AFTER_SKY stage. It also needs a client level to
 * exist and that level's dimension id to match; then it passes the event's pose stack to
 * renderSky. renderSky turns off depth writes and culling, builds the whole sphere as one triangle
 * strip, and turns both back on at the end.
 */
package net.renlato.fentriummod.dimension;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.joml.Matrix4f;

@Mod.EventBusSubscriber(modid = "fentriummod", value = Dist.CLIENT)
public class SkyRenderHandler {

    private static final ResourceLocation MOON_SKY = new ResourceLocation("fentriummod", "textures/environment/moon_mirror.png");

    @SubscribeEvent
    public static void onRenderSky(RenderLevelStageEvent event) {

        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_SKY) return;

        Minecraft mc = Minecraft.m_91087_();
        // The client level is null while no world is loaded, and the dimension lookup on the next
        // line would fail without this check.
        if (mc.f_91073_ == null) return;

        ResourceLocation dimension = mc.f_91073_.m_46472_().m_135782_();
        if (!dimension.equals(new ResourceLocation("fentriummod", "moon_mirror"))) return;

        Camera camera = mc.f_91063_.m_109153_();
        Vec3 camPos = camera.m_90583_();

        renderSky(event.getPoseStack(), camPos);
    }

    public static void renderSky(PoseStack poseStack, Vec3 camPos) {
        Tesselator tess = Tesselator.m_85913_();
        BufferBuilder buffer = tess.m_85915_();

        // The sphere writes no depth, so it hides nothing drawn after it. Culling is off because
        // the camera sits inside the sphere and faces its inner side.
        RenderSystem.depthMask(false);
        RenderSystem.setShader(GameRenderer::m_172817_);
        RenderSystem.setShaderTexture(0, MOON_SKY);
        RenderSystem.disableCull();

        poseStack.m_85836_();

        Matrix4f matrix = poseStack.m_85850_().m_252922_();

        buffer.m_166779_(VertexFormat.Mode.TRIANGLE_STRIP, DefaultVertexFormat.f_85817_);

        int latitudeBands = 40;
        int longitudeBands = 40;
        // This gives 40 bands of 41 vertex pairs each, 3280 vertices in total, on a sphere of
        // radius 300.
        float radius = 300f;

        for (int latNumber = 0; latNumber < latitudeBands; latNumber++) {
            // theta runs from 0 at the top pole (y = 1) to π at the bottom pole. For latNumber 10,
            // theta1 is π/4, y1 is about 0.707, and the height after scaling is about 212.
            float theta1 = (float) Math.PI * ((float) latNumber / latitudeBands);
            float theta2 = (float) Math.PI * ((float) (latNumber + 1) / latitudeBands);

            // The bound is inclusive, so the last pair at phi 2π repeats the position of the first
            // pair at phi 0 but with u 1 instead of 0, which closes the texture seam.
            for (int longNumber = 0; longNumber <= longitudeBands; longNumber++) {
                float phi = (float) (2 * Math.PI * ((float) longNumber / longitudeBands));

                float x1 = (float) (Math.sin(theta1) * Math.cos(phi));
                float y1 = (float) Math.cos(theta1);
                float z1 = (float) (Math.sin(theta1) * Math.sin(phi));
                float u1 = (float) longNumber / longitudeBands;
                float v1 = (float) latNumber / latitudeBands;

                float x2 = (float) (Math.sin(theta2) * Math.cos(phi));
                float y2 = (float) Math.cos(theta2);
                float z2 = (float) (Math.sin(theta2) * Math.sin(phi));
                float u2 = u1;
                float v2 = (float) (latNumber + 1) / latitudeBands;

                // Each step adds the upper point and then the lower point, carrying only position
                // and texture coordinates. v runs from 0 at the top pole to 1 at the bottom.
                buffer.m_252986_(matrix, radius * x1, radius * y1, radius * z1).m_7421_(u1, v1).m_5752_();
                buffer.m_252986_(matrix, radius * x2, radius * y2, radius * z2).m_7421_(u2, v2).m_5752_();
            }
        }

        tess.m_85914_();

        poseStack.m_85849_();
        RenderSystem.enableCull();
        RenderSystem.depthMask(true);
    }
}
