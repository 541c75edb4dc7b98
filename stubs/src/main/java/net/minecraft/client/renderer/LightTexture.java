// Stand-in for Minecraft's LightTexture, written for the Fentrium mod (not the real code).
package net.minecraft.client.renderer;

public class LightTexture {
    public static int m_109885_(int block, int sky) { return block << 4 | sky << 20; }
}
