/*
 * Draws extra copies of the player model over a player, one for each aura texture. The item the
 * player holds in either hand decides which textures are used. For each item found, the render
 * method asks the buffer source for a consumer bound to that texture through RenderType.m_110473_.
 * It then re-renders the parent model from m_117386_() into that consumer. The passes are
 * independent, so several auras can stack in the same frame.
 */
package net.renlato.fentriummod.client.renderer.entity.player;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.renlato.fentriummod.registry.ModItems;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;

import org.jetbrains.annotations.NotNull;

/**
 * Keeps no per-player state beyond the three constant textures, so one layer instance can serve
 * every player it renders.
 */
public class DualAuraLayer extends RenderLayer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {
    /**
     * Used by two passes: the Harmony of Two Sides pass and the extra pass drawn when Darxe and
     * Lightberd are held together.
     */
    private static final ResourceLocation AURA_TEXTURE =
            new ResourceLocation("fentriummod", "textures/entity/dual_aura.png");

    private static final ResourceLocation LIGHT_AURA_TEXTURE =
            new ResourceLocation("fentriummod", "textures/entity/light_aura.png");

    private static final ResourceLocation DARK_AURA_TEXTURE =
            new ResourceLocation("fentriummod", "textures/entity/dark_aura.png");

    public DualAuraLayer(RenderLayerParent<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> renderer) {
        super(renderer);
    }

    @Override
    public void m_6494_(@NotNull PoseStack poseStack,
                        @NotNull MultiBufferSource buffer,
                        int packedLight,
                        AbstractClientPlayer player,
                        float limbSwing,
                        float limbSwingAmount,
                        float partialTicks,
                        float ageInTicks,
                        float netHeadYaw,
                        float headPitch) {

        // When player.m_20145_() is true the method returns before any buffer is requested, so no
        // aura pass is drawn at all.
        if (player.m_20145_()) return;

        // Each flag tests both hands, so the item counts in either hand; holding the same item in
        // both hands still yields a single pass.
        boolean holdingHarmony = player.m_21120_(InteractionHand.MAIN_HAND)
                .m_150930_(ModItems.HARMONY_OF_TWO_SIDES.get()) ||
                player.m_21120_(InteractionHand.OFF_HAND)
                        .m_150930_(ModItems.HARMONY_OF_TWO_SIDES.get());

        boolean holdingLightberd = player.m_21120_(InteractionHand.MAIN_HAND)
                .m_150930_(ModItems.LIGHTBERD.get()) ||
                player.m_21120_(InteractionHand.OFF_HAND)
                        .m_150930_(ModItems.LIGHTBERD.get());

        boolean holdingDarxe = player.m_21120_(InteractionHand.MAIN_HAND)
                .m_150930_(ModItems.DARXE.get()) ||
                player.m_21120_(InteractionHand.OFF_HAND)
                        .m_150930_(ModItems.DARXE.get());

        // Auras are drawn at full brightness regardless of the surrounding light
        if (holdingHarmony) {
            VertexConsumer auraConsumer = buffer.m_6299_(RenderType.m_110473_(AURA_TEXTURE));
            // All four colour arguments are 1.0F, so the texture is drawn untinted with an alpha
            // multiplier of one.
            this.m_117386_().m_7695_(poseStack, auraConsumer, 15728880, OverlayTexture.f_118083_,
                    1.0F, 1.0F, 1.0F, 1.0F);
        }
        if (holdingLightberd) {
            VertexConsumer auraConsumer = buffer.m_6299_(RenderType.m_110473_(LIGHT_AURA_TEXTURE));
            this.m_117386_().m_7695_(poseStack, auraConsumer, 15728880, OverlayTexture.f_118083_,
                    1.0F, 1.0F, 1.0F, 1.0F);
        }
        if (holdingDarxe) {
            VertexConsumer auraConsumer = buffer.m_6299_(RenderType.m_110473_(DARK_AURA_TEXTURE));
            this.m_117386_().m_7695_(poseStack, auraConsumer, 15728880, OverlayTexture.f_118083_,
                    1.0F, 1.0F, 1.0F, 1.0F);
        }
        // With Darxe and Lightberd both held, for example one in each hand, the light and dark
        // passes above have already run; this adds a third pass with AURA_TEXTURE on top of them.
        if (holdingDarxe && holdingLightberd) {
            VertexConsumer auraConsumer = buffer.m_6299_(RenderType.m_110473_(AURA_TEXTURE));
            this.m_117386_().m_7695_(poseStack, auraConsumer, 15728880, OverlayTexture.f_118083_,
                    1.0F, 1.0F, 1.0F, 1.0F);
        }
    }
}
