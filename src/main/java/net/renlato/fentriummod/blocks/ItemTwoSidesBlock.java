/*
 * Block that keeps at most one item in a TwoSidesBlockEntity. It follows the same put, extract and
 * tick rules as CrushedMoonStoneBlock: one item goes in from a non-empty hand, an empty hand
 * starts extraction, and the ticker calls the entity's tickClient or tickServer depending on
 * level.f_46443_. It adds rotation and mirroring, so FACING follows structure transforms as well
 * as placement.
 */
package net.renlato.fentriummod.blocks;

import net.renlato.fentriummod.blocks.block_entity.TwoSidesBlockEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.NotNull;

public class ItemTwoSidesBlock extends Block implements EntityBlock {
    public static final DirectionProperty FACING = BlockStateProperties.f_61374_;

    public ItemTwoSidesBlock(BlockBehaviour.Properties props) {
        super(props);
        // Default state is FACING NORTH; placement overrides it through m_5573_.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH));
    }

    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(@NotNull Level level, @NotNull BlockState state, @NotNull BlockEntityType<T> type) {
        // Chosen once per ticker request; each lambda checks the entity class before calling it,
        // so another entity type at the position is ignored.
        return level.f_46443_
               ? (lvl, pos, st, be) -> {if (be instanceof TwoSidesBlockEntity twoSides) twoSides.tickClient();}
               : (lvl, pos, st, be) -> {if (be instanceof TwoSidesBlockEntity twoSides) twoSides.tickServer();};
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {builder.m_61104_(FACING);}

    @Override
    public BlockEntity m_142194_(@NotNull BlockPos pos, @NotNull BlockState state) {
        return new TwoSidesBlockEntity(pos, state);
    }

    @Override
    public @NotNull InteractionResult m_6227_(@NotNull BlockState state, Level level, @NotNull BlockPos pos, @NotNull Player player, @NotNull InteractionHand hand, @NotNull BlockHitResult hit) {
        // When level.f_46443_ is true it reports SUCCESS without reading the entity, so the stored
        // item only changes when the flag is false.
        if (level.f_46443_) return InteractionResult.SUCCESS;
        BlockEntity be = level.m_7702_(pos);
        // A missing entity or one of another class yields PASS.
        if (!(be instanceof TwoSidesBlockEntity twoSides)) return InteractionResult.PASS;
        ItemStack held = player.m_21120_(hand);

        // Put item
        if (!held.m_41619_() && twoSides.getItem().m_41619_()) {
            // A single unit, m_255036_(1), is stored before m_41774_(1) is applied to the held
            // stack. The entity is only filled when empty, so a held stack is never merged into an
            // existing item.
            twoSides.setItem(held.m_255036_(1));
            held.m_41774_(1);
            // These run after setItem so the updated item is what they see; m_7260_ receives
            // identical old and new state with flag 3.
            twoSides.m_6596_();
            level.m_7260_(pos, state, state, 3);
            return InteractionResult.CONSUME;
        }

        // Start extract
        if (held.m_41619_() && !twoSides.getItem().m_41619_() && !twoSides.isExtracting()) {
            // Needs an empty hand, a stored item and no running extraction; a repeated use
            // mid-extraction reaches the final PASS instead.
            twoSides.startExtract(player);
            return InteractionResult.CONSUME;
        }

        return InteractionResult.PASS;
    }

    @Override
    public float m_5880_(@NotNull BlockState state, @NotNull Player player, @NotNull BlockGetter level, @NotNull BlockPos pos) {
        BlockEntity be = level.m_7702_(pos);
        // While an item is stored it returns 0f for any player; otherwise the inherited Block
        // value applies.
        if (be instanceof TwoSidesBlockEntity twoSides && !twoSides.getItem().m_41619_())
            return 0f;
        return super.m_5880_(state, player, level, pos);
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext ctx)
    {
        // FACING is m_122424_() of the context's m_8125_() direction, not that direction
        // unchanged.
        return this.m_49966_().m_61124_(
                FACING,
                ctx.m_8125_().m_122424_()
        );
    }

    @Override
    public @NotNull BlockState m_6843_(BlockState state, Rotation rotation) {
        // The rotation is applied to the current FACING value and the result replaces it; other
        // properties are kept.
        return state.m_61124_(FACING, rotation.m_55954_(state.m_61143_(FACING)));
    }

    @Override
    public @NotNull BlockState m_6943_(BlockState state, Mirror mirror) {
        // The mirror maps FACING to a Rotation, which is applied back to the state through
        // m_60717_.
        return state.m_60717_(mirror.m_54846_(state.m_61143_(FACING)));
    }
}
