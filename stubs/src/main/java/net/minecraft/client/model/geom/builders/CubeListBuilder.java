// Stand-in for Minecraft's CubeListBuilder, written for the Fentrium mod (not the real code).
package net.minecraft.client.model.geom.builders;

import java.util.ArrayList;
import java.util.List;

public class CubeListBuilder {
    private final List<float[]> boxes = new ArrayList<>();
    private int u, v;

    public static CubeListBuilder m_171558_() { return new CubeListBuilder(); }
    public CubeListBuilder m_171514_(int u, int v) { this.u = u; this.v = v; return this; }
    public CubeListBuilder m_171481_(float x, float y, float z, float w, float h, float d) {
        boxes.add(new float[]{x, y, z, w, h, d, u, v});
        return this;
    }
    List<float[]> boxes() { return List.copyOf(boxes); }
}
