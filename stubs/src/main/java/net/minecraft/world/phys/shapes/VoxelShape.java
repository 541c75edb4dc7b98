// Stand-in for Minecraft 1.20.1's VoxelShape, written for the Fentrium mod (not the real code).
package net.minecraft.world.phys.shapes;

import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/** A shape of at most one box, in block-local coordinates (0..1). */
public class VoxelShape {
    private final AABB box;

    VoxelShape(AABB box) { this.box = box; }

    public boolean isEmpty() { return box == null; }

    /** The box moved to a block position, or null for an empty shape. */
    public AABB boxAt(BlockPos pos) {
        return box == null ? null : box.move(new Vec3(pos.m_123341_(), pos.m_123342_(), pos.m_123343_()));
    }
}
