// Stand-in for Minecraft's BlockEntityRendererProvider, written for the Fentrium mod (not the real code).
package net.minecraft.client.renderer.blockentity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.world.level.block.entity.BlockEntity;

@FunctionalInterface
public interface BlockEntityRendererProvider<T extends BlockEntity> {
    BlockEntityRenderer<T> m_173570_(Context context);

    class Context {
        public ItemRenderer m_234447_() { return Minecraft.m_91087_().m_91291_(); }
    }
}
