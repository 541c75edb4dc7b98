// Stand-in for Minecraft 1.20.1's BlockHitResult, written for the Fentrium mod (not the real code).
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

public class BlockHitResult extends HitResult {
    private final boolean miss;

    public BlockHitResult(Vec3 location, Direction direction, BlockPos pos, boolean inside) {
        // Drops direction, pos and inside, which Minecraft keeps.
        this(false, location);
    }
    private BlockHitResult(boolean miss, Vec3 location) {
        super(location);
        this.miss = miss;
    }

    public static BlockHitResult miss(Vec3 location, Direction direction, BlockPos pos) {
        return new BlockHitResult(true, location);
    }

    @Override public Type m_6662_() { return miss ? Type.MISS : Type.BLOCK; }
}
