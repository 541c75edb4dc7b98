// Stand-in for Blaze3D's Tesselator: end() records the batch with the current shader and texture and its reach, written for the Fentrium mod (not the real code).
package com.mojang.blaze3d.vertex;

import com.mojang.blaze3d.systems.RenderSystem;

public class Tesselator {
    private static final Tesselator INSTANCE = new Tesselator();
    private final BufferBuilder builder = new BufferBuilder();

    public static Tesselator m_85913_() { return INSTANCE; }
    public BufferBuilder m_85915_() { return builder; }
    /**
     * This records a text line where the real Tesselator draws.
     */
    public void m_85914_() {
        if (!builder.building()) throw new IllegalStateException("Not building!");
        RenderSystem.record("draw " + builder.format + " " + builder.end() + " " + RenderSystem.state() + builder.reach());
    }
}
