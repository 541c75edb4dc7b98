// Stand-in for Minecraft's OverlayTexture, written for the Fentrium mod (not the real code).
package net.minecraft.client.renderer.texture;

public class OverlayTexture {
    public static final int f_118083_ = 10 << 16;
}
