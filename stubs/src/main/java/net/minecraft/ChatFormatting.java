// Stand-in for Minecraft 1.20.1's ChatFormatting, written for the Fentrium mod (not the real code).
package net.minecraft;

public enum ChatFormatting {
    /**
     * Only some of the game's formatting codes are here.
     */
    DARK_AQUA('3'), DARK_PURPLE('5'), GOLD('6'), GRAY('7'), DARK_GRAY('8'), RED('c'), YELLOW('e'), WHITE('f');

    /** The character after the section sign in legacy text. */
    public final char code;

    ChatFormatting(char code) { this.code = code; }

    @Override public String toString() { return "\u00a7" + code; }
}
