// Stand-in for Minecraft's PlayerRenderer: body, armor models from item extensions, then the layers, written for the Fentrium mod (not the real code).
package net.minecraft.client.renderer.entity.player;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import java.util.ArrayList;
import java.util.List;

public class PlayerRenderer extends EntityRenderer<AbstractClientPlayer>
        implements RenderLayerParent<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {
    private final PlayerModel<AbstractClientPlayer> model = new PlayerModel<>(HumanoidModel.createBody().m_171564_());
    private final HumanoidModel<AbstractClientPlayer> armorModel = new HumanoidModel<>(HumanoidModel.createBody().m_171564_());
    private final List<RenderLayer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>>> layers = new ArrayList<>();
    private final ResourceLocation skin;

    public PlayerRenderer(EntityRendererProvider.Context context, boolean slim) {
        super(context);
        f_114477_ = 0.5f;
        // Skin is fixed by the slim flag, unlike the game's per-player skins.
        skin = new ResourceLocation("minecraft", "textures/entity/player/" + (slim ? "slim/alex" : "wide/steve") + ".png");
    }

    public boolean m_115326_(RenderLayer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> layer) { return layers.add(layer); }
    public PlayerModel<AbstractClientPlayer> m_7200_() { return model; }
    public ResourceLocation m_5478_(AbstractClientPlayer player) { return skin; }

    @Override
    public void m_7392_(AbstractClientPlayer player, float yaw, float partialTick, PoseStack ps, MultiBufferSource buffer, int light) {
        ps.m_85836_();
        ps.m_252781_(Axis.f_252436_.m_252977_(180 - player.f_20883_));
        // No 0.9375 player scale follows, unlike the game.
        ps.m_85841_(-1, -1, 1);
        ps.m_85837_(0, -1.501, 0);
        if (!player.m_20145_()) model.m_7695_(ps, buffer.m_6299_(RenderType.m_110458_(skin)), light, OverlayTexture.f_118083_, 1, 1, 1, 1);
        for (ArmorItem.Type type : ArmorItem.Type.values()) {
            ItemStack stack = player.m_6844_(type.m_266308_());
            if (stack.m_41619_()) continue;
            HumanoidModel<?> custom = IClientItemExtensions.of(stack).getHumanoidArmorModel(player, stack, type.m_266308_(), armorModel);
            // Only custom armor models are drawn, with the skin texture; the game draws all armor
            // with armor textures.
            if (custom != armorModel) custom.m_7695_(ps, buffer.m_6299_(RenderType.m_110458_(skin)), light, OverlayTexture.f_118083_, 1, 1, 1, 1);
        }
        float age = player.f_19797_ + partialTick;
        for (RenderLayer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> layer : layers)
            layer.m_6494_(ps, buffer, light, player, 0, 0, partialTick, age, player.f_20885_ - player.f_20883_, player.m_146909_());
        ps.m_85849_();
    }
}
