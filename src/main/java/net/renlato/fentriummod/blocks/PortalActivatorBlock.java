/*
 * Block that, when used with a mechanical gear on the server, looks for a 5 by 5 frame ring two
 * blocks ahead and one block up in each horizontal direction. On the first match it marks itself
 * ACTIVATED, spends one gear unless m_7500_ is true, plays a sound and fills the 3 by 3 inside
 * with portal blocks. detectPortalDirection and activatePortal work out the frame centre the same
 * way and both call isFrameIntact, so their offsets must stay in step.
 */
package net.renlato.fentriummod.blocks;

import net.renlato.fentriummod.registry.ModBlocks;
import net.renlato.fentriummod.registry.ModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.NotNull;

public class PortalActivatorBlock extends Block {

    public static final BooleanProperty ACTIVATED = BooleanProperty.m_61465_("activated");

    public PortalActivatorBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // New placements start with ACTIVATED false. This depends on m_7926_ declaring the
        // property, otherwise the state would not carry it.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(ACTIVATED, false));
    }

    @Override
    public @NotNull InteractionResult m_6227_(@NotNull BlockState state, Level world, @NotNull BlockPos pos, @NotNull Player player, @NotNull InteractionHand hand, @NotNull BlockHitResult hit) {
        // The client side reports success without any checks, and the ServerLevel casts below
        // depend on this early return.
        if (world.f_46443_) return InteractionResult.SUCCESS;

        ItemStack heldItem = player.m_21120_(hand);
        if (!heldItem.m_150930_(ModItems.MECHANICAL_GEAR.get())) return InteractionResult.PASS;
        // Activation happens once: nothing in this class sets the flag back to false, so later
        // gear uses pass.
        if (state.m_61143_(ACTIVATED)) return InteractionResult.PASS;

        Direction facing = detectPortalDirection((ServerLevel) world, pos);
        if (facing == null) {
            player.m_5661_(Component.m_237113_("Рамка не найдена!"), true);
            return InteractionResult.FAIL;
        }

        // The state is set before activatePortal runs, so the activator stays ACTIVATED even if
        // that method returns early on a failed frame check.
        world.m_7731_(pos, state.m_61124_(ACTIVATED, true), 3);
        if (!player.m_7500_()) heldItem.m_41774_(1);

        world.m_5594_(null, pos, SoundEvents.f_11669_, SoundSource.BLOCKS, 1f, 1f);

        activatePortal((ServerLevel) world, pos, facing);
        return InteractionResult.CONSUME;
    }

    private void activatePortal(ServerLevel world, BlockPos activatorPos, Direction facing) {
        // Example: an activator at (0, 64, 0) facing EAST gives a centre of (2, 65, 0), the same
        // centre that detectPortalDirection tested.
        BlockPos portalCenter = activatorPos.m_5484_(facing, 2).m_6630_(1); // сдвиг вперёд + вверх

        if (!isFrameIntact(world, portalCenter, facing)) {
            System.out.println("Рамка не найдена в направлении: " + facing);
            return;
        }

        // Covers nine positions, with y and offset each running from -1 to 1, which is the inside
        // of the ring that isFrameIntact checked. In the EAST example this is x 2, y 64 to 66, z
        // -1 to 1.
        for (int y = -1; y <= 1; y++) {
            for (int offset = -1; offset <= 1; offset++) {
                BlockPos portalBlockPos;

                if (facing.m_122434_() == Direction.Axis.X) {
                    portalBlockPos = portalCenter.m_7918_(0, y, offset);
                } else {
                    portalBlockPos = portalCenter.m_7918_(offset, y, 0);
                }

                // Whatever occupies the inside is overwritten, since isFrameIntact never inspects
                // those positions.
                world.m_7731_(portalBlockPos, ModBlocks.MECHANORIUM_PORTAL_BLOCK.get().m_49966_(), 3);
            }
        }
    }

    private boolean isFrameIntact(ServerLevel world, BlockPos portalCenter, Direction facing) {
        for (int y = -2; y <= 2; y++) {
            for (int offset = -2; offset <= 2; offset++) {
                // Of the 25 positions, only the 16 on the border, corners included, are tested.
                boolean isEdge = Math.abs(offset) == 2 || Math.abs(y) == 2;

                BlockPos checkPos;
                if (facing.m_122434_() == Direction.Axis.X) {
                    // Восток/запад — рамка вытянута вдоль оси Z
                    checkPos = portalCenter.m_7918_(0, y, offset);
                } else {
                    // Север/юг — рамка вытянута вдоль оси X
                    checkPos = portalCenter.m_7918_(offset, y, 0);
                }

                if (isEdge && !world.m_8055_(checkPos).m_60713_(Blocks.f_152504_)) {
                    return false;
                }
            }
        }
        return true;
    }

    private Direction detectPortalDirection(ServerLevel world, BlockPos activatorPos) {
        // The first direction in HORIZONTAL iteration order whose frame is intact wins. A null
        // result means none was found, and the caller then shows the message and returns FAIL.
        for (Direction dir : Direction.Plane.HORIZONTAL) {
            BlockPos portalCenter = activatorPos.m_5484_(dir, 2).m_6630_(1);
            if (isFrameIntact(world, portalCenter, dir)) {
                return dir;
            }
        }
        return null;
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(ACTIVATED);
    }

    public boolean hasPostProcess(BlockState state, BlockGetter level, BlockPos pos) {
        return true;
    }
    public boolean emissiveRendering(BlockState state, BlockGetter level, BlockPos pos) {
        return true;
    }

    @Override
    public @NotNull VoxelShape m_5940_(@NotNull BlockState state, @NotNull BlockGetter world, @NotNull BlockPos pos, @NotNull CollisionContext context) {
            return m_49796_(0, 0, 0, 16, 16, 16); // полный блок
    }
}
