// Stand-in for Blaze3D's PoseStack, written for the Fentrium mod (not the real code).
package com.mojang.blaze3d.vertex;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;
import java.util.ArrayDeque;

public class PoseStack {
    private final ArrayDeque<Pose> stack = new ArrayDeque<>();

    public PoseStack() { stack.push(new Pose(new Matrix4f(), new Matrix3f())); }

    public void m_85836_() { Pose p = stack.peek(); stack.push(new Pose(new Matrix4f(p.pose), new Matrix3f(p.normal))); }
    public void m_85849_() { if (stack.size() == 1) throw new IllegalStateException("popPose without pushPose"); stack.pop(); }
    public Pose m_85850_() { return stack.peek(); }
    public boolean m_85851_() { return stack.size() == 1; }

    public void m_85837_(double x, double y, double z) { stack.peek().pose.translate((float) x, (float) y, (float) z); }
    public void m_85841_(float x, float y, float z) {
        Pose p = stack.peek();
        p.pose.scale(x, y, z);
        // Unlike the game's PoseStack, a non-uniform scale here gives the normal plain 1/x, 1/y,
        // 1/z, without the cube-root normalising factor.
        if (x == y && y == z) { if (x < 0) p.normal.scale(-1); } else p.normal.scale(1 / x, 1 / y, 1 / z);
    }
    public void m_252781_(Quaternionf q) { Pose p = stack.peek(); p.pose.rotate(q); p.normal.rotate(q); }

    public static final class Pose {
        final Matrix4f pose;
        final Matrix3f normal;
        Pose(Matrix4f pose, Matrix3f normal) { this.pose = pose; this.normal = normal; }
        public Matrix4f m_252922_() { return pose; }
    }
}
