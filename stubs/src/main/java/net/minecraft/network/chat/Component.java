// Stand-in for Minecraft 1.20.1's Component, written for the Fentrium mod (not the real code).
package net.minecraft.network.chat;

public interface Component {
    /** Plain text: literal text, or the key of a translatable text (no language files are loaded). */
    String getString();

    Style getStyle();

    static MutableComponent m_237113_(String text) { return new MutableComponent(text, false); }
    static MutableComponent m_237115_(String key) { return new MutableComponent(key, true); }
}
