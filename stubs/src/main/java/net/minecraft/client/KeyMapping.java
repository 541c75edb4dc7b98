// Stand-in for Minecraft's KeyMapping, written for the Fentrium mod (not the real code).
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

public class KeyMapping {
    private final String name;
    private boolean down;
    private int clickCount;

    /**
     * Type, key and category are ignored here; the real KeyMapping keeps them.
     */
    public KeyMapping(String name, InputConstants.Type type, int key, String category) {
        this.name = name;
    }

    public boolean m_90859_() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }
    public boolean m_90857_() { return down; }
    public String m_90860_() { return name; }

    /** The key went down or up (a press also counts one click). */
    public void setDown(boolean down) {
        if (down && !this.down) clickCount++;
        this.down = down;
    }
}
