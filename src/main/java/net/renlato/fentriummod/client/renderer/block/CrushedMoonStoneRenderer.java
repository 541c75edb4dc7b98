/*
 * Draws the item held by a CrushedMoonStoneBlockEntity inside its block and draws nothing for an
 * empty stack. Each frame it opens a pose, centres it, applies two 90-degree turns and a 0.5
 * offset, and hands the stack to the item renderer in the GROUND display context at a fixed light
 * value. It then closes the pose.
 */
package net.renlato.fentriummod.client.renderer.block;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.renlato.fentriummod.blocks.block_entity.CrushedMoonStoneBlockEntity;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.NotNull;

public class CrushedMoonStoneRenderer implements BlockEntityRenderer<CrushedMoonStoneBlockEntity> {
    private final ItemRenderer itemRenderer;
    /**
     * Computed once per renderer from (15, 15) and given to the item renderer in place of the
     * light argument, which this class never uses.
     */
    int fullBright = LightTexture.m_109885_(15, 15);


    public CrushedMoonStoneRenderer(BlockEntityRendererProvider.Context ctx) {
        this.itemRenderer = ctx.m_234447_();
    }

    @Override
    public void m_6922_(CrushedMoonStoneBlockEntity tile, float partialTick, @NotNull PoseStack poseStack, @NotNull MultiBufferSource buffer, int light, int overlay) {
        ItemStack stack = tile.getItem();
        // When m_41619_ is true, the method returns before m_85836_, so no opened pose is left
        // without the closing m_85849_.
        if (stack.m_41619_()) return;

        poseStack.m_85836_();
        tile.getClientExtractProgress(partialTick);

        poseStack.m_85837_(0.5, 0.5, 0.5);
        // The two 90-degree turns about different axes do not commute, so swapping these calls
        // changes the item's orientation.
        poseStack.m_252781_(Axis.f_252529_.m_252977_(90.0F));
        poseStack.m_252781_(Axis.f_252436_.m_252977_(90.0F));
        // Pequeño offset para que sobresalga al rotar
        poseStack.m_85837_(0.5, 0.0, 0.0);


        // A scale of 1.0 on every axis keeps the item at its GROUND display size.
        poseStack.m_85841_(1.0f, 1.0f, 1.0f);


        // The final 0 and the level from m_58904_ are passed straight through, along with the
        // overlay argument.
        itemRenderer.m_269128_(stack, ItemDisplayContext.GROUND, fullBright, overlay, poseStack, buffer, tile.m_58904_(), 0);

        // Pairs with m_85836_ above, so the translations and rotations do not leak into later
        // rendering.
        poseStack.m_85849_();
    }
}
