// Stand-in for Minecraft 1.20.1's DoorBlock, written for the Fentrium mod (not the real code).
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/** A one-block door: facing, open, powered. An open door lets entities through. */
public class DoorBlock extends Block {
    public static final DirectionProperty f_52726_ = BlockStateProperties.f_61374_;
    public static final BooleanProperty f_52727_ = BlockStateProperties.OPEN;
    public static final BooleanProperty f_52729_ = BlockStateProperties.POWERED;

    public DoorBlock(Properties properties, BlockSetType type) {
        super(properties);
        m_49959_(f_49792_.m_61090_().m_61124_(f_52726_, net.minecraft.core.Direction.NORTH).m_61124_(f_52727_, false).m_61124_(f_52729_, false));
    }

    /**
     * Only facing, open and powered exist here; Minecraft's doors are two blocks tall and also
     * carry half and hinge properties.
     */
    @Override protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) { builder.m_61104_(f_52726_, f_52727_, f_52729_); }

    @Override public BlockState m_5573_(BlockPlaceContext context) { return m_49966_().m_61124_(f_52726_, context.m_8125_()); }

    /**
     * An open door here has no collision at all, and a closed one collides as a full cube;
     * Minecraft's doors collide as a thin panel whether open or shut.
     */
    @Override public VoxelShape m_5939_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return state.m_61143_(f_52727_) ? Shapes.m_83040_() : super.m_5939_(state, level, pos, context);
    }

    /** setOpen */
    public void m_153165_(Entity entity, Level level, BlockState state, BlockPos pos, boolean open) {
        // Only sets the block with flags 10; Minecraft's setOpen also plays the door sound and
        // sends a game event.
        if (state.m_60713_(this) && state.m_61143_(f_52727_) != open) level.m_7731_(pos, state.m_61124_(f_52727_, open), 10);
    }
}
