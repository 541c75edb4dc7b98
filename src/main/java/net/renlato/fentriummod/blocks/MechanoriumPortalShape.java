/*
 * Checks and fills a 3x3 portal opening standing in a vertical plane. The constructor walks from a
 * start cell down, then sideways, through cells that pass isEmpty to find the bottom-left interior
 * cell. canCreatePortal tests a 5x5 square around the opening for a frame ring and an empty
 * interior. createPortal fills the interior only if that test passes. Every position is produced
 * by offsetByAxis from bottomLeft, so the axis given at construction fixes which horizontal
 * direction counts as right.
 */
package net.renlato.fentriummod.blocks;

import net.renlato.fentriummod.registry.ModBlocks;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class MechanoriumPortalShape {

    private final Level level;
    private final Direction.Axis axis;
    private final BlockPos bottomLeft;

    public MechanoriumPortalShape(Level level, BlockPos startPos, Direction.Axis axis) {
        this.level = level;
        this.axis = axis;
        this.bottomLeft = findBottomLeft(startPos);
    }

    private boolean isEmpty(BlockState state) {
        // An existing portal block counts as empty, so an already-lit opening still passes the
        // interior check.
        return state.m_60795_() || state.m_60713_(ModBlocks.MECHANORIUM_PORTAL_BLOCK.get());
    }

    public boolean isValidFrameBlock(BlockState state) {
        return state.m_60713_(Blocks.f_152504_);
    }

    public boolean canCreatePortal() {
        // Offsets -1 to 3 on both axes give 25 cells. The 16 cells with an offset of -1 or 3 form
        // the frame, corners included; the 9 cells with offsets 0 to 2 are the interior. For
        // example, x=0, y=3 is a top frame cell.
        for (int x = -1; x <= 3; x++) {
            for (int y = -1; y <= 3; y++) {
                BlockPos pos = offsetByAxis(bottomLeft, x, y);
                BlockState state = level.m_8055_(pos);

                if (x == -1 || x == 3 || y == -1 || y == 3) {
                    if (!isValidFrameBlock(state)) {
                        return false;
                    }
                } else {
                    if (!isEmpty(state)) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    public void createPortal() {
        if (!canCreatePortal()) {
            return;
        }

        // Offsets 0 to 2 cover exactly the 9 interior cells checked above; each gets the portal
        // block's default state with flag 18.
        for (int x = 0; x < 3; x++) {
            for (int y = 0; y < 3; y++) {
                BlockPos pos = offsetByAxis(bottomLeft, x, y);

                level.m_7731_(
                        pos,
                        ModBlocks.MECHANORIUM_PORTAL_BLOCK.get().m_49966_(),
                        18
                );
            }
        }
    }


    private BlockPos findBottomLeft(BlockPos start) {
        BlockPos.MutableBlockPos pos = start.m_122032_();

        // First descends while the cell below is empty, then steps left while the neighbour is
        // empty; both loops stop at the first cell that is not empty.
        while (isEmpty(level.m_8055_(pos.m_7495_())))
            pos.m_122173_(Direction.DOWN);

        // Left is the negative direction of the axis that offsetByAxis treats as right: z for axis
        // X (NORTH), x otherwise (WEST).
        Direction left = axis == Direction.Axis.X
                         ? Direction.NORTH
                         : Direction.WEST;

        while (isEmpty(level.m_8055_(pos.m_121945_(left))))
            pos.m_122173_(left);

        return pos.m_7949_();
    }

    private BlockPos offsetByAxis(BlockPos base, int right, int up) {
        if (axis == Direction.Axis.X) {
            // For axis X, right moves along z, so the frame lies in the z-y plane; axis X, right
            // 2, up 1 gives base plus (0, 1, 2). Any other axis moves along x instead.
            return base.m_7918_(0, up, right);
        } else {
            return base.m_7918_(right, up, 0);
        }
    }
}
