// Stand-in for Minecraft's BlockEntityRenderers: providers by type, renderers made on first use, written for the Fentrium mod (not the real code).
package net.minecraft.client.renderer.blockentity;

import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import java.util.HashMap;
import java.util.Map;

public class BlockEntityRenderers {
    private static final Map<BlockEntityType<?>, BlockEntityRendererProvider<?>> PROVIDERS = new HashMap<>();
    private static final Map<BlockEntityType<?>, BlockEntityRenderer<?>> RENDERERS = new HashMap<>();

    public static <T extends BlockEntity> void m_173590_(BlockEntityType<? extends T> type, BlockEntityRendererProvider<T> provider) {
        PROVIDERS.put(type, provider);
        RENDERERS.remove(type);
    }

    @SuppressWarnings("unchecked")
    public static <T extends BlockEntity> BlockEntityRenderer<T> get(BlockEntityType<?> type) {
        BlockEntityRendererProvider<?> p = PROVIDERS.get(type);
        if (p == null) return null;
        // Renderers are made on first lookup, where the game builds them all at resource reload.
        return (BlockEntityRenderer<T>) RENDERERS.computeIfAbsent(type, t -> p.m_173570_(new BlockEntityRendererProvider.Context()));
    }
}
