// Stand-in for Minecraft 1.20.1's StairBlock, written for the Fentrium mod (not the real code).
package net.minecraft.world.level.block;

import java.util.function.Supplier;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

/** Stairs facing the way the placer looks; the shape of stairs is not modelled. */
public class StairBlock extends Block {
    /**
     * Ignores baseState, unlike Minecraft, whose stairs use it.
     */
    public StairBlock(Supplier<BlockState> baseState, Properties properties) {
        super(properties);
    }

    @Override protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) { builder.m_61104_(BlockStateProperties.f_61374_); }

    @Override public BlockState m_5573_(BlockPlaceContext context) {
        return m_49966_().m_61124_(BlockStateProperties.f_61374_, context.m_8125_());
    }

    @Override public BlockState m_6843_(BlockState state, Rotation rotation) {
        return state.m_61124_(BlockStateProperties.f_61374_, rotation.m_55954_(state.m_61143_(BlockStateProperties.f_61374_)));
    }
}
