// Stand-in for Blaze3D's BufferBuilder: counts the vertices it is given and how far from the camera they reach, written for the Fentrium mod (not the real code).
package com.mojang.blaze3d.vertex;

import java.util.Locale;

public class BufferBuilder implements VertexConsumer {
    VertexFormat.Mode mode;
    VertexFormat format;
    int vertices;
    double reach;

    /**
     * Only the call order is checked; colour, UV, overlay, light and normal are dropped, and end()
     * returns text, while the real BufferBuilder stores them and returns the built buffer.
     */
    public void m_166779_(VertexFormat.Mode mode, VertexFormat format) {
        if (this.mode != null) throw new IllegalStateException("Already building!");
        this.mode = mode; this.format = format; vertices = 0; reach = 0;
    }
    public boolean building() { return mode != null; }
    public int vertices() { return vertices; }

    /** Ends the batch; returns "MODE n vertices" and resets. */
    public String end() {
        String s = (mode == null ? "" : mode + " ") + vertices + " vertices";
        mode = null; vertices = 0;
        return s;
    }

    /** The farthest vertex from the camera (the view's origin) since the batch began, as " out to R". */
    public String reach() { return String.format(Locale.ROOT, " out to %.1f", reach); }

    public VertexConsumer m_5483_(double x, double y, double z) { reach = Math.max(reach, Math.sqrt(x * x + y * y + z * z)); return this; }
    public VertexConsumer m_6122_(int r, int g, int b, int a) { return this; }
    public VertexConsumer m_7421_(float u, float v) { return this; }
    public VertexConsumer m_86008_(int packedOverlay) { return this; }
    public VertexConsumer m_85969_(int packedLight) { return this; }
    public VertexConsumer m_5601_(float x, float y, float z) { return this; }
    public void m_5752_() { vertices++; }
}
