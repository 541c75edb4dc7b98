// Stand-in for Minecraft's BlockEntityWithoutLevelRenderer (custom item renderers), written for the Fentrium mod (not the real code).
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

public class BlockEntityWithoutLevelRenderer {
    /**
     * This draws nothing, unlike Minecraft's version, which draws items such as shields and
     * chests.
     */
    public void m_108829_(ItemStack stack, ItemDisplayContext context, PoseStack poseStack, MultiBufferSource buffer, int light, int overlay) { }
}
