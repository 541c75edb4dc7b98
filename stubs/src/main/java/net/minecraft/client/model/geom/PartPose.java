// Stand-in for Minecraft's PartPose (an offset; nothing in the mod rotates parts), written for the Fentrium mod (not the real code).
package net.minecraft.client.model.geom;

public final class PartPose {
    public static final PartPose f_171404_ = m_171419_(0, 0, 0);
    public final float f_171405_, f_171406_, f_171407_;

    private PartPose(float x, float y, float z) { f_171405_ = x; f_171406_ = y; f_171407_ = z; }

    /**
     * Offset only; the game's PartPose also has rotations.
     */
    public static PartPose m_171419_(float x, float y, float z) { return new PartPose(x, y, z); }
}
