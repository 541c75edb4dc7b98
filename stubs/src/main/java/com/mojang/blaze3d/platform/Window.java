// Stand-in for Blaze3D's Window (a 1920x1080 window at GUI scale 4), written for the Fentrium mod (not the real code).
package com.mojang.blaze3d.platform;

public class Window {
    /**
     * Fixed here; Blaze3D follows the real window.
     */
    public int m_85445_() { return 480; }
    public int m_85446_() { return 270; }
}
