// Stand-in for Minecraft's GuiGraphics: records the text, images and fills drawn, written for the Fentrium mod (not the real code).
package net.minecraft.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;
import net.minecraft.resources.ResourceLocation;

public class GuiGraphics {
    public int m_280056_(Font font, String text, int x, int y, int color, boolean shadow) {
        RenderSystem.record(String.format("text '%s' at %d %d color #%06X%s", text, x, y, color & 0xFFFFFF, shadow ? " shadow" : ""));
        return x + font.m_92895_(text) + (shadow ? 1 : 0);
    }
    public int m_280488_(Font font, String text, int x, int y, int color) { return m_280056_(font, text, x, y, color, true); }

    public void m_280163_(ResourceLocation tex, int x, int y, float u, float v, int w, int h, int texW, int texH) {
        RenderSystem.record(String.format("blit %s at %d %d size %dx%d uv %.0f,%.0f of %dx%d", tex, x, y, w, h, u, v, texW, texH));
    }

    public void m_280509_(int x1, int y1, int x2, int y2, int argb) {
        RenderSystem.record(String.format("fill %d %d to %d %d color #%08X", x1, y1, x2, y2, argb));
    }
}
