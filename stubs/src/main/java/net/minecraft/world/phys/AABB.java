// Stand-in for Minecraft 1.20.1's AABB, written for the Fentrium mod (not the real code).
package net.minecraft.world.phys;

import java.util.Optional;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

public class AABB {
    public final double minX, minY, minZ, maxX, maxY, maxZ;

    public AABB(double x1, double y1, double z1, double x2, double y2, double z2) {
        minX = Math.min(x1, x2); minY = Math.min(y1, y2); minZ = Math.min(z1, z2);
        maxX = Math.max(x1, x2); maxY = Math.max(y1, y2); maxZ = Math.max(z1, z2);
    }
    public AABB(Vec3 a, Vec3 b) { this(a.x, a.y, a.z, b.x, b.y, b.z); }
    public AABB(BlockPos p) { this(p.m_123341_(), p.m_123342_(), p.m_123343_(), p.m_123341_() + 1, p.m_123342_() + 1, p.m_123343_() + 1); }

    public AABB m_82377_(double dx, double dy, double dz) { return new AABB(minX - dx, minY - dy, minZ - dz, maxX + dx, maxY + dy, maxZ + dz); }
    public AABB inflate(double dx, double dy, double dz) { return m_82377_(dx, dy, dz); }
    public AABB m_82400_(double d) { return m_82377_(d, d, d); }
    public AABB inflate(double d) { return m_82400_(d); }
    public AABB move(Vec3 v) { return new AABB(minX + v.x, minY + v.y, minZ + v.z, maxX + v.x, maxY + v.y, maxZ + v.z); }
    public Vec3 m_82399_() { return new Vec3((minX + maxX) / 2, (minY + maxY) / 2, (minZ + maxZ) / 2); }

    /** expandTowards: stretched on the side the vector points to. */
    public AABB m_82369_(Vec3 v) {
        return new AABB(v.x < 0 ? minX + v.x : minX, v.y < 0 ? minY + v.y : minY, v.z < 0 ? minZ + v.z : minZ,
                v.x > 0 ? maxX + v.x : maxX, v.y > 0 ? maxY + v.y : maxY, v.z > 0 ? maxZ + v.z : maxZ);
    }

    public boolean intersects(AABB o) {
        return minX < o.maxX && maxX > o.minX && minY < o.maxY && maxY > o.minY && minZ < o.maxZ && maxZ > o.minZ;
    }

    /** clip: where the segment from a to b first enters the box (a segment that starts inside does not hit it). */
    public Optional<Vec3> m_82371_(Vec3 a, Vec3 b) {
        double[] hit = entry(a, b);
        return hit == null || hit[1] < 0 ? Optional.empty() : Optional.of(lerp(a, b, hit[0]));
    }

    /** Segment entry as a BlockHitResult on the face entered, or null. */
    public BlockHitResult clipBlock(Vec3 a, Vec3 b, BlockPos pos) {
        double[] hit = entry(a, b);
        if (hit == null) return null;
        int axis = (int) hit[1];
        if (axis < 0) { // starts inside: report the dominant axis of travel
            axis = Math.abs(b.x - a.x) >= Math.abs(b.y - a.y) && Math.abs(b.x - a.x) >= Math.abs(b.z - a.z) ? 0 : Math.abs(b.y - a.y) >= Math.abs(b.z - a.z) ? 1 : 2;
        }
        Direction face = switch (axis) {
            case 0 -> b.x > a.x ? Direction.WEST : Direction.EAST;
            case 1 -> b.y > a.y ? Direction.DOWN : Direction.UP;
            default -> b.z > a.z ? Direction.NORTH : Direction.SOUTH;
        };
        // Always passes inside as false, even when a starts in the box; Minecraft's VoxelShape
        // clip reports true there.
        return new BlockHitResult(lerp(a, b, hit[0]), face, pos, false);
    }

    /** Slab test: {fraction along a->b, axis entered (0 x, 1 y, 2 z; -1 when a is inside)} or null when missed. */
    private double[] entry(Vec3 a, Vec3 b) {
        double[] lo = {minX, minY, minZ}, hi = {maxX, maxY, maxZ}, s = {a.x, a.y, a.z}, d = {b.x - a.x, b.y - a.y, b.z - a.z};
        double tMin = 0, tMax = 1;
        int axis = -1;
        for (int i = 0; i < 3; i++) {
            if (Math.abs(d[i]) < 1.0E-12) {
                if (s[i] < lo[i] || s[i] > hi[i]) return null;
                continue;
            }
            double t1 = (lo[i] - s[i]) / d[i], t2 = (hi[i] - s[i]) / d[i];
            double near = Math.min(t1, t2), far = Math.max(t1, t2);
            if (near > tMin) { tMin = near; axis = i; }
            tMax = Math.min(tMax, far);
            if (tMin > tMax) return null;
        }
        return new double[]{tMin, axis};
    }

    private static Vec3 lerp(Vec3 a, Vec3 b, double t) {
        return new Vec3(a.x + (b.x - a.x) * t, a.y + (b.y - a.y) * t, a.z + (b.z - a.z) * t);
    }

    @Override public String toString() { return "AABB[" + minX + ", " + minY + ", " + minZ + "] -> [" + maxX + ", " + maxY + ", " + maxZ + "]"; }
}
