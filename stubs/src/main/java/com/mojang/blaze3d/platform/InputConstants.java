// Stand-in for Blaze3D's InputConstants, written for the Fentrium mod (not the real code).
package com.mojang.blaze3d.platform;

public class InputConstants {
    /**
     * No SCANCODE here, unlike Blaze3D's Type.
     */
    public enum Type { KEYSYM, MOUSE }
}
