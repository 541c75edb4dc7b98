// Stand-in for Minecraft's TextureAtlasSprite (a named sprite), written for the Fentrium mod (not the real code).
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.ResourceLocation;

public class TextureAtlasSprite {
    private final ResourceLocation name;

    public TextureAtlasSprite(ResourceLocation name) { this.name = name; }
    public String toString() { return name.toString(); }
}
