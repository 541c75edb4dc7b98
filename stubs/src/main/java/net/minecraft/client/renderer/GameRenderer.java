// Stand-in for Minecraft's GameRenderer: render(partialTick) plays one frame, everything drawn is recorded in RenderSystem.draws, written for the Fentrium mod (not the real code).
package net.minecraft.client.renderer;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.common.MinecraftForge;
import org.joml.Matrix4f;
import java.util.Locale;

public class GameRenderer {
    private static final ShaderInstance POSITION_TEX = new ShaderInstance("position_tex");
    private static final int RANGE = 16;
    private static final Vec3 DAY_FOG = new Vec3(0.75, 0.85, 1.0); // the fog colour of a clear noon
    private final Camera mainCamera = new Camera();

    public static ShaderInstance m_172817_() { return POSITION_TEX; }
    public Camera m_109153_() { return mainCamera; }

    public void render(float partialTick) {
        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer player = mc.f_91074_;
        ClientLevel level = mc.f_91073_;
        if (player == null || level == null) return;
        int light = LightTexture.m_109885_(15, 15);
        mainCamera.setup(player, partialTick);
        Vec3 cam = mainCamera.m_90583_();
        PoseStack ps = new PoseStack();
        // Field of view and aspect are fixed here, where the game takes them from the options and
        // the window.
        Matrix4f projection = new Matrix4f().setPerspective((float) Math.toRadians(70), 16 / 9f, 0.05f, 1024);
        DimensionSpecialEffects effects = level.effects == null ? null : DimensionSpecialEffects.EFFECTS.get(level.effects);
        if (effects != null) { // the sky, clouds and fog as the level's dimension effects give them
            // Fog starts from a fixed colour and brightness, where the game derives both from the
            // time of day.
            Vec3 fog = effects.m_5927_(DAY_FOG, 1.0F);
            RenderSystem.record(String.format(Locale.ROOT, "sky %s: %s, clouds %s, fog %.2f %.2f %.2f, foggy %s", level.effects, effects.skyType,
                    effects.cloudLevel, fog.f_82479_, fog.f_82480_, fog.f_82481_, effects.m_5781_((int) Math.floor(cam.f_82479_), (int) Math.floor(cam.f_82481_))));
        }
        stage(RenderLevelStageEvent.Stage.AFTER_SKY, ps, projection, partialTick);

        MultiBufferSource.BufferSource buffers = new MultiBufferSource.BufferSource();
        // Only non-player entities within 64 blocks are drawn; the game culls by the view frustum
        // and each entity's render distance.
        for (Entity e : level.entitiesForRendering())
            if (!(e instanceof Player) && e.m_20182_().m_82546_(cam).m_82556_() <= 64 * 64) mc.m_91290_().render(e, partialTick, ps, buffers);
        mc.m_91290_().render(player, partialTick, ps, buffers);
        BlockPos c = player.m_20183_();
        // Block entities are found only within 16 blocks of the player, where the game renders
        // those of visible chunks.
        for (int x = -RANGE; x <= RANGE; x++) for (int y = -RANGE; y <= RANGE; y++) for (int z = -RANGE; z <= RANGE; z++) {
            BlockPos pos = new BlockPos(c.m_123341_() + x, c.m_123342_() + y, c.m_123343_() + z);
            BlockEntity be = level.m_7702_(pos);
            BlockEntityRenderer<BlockEntity> r = be == null ? null : BlockEntityRenderers.get(be.getType());
            if (r == null) continue;
            ps.m_85836_();
            ps.m_85837_(pos.m_123341_() - cam.f_82479_, pos.m_123342_() - cam.f_82480_, pos.m_123343_() - cam.f_82481_);
            r.m_6922_(be, partialTick, ps, buffers, light, OverlayTexture.f_118083_);
            ps.m_85849_();
        }
        buffers.m_109911_();
        stage(RenderLevelStageEvent.Stage.AFTER_ENTITIES, ps, projection, partialTick);
        mc.f_91061_.render(mainCamera, partialTick);
        stage(RenderLevelStageEvent.Stage.AFTER_PARTICLES, ps, projection, partialTick);

        mc.m_91291_().m_269128_(player.m_21120_(InteractionHand.MAIN_HAND), ItemDisplayContext.FIRST_PERSON_RIGHT_HAND, light,
                OverlayTexture.f_118083_, new PoseStack(), buffers, level, player.m_19879_());
        buffers.m_109911_();

        GuiGraphics gui = new GuiGraphics();
        if (!MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Pre(mc.m_91268_(), gui, partialTick)))
            MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Post(mc.m_91268_(), gui, partialTick));
    }

    private void stage(RenderLevelStageEvent.Stage stage, PoseStack ps, Matrix4f projection, float partialTick) {
        MinecraftForge.EVENT_BUS.post(new RenderLevelStageEvent(stage, ps, projection, partialTick, mainCamera));
        if (!ps.m_85851_()) throw new IllegalStateException("Pose stack not empty after " + stage);
    }
}
