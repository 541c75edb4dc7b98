// Stand-in for Minecraft 1.20.1's EntityBlock, written for the Fentrium mod (not the real code).
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public interface EntityBlock {
    /** newBlockEntity: made when the block is placed in a level. */
    BlockEntity m_142194_(BlockPos pos, BlockState state);

    /** getTicker: what the level runs each tick for the block entity (null: nothing). */
    default <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) { return null; }
}
