// Stand-in for Minecraft's EntityRenderDispatcher, written for the Fentrium mod (not the real code).
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import org.joml.Quaternionf;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class EntityRenderDispatcher {
    private final Map<EntityType<?>, EntityRenderer<?>> renderers = new HashMap<>();
    private Map<String, PlayerRenderer> skins;

    public Quaternionf m_253208_() { return camera().m_253121_(); }

    private static Camera camera() { return Minecraft.m_91087_().f_91063_.m_109153_(); }

    public Map<String, PlayerRenderer> skins() {
        if (skins == null) {
            skins = new LinkedHashMap<>();
            skins.put("default", new PlayerRenderer(new EntityRendererProvider.Context(), false));
            skins.put("slim", new PlayerRenderer(new EntityRendererProvider.Context(), true));
        }
        return skins;
    }

    @SuppressWarnings("unchecked")
    public <T extends Entity> EntityRenderer<? super T> m_114382_(T entity) {
        // Every player gets the default model, where the game picks default or slim from the
        // player's skin.
        if (entity instanceof AbstractClientPlayer) return (EntityRenderer<? super T>) skins().get("default");
        EntityType<?> type = entity.m_6095_();
        EntityRenderer<?> r = renderers.get(type);
        if (r == null && EntityRenderers.PROVIDERS.containsKey(type)) {
            r = EntityRenderers.PROVIDERS.get(type).m_174009_(new EntityRendererProvider.Context());
            renderers.put(type, r);
        }
        return (EntityRenderer<? super T>) r;
    }

    /** Renders one entity at its place relative to the camera. */
    public <T extends Entity> void render(T entity, float partialTick, PoseStack poseStack, MultiBufferSource buffer) {
        EntityRenderer<? super T> r = m_114382_(entity);
        if (r == null) { RenderSystem.record("entity " + entity.getClass().getSimpleName() + " (no renderer)"); return; }
        var cam = camera().m_90583_();
        poseStack.m_85836_();
        poseStack.m_85837_(Mth.m_14139_(partialTick, entity.f_19854_, entity.m_20185_()) - cam.f_82479_,
                Mth.m_14139_(partialTick, entity.f_19855_, entity.m_20186_()) - cam.f_82480_, Mth.m_14139_(partialTick, entity.f_19856_, entity.m_20189_()) - cam.f_82481_);
        // Light is fixed at full, where the game takes the entity's packed light at its position.
        r.m_7392_(entity, entity.m_146908_(), partialTick, poseStack, buffer, LightTexture.m_109885_(15, 15));
        poseStack.m_85849_();
    }
}
