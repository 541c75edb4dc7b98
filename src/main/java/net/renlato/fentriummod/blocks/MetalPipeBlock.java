/*
 * Pillar-like block with one AXIS property. The default is Y, placement takes the axis of the
 * clicked face, and rotation and mirroring keep the value consistent under structure transforms.
 */
package net.renlato.fentriummod.blocks;

import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.EnumProperty;

import org.jetbrains.annotations.NotNull;

public class MetalPipeBlock extends Block {

    public static final EnumProperty<Direction.Axis> AXIS = BlockStateProperties.f_61365_;

    public MetalPipeBlock(BlockBehaviour.Properties properties) {
        super(properties);
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(AXIS, Direction.Axis.Y)); // estado padrão vertical
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(AXIS);
    }

    public BlockState m_5573_(BlockPlaceContext context) {
        // The axis comes from the clicked face's direction, so placing against the side of a block
        // gives X or Z, and placing against its top or bottom gives Y.
        return this.m_49966_().m_61124_(AXIS, context.m_43719_().m_122434_());
    }

    @Override
    public @NotNull BlockState m_6843_(BlockState state, @NotNull Rotation rotation) {
        return state.m_61124_(AXIS, this.rotateAxis(state.m_61143_(AXIS), rotation));
    }

    /**
     * A quarter turn in either direction swaps X and Z and leaves Y as it is. CLOCKWISE_180
     * reaches the default branch and keeps the axis, and NONE returns early with the same result.
     */
    private Direction.Axis rotateAxis(Direction.Axis original, Rotation rotation) {
        if (rotation == Rotation.NONE) return original;

        return switch (rotation) {
            case CLOCKWISE_90, COUNTERCLOCKWISE_90 -> original == Direction.Axis.X ? Direction.Axis.Z : original == Direction.Axis.Z ? Direction.Axis.X : original;
            default -> original;
        };
    }

    public @NotNull BlockState m_6943_(BlockState state, Mirror mirror) {
        // The axis is turned into its POSITIVE direction so the mirror can map it to a Rotation,
        // which m_60717_ then applies through m_6843_ above.
        return state.m_60717_(mirror.m_54846_(Direction.m_122387_(state.m_61143_(AXIS), Direction.AxisDirection.POSITIVE)));
    }
}
