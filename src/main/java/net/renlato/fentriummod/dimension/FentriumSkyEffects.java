/*
 * Draws a textured sphere of radius 500 over the sky in the dimensions listed in SKY_TEXTURES.
 * onRenderSky filters on the event stage and requires a loaded level. It then looks up the texture
 * by the dimension's id and hands the event's pose stack to renderSkySphere. renderSkySphere sets
 * cull, blend and shader state, emits one triangle strip per latitude band, and then re-enables
 * culling and disables blending.
 */
package net.renlato.fentriummod.dimension;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.util.Map;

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
public class FentriumSkyEffects {

    /**
     * The keys are dimension ids; any dimension not listed here gets no sphere. Map.of makes the
     * map immutable.
     */
    private static final Map<ResourceLocation, ResourceLocation> SKY_TEXTURES = Map.of(
            new ResourceLocation("fentriummod", "moon_mirror"),
            new ResourceLocation("fentriummod", "textures/environment/moon_mirror.png"),
            new ResourceLocation("fentriummod", "edge_of_world"),
            new ResourceLocation("fentriummod", "textures/environment/edge_of_world.png")
    );

    @SubscribeEvent
    public static void onRenderSky(RenderLevelStageEvent event) {
        // The event fires for several stages in each frame; only AFTER_SKY draws, so the sphere
        // goes on top of the sky already rendered.
        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_SKY) {
            return;
        }

        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91073_ == null) {
            return;
        }

        ResourceLocation currentDim = mc.f_91073_.m_46472_().m_135782_();
        ResourceLocation texture = SKY_TEXTURES.get(currentDim);
        if (texture == null) {
            return;
        }

        Camera camera = mc.f_91063_.m_109153_();
        Vec3 camPos = camera.m_90583_();

        renderSkySphere(event.getPoseStack(), texture, camPos);
    }

    private static void renderSkySphere(PoseStack poseStack, ResourceLocation texture, Vec3 camPos) {
        Tesselator tess = Tesselator.m_85913_();
        BufferBuilder buffer = tess.m_85915_();

        // Culling is off so triangles show regardless of their winding when seen from inside the
        // sphere; blending lets texture alpha reveal what is behind.
        RenderSystem.disableCull();
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        // The shader must match the vertex format passed at m_166779_ and the per-vertex calls
        // below: a position followed by one UV pair.
        RenderSystem.setShader(GameRenderer::m_172817_);
        RenderSystem.setShaderTexture(0, texture);

        // Pushed here and popped after the loop, so the pose stack is left balanced for later
        // stages.
        poseStack.m_85836_();

        Matrix4f matrix = poseStack.m_85850_().m_252922_();

        int latitudeBands = 40;
        int longitudeBands = 40;
        float radius = 500.0f;

        // Each latitude band is drawn as its own triangle strip
        for (int lat = 0; lat < latitudeBands; lat++) {
            // Theta runs from 0 to PI, top to bottom. For example, lat 0 gives theta1 0 and y1 1,
            // the top pole, while lat 39 gives theta2 PI and y2 -1, the bottom pole.
            float theta1 = (float) Math.PI * lat / latitudeBands;
            float theta2 = (float) Math.PI * (lat + 1) / latitudeBands;

            buffer.m_166779_(VertexFormat.Mode.TRIANGLE_STRIP, DefaultVertexFormat.f_85817_);

            // The bound is inclusive, giving 41 vertex pairs per strip. lon 40 gives phi 2PI,
            // which repeats the lon 0 position with u 0 instead of 1, so the seam closes without
            // UV wrapping.
            for (int lon = 0; lon <= longitudeBands; lon++) {
                float phi = (float) (2 * Math.PI) * lon / longitudeBands;

                float x1 = (float) (Math.sin(theta1) * Math.cos(phi));
                float y1 = (float) (Math.cos(theta1));
                float z1 = (float) (Math.sin(theta1) * Math.sin(phi));

                float x2 = (float) (Math.sin(theta2) * Math.cos(phi));
                float y2 = (float) (Math.cos(theta2));
                float z2 = (float) (Math.sin(theta2) * Math.sin(phi));

                // u falls from 1 to 0 as phi grows, while v runs from 0 at the top pole to 1 at
                // the bottom.
                float u = 1.0f - ((float) lon / longitudeBands);
                float v1 = (float) lat / latitudeBands;
                float v2 = (float) (lat + 1) / latitudeBands;

                buffer.m_252986_(matrix, radius * x1, radius * y1, radius * z1)
                        .m_7421_(u, v1)
                        .m_5752_();

                buffer.m_252986_(matrix, radius * x2, radius * y2, radius * z2)
                        .m_7421_(u, v2)
                        .m_5752_();
            }

            // Called once per band, pairing with the m_166779_ begin above, so each strip is
            // issued before the builder starts the next.
            tess.m_85914_();
        }

        poseStack.m_85849_();
        RenderSystem.disableBlend();
        RenderSystem.enableCull();
    }
}
