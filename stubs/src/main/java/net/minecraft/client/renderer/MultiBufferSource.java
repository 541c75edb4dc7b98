// Stand-in for Minecraft's MultiBufferSource: one counting buffer per render type, written for the Fentrium mod (not the real code).
package net.minecraft.client.renderer;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.LinkedHashMap;
import java.util.Map;

public interface MultiBufferSource {
    VertexConsumer m_6299_(RenderType type);

    class BufferSource implements MultiBufferSource {
        private final Map<RenderType, BufferBuilder> buffers = new LinkedHashMap<>();

        public VertexConsumer m_6299_(RenderType type) { return buffers.computeIfAbsent(type, t -> new BufferBuilder()); }

        /** Draws (records) every buffer that got vertices. */
        public void m_109911_() {
            buffers.forEach((type, b) -> { if (b.vertices() > 0) RenderSystem.record("draw " + b.end() + " " + type + b.reach()); });
            buffers.clear();
        }
    }
}
