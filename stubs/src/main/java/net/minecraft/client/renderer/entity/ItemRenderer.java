// Stand-in for Minecraft's ItemRenderer: records the item drawn, custom renderers run, written for the Fentrium mod (not the real code).
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

public class ItemRenderer {
    public void m_269128_(ItemStack stack, ItemDisplayContext context, int light, int overlay, PoseStack poseStack,
                          MultiBufferSource buffer, Level level, int seed) {
        if (stack.m_41619_()) return;
        BlockEntityWithoutLevelRenderer custom = IClientItemExtensions.of(stack).getCustomRenderer();
        // Only records the item; the game draws its baked model, using a custom renderer only when
        // that model asks.
        RenderSystem.record("item " + stack.m_41720_() + " x" + stack.m_41613_() + " " + context
                + (custom == null ? "" : " custom " + custom.getClass().getSimpleName()));
        if (custom != null) custom.m_108829_(stack, context, poseStack, buffer, light, overlay);
    }
}
