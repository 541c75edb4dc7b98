// Stand-in for Minecraft's Font (fixed 6-pixel glyphs), written for the Fentrium mod (not the real code).
package net.minecraft.client.gui;

public class Font {

    public int m_92895_(String text) { return 6 * text.replaceAll("\u00a7.", "").length(); }
}
