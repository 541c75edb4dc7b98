/*
 * Draws the item held by a TwoSidesBlockEntity using the same steps as CrushedMoonStoneRenderer.
 * Empty stacks are skipped. The pose is centred, turned 90 degrees about two axes, pushed out by
 * 0.75 instead of 0.5, and the stack is drawn in the GROUND context at a fixed light value before
 * the pose is closed.
 */
package net.renlato.fentriummod.client.renderer.block;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.renlato.fentriummod.blocks.block_entity.TwoSidesBlockEntity;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.NotNull;

public class TwoSidesRenderer implements BlockEntityRenderer<TwoSidesBlockEntity> {

    private final ItemRenderer itemRenderer;
    /**
     * Packed from (15, 15) once per renderer. The render call uses this instead of the incoming
     * light value.
     */
    int fullBright = LightTexture.m_109885_(15, 15);

    public TwoSidesRenderer(BlockEntityRendererProvider.Context ctx) {
        this.itemRenderer = ctx.m_234447_();
    }

    @Override
    public void m_6922_(TwoSidesBlockEntity tile, float partialTick, @NotNull PoseStack poseStack, @NotNull MultiBufferSource buffer, int light, int overlay) {
        ItemStack stack = tile.getItem();
        // An empty stack returns before m_85836_, so there is no pose to close.
        if (stack.m_41619_()) return;

        poseStack.m_85836_();
        tile.getClientExtractProgress(partialTick);

        // Centrar en el bloque
        poseStack.m_85837_(0.5, 0.5, 0.5);
        poseStack.m_252781_(Axis.f_252529_.m_252977_(90.0F));
        // This second turn is applied after the first. Because the axes differ, reversing the
        // order would give a different final orientation.
        poseStack.m_252781_(Axis.f_252436_.m_252977_(90.0F));
        // Pequeño offset para que sobresalga al rotar
        poseStack.m_85837_(0.75, 0.0, 0.0);

        // Escalar item
        poseStack.m_85841_(1.0f, 1.0f, 1.0f);

        // Renderizar completamente rotado
        itemRenderer.m_269128_(stack, ItemDisplayContext.GROUND, fullBright, overlay, poseStack, buffer, tile.m_58904_(), 0);

        // Closes the pose opened by m_85836_, so the centring, turns and 0.75 offset affect only
        // this item.
        poseStack.m_85849_();
    }
}
