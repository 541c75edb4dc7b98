// Stand-in for Blaze3D's VertexFormat, written for the Fentrium mod (not the real code).
package com.mojang.blaze3d.vertex;

public class VertexFormat {
    private final String name;
    VertexFormat(String name) { this.name = name; }
    public String toString() { return name; }

    /**
     * The real enum has many more modes than this one.
     */
    public enum Mode { TRIANGLE_STRIP }
}
