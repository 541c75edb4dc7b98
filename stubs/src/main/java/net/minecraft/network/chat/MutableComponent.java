// Stand-in for Minecraft 1.20.1's MutableComponent, written for the Fentrium mod (not the real code).
package net.minecraft.network.chat;

import java.util.function.UnaryOperator;
import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private final String text;
    private final boolean translatable;
    private Style style = Style.EMPTY;

    MutableComponent(String text, boolean translatable) {
        this.text = text;
        this.translatable = translatable;
    }

    @Override public String getString() { return text; }
    @Override public Style getStyle() { return style; }

    public MutableComponent m_130940_(ChatFormatting format) {
        // Any format, BOLD included, becomes the colour here; Minecraft's withStyle sets
        // non-colour formats as their own style flags.
        style = style.m_131140_(format);
        return this;
    }

    public MutableComponent m_130938_(UnaryOperator<Style> op) {
        style = op.apply(style);
        return this;
    }

    @Override public String toString() { return (translatable ? "translate{" + text + "}" : text) + style; }
}
