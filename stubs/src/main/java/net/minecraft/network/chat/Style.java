// Stand-in for Minecraft 1.20.1's Style, written for the Fentrium mod (not the real code).
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

/** Immutable; every with-method returns a changed copy. */
public class Style {
    public static final Style EMPTY = new Style(null, false, null, null);
    private final ChatFormatting color;
    private final boolean bold;
    private final ClickEvent clickEvent;
    private final HoverEvent hoverEvent;

    private Style(ChatFormatting color, boolean bold, ClickEvent click, HoverEvent hover) {
        this.color = color;
        this.bold = bold;
        this.clickEvent = click;
        this.hoverEvent = hover;
    }

    public ClickEvent getClickEvent() { return clickEvent; }

    /**
     * Non-colour formats are kept as the colour here, unlike Minecraft, which stores no colour for
     * them.
     */
    public Style m_131140_(ChatFormatting c) { return new Style(c, bold, clickEvent, hoverEvent); }
    /**
     * A null bold is stored as false here, while Minecraft keeps null to mean unset.
     */
    public Style m_131136_(Boolean b) { return new Style(color, b != null && b, clickEvent, hoverEvent); }
    public Style m_131142_(ClickEvent e) { return new Style(color, bold, e, hoverEvent); }
    public Style m_131144_(HoverEvent e) { return new Style(color, bold, clickEvent, e); }

    @Override
    public String toString() {
        if (color == null && !bold && clickEvent == null && hoverEvent == null) return "";
        return "[" + (color != null ? color.name().toLowerCase() : "") + (bold ? " bold" : "")
                + (clickEvent != null ? " " + clickEvent : "") + (hoverEvent != null ? " " + hoverEvent : "") + "]";
    }
}
