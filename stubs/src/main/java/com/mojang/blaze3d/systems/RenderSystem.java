// Stand-in for Blaze3D's RenderSystem: records state changes and draws in a list, written for the Fentrium mod (not the real code).
package com.mojang.blaze3d.systems;

import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.resources.ResourceLocation;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

public class RenderSystem {
    /** What was drawn since the launcher last cleared it, one line per draw. */
    public static final List<String> draws = new ArrayList<>();
    static final ResourceLocation[] textures = new ResourceLocation[12];
    static ShaderInstance shader;
    static boolean blend, cull = true, depthMask = true;

    /** Adds a line; the same line again in a row becomes "line (xN)". */
    public static void record(String line) {
        int n = draws.size();
        String last = n == 0 ? "" : draws.get(n - 1);
        if (last.equals(line)) draws.set(n - 1, line + " (x2)");
        else if (last.startsWith(line + " (x")) draws.set(n - 1, line + " (x" + (Integer.parseInt(last.substring(line.length() + 3, last.length() - 1)) + 1) + ")");
        else draws.add(line);
    }
    public static String state() {
        return "shader=" + (shader == null ? "none" : shader.name()) + " texture=" + textures[0]
                + (blend ? " blend" : "") + (cull ? "" : " no-cull") + (depthMask ? "" : " no-depth-write");
    }

    public static void setShader(Supplier<ShaderInstance> s) { shader = s.get(); }
    public static void setShaderTexture(int unit, ResourceLocation tex) { textures[unit] = tex; record("texture " + tex); }
    public static void depthMask(boolean b) { depthMask = b; }
    public static void enableCull() { cull = true; }
    public static void disableCull() { cull = false; }
    public static void enableBlend() { blend = true; }
    public static void disableBlend() { blend = false; }
    /**
     * Empty here; Blaze3D sets source alpha, one minus source alpha.
     */
    public static void defaultBlendFunc() { }
}
