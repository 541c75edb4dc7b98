// Stand-in for Minecraft's RenderType (a name and a texture), written for the Fentrium mod (not the real code).
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

public final class RenderType {
    private final String name;

    private RenderType(String name, ResourceLocation texture) { this.name = name + "(" + texture + ")"; }

    public static RenderType m_110458_(ResourceLocation texture) { return new RenderType("entity_cutout_no_cull", texture); }
    public static RenderType m_110473_(ResourceLocation texture) { return new RenderType("entity_translucent", texture); }

    public boolean equals(Object o) { return o instanceof RenderType t && t.name.equals(name); }
    public int hashCode() { return name.hashCode(); }
    public String toString() { return name; }
}
