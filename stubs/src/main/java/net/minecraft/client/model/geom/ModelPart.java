// Stand-in for Minecraft's ModelPart: rendering emits the boxes' vertices, written for the Fentrium mod (not the real code).
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import org.joml.Matrix4f;
import java.util.List;
import java.util.Map;

public final class ModelPart {
    private static final int[][] FACES = {{0, 4, 6, 2}, {1, 3, 7, 5}, {0, 1, 5, 4}, {2, 6, 7, 3}, {0, 2, 3, 1}, {4, 5, 7, 6}};
    private static final int[][] NORMALS = {{-1, 0, 0}, {1, 0, 0}, {0, -1, 0}, {0, 1, 0}, {0, 0, -1}, {0, 0, 1}};
    /** Boxes as {x, y, z, w, h, d, u, v} in pixels. */
    private final List<float[]> cubes;
    private final Map<String, ModelPart> children;
    private final int texW, texH;
    /** x, y, z offset in pixels. */
    private final float[] pose;

    public ModelPart(List<float[]> cubes, Map<String, ModelPart> children, float[] pose, int texW, int texH) {
        this.cubes = cubes; this.children = children; this.pose = pose; this.texW = texW; this.texH = texH;
    }

    public void m_104301_(PoseStack ps, VertexConsumer vc, int light, int overlay) { m_104306_(ps, vc, light, overlay, 1, 1, 1, 1); }

    public void m_104306_(PoseStack ps, VertexConsumer vc, int light, int overlay, float r, float g, float b, float a) {
        ps.m_85836_();
        // Only translates by the offset, in sixteenths of a block; the game's ModelPart also
        // applies the part's rotation and skips parts marked invisible.
        ps.m_85837_(pose[0] / 16f, pose[1] / 16f, pose[2] / 16f);
        Matrix4f m = ps.m_85850_().m_252922_();
        for (float[] c : cubes) {
            for (int f = 0; f < 6; f++) {
                for (int i = 0; i < 4; i++) {
                    int k = FACES[f][i];
                    vc.m_252986_(m, (c[0] + ((k & 1) != 0 ? c[3] : 0)) / 16f, (c[1] + ((k & 2) != 0 ? c[4] : 0)) / 16f, (c[2] + ((k & 4) != 0 ? c[5] : 0)) / 16f)
                            .m_6122_((int) (r * 255), (int) (g * 255), (int) (b * 255), (int) (a * 255))
                            .m_7421_((c[6] + (i == 1 || i == 2 ? c[3] : 0)) / texW, (c[7] + (i >= 2 ? c[4] : 0)) / texH)
                            .m_86008_(overlay).m_85969_(light)
                            .m_5601_(NORMALS[f][0], NORMALS[f][1], NORMALS[f][2]).m_5752_();
                }
            }
        }
        for (ModelPart child : children.values()) child.m_104306_(ps, vc, light, overlay, r, g, b, a);
        ps.m_85849_();
    }
}
