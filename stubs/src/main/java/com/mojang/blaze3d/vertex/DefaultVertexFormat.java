// Stand-in for Blaze3D's DefaultVertexFormat, written for the Fentrium mod (not the real code).
package com.mojang.blaze3d.vertex;

public class DefaultVertexFormat {
    public static final VertexFormat f_85817_ = new VertexFormat("position_tex");
}
