/*
 * Portal block whose entity-contact handler drives travel to the Mechanorium. For a server player
 * it marks a pending teleport through TeleportHandler. When the player is in
 * ModDimensions.OVERWORLD, it also stores this block's position in PortalLinkStorage and has
 * MechanoriumTeleporter generate a portal in the Mechanorium level. One shape method returns an
 * empty shape and the other two return a full cube.
 */
package net.renlato.fentriummod.blocks;

import net.renlato.fentriummod.TeleportHandler;
import net.renlato.fentriummod.dimension.MechanoriumTeleporter;
import net.renlato.fentriummod.dimension.PortalLinkStorage;
import net.renlato.fentriummod.registry.ModDimensions;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.NotNull;

public class MechanoriumPortalBlock extends Block {


    public MechanoriumPortalBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }



    @Override
    public void m_7892_(@NotNull BlockState state, @NotNull Level world, @NotNull BlockPos pos, @NotNull Entity entity) {
        // Returns at once when the level's f_46443_ flag is set, so the teleport bookkeeping below
        // runs on only one side.
        if (world.f_46443_) return;

        if (entity instanceof ServerPlayer player) {
            // The pending mark is set on every contact, in any dimension, before the overworld
            // check.
            TeleportHandler.markPending(player.m_20148_());
            if (player.m_9236_().m_46472_() == ModDimensions.OVERWORLD) {
                PortalLinkStorage.setLastPortal(player.m_20148_(), pos);
                // Runs on each contact while the player is in the overworld, right after the
                // position is stored. It is passed the level that the player's server returns for
                // ModDimensions.MECHANORIUM.
                MechanoriumTeleporter.generatePortal(player.m_20194_().m_129880_(ModDimensions.MECHANORIUM));
            }
        }
    }

    @Override
    public @NotNull VoxelShape m_5939_(@NotNull BlockState state, @NotNull BlockGetter world, @NotNull BlockPos pos, @NotNull CollisionContext context) {
        return Shapes.m_83040_(); // никакой оболочки для игрока
    }

    @Override
    public @NotNull VoxelShape m_5940_(@NotNull BlockState state, @NotNull BlockGetter world, @NotNull BlockPos pos, @NotNull CollisionContext context) {
        return m_49796_(0, 0, 0, 16, 16, 16);
    }

    public boolean hasPostProcess(BlockState state, BlockGetter world, BlockPos pos) {
        return true;
    }


    public boolean emissiveRendering(BlockState state, BlockGetter world, BlockPos pos) {
        return true;
    }

    @Override
    public @NotNull RenderShape m_7514_(@NotNull BlockState state) {
        return RenderShape.MODEL;
    }

    @Override
    public @NotNull VoxelShape m_5909_(@NotNull BlockState state, @NotNull BlockGetter world, @NotNull BlockPos pos, @NotNull CollisionContext context) {
        return Shapes.m_83144_();
    }




}
