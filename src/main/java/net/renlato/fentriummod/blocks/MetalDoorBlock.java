/*
 * Door block whose properties are fixed in its no-argument constructor. Its use handler passes
 * when the state's f_52729_ property is true. Otherwise, when level.f_46443_ is false, it flips
 * the f_52727_ property through m_153165_ and plays one of two sounds that match the new value.
 */
package net.renlato.fentriummod.blocks;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.NotNull;

public class MetalDoorBlock extends DoorBlock {
    public MetalDoorBlock() {
        // Each instance gets the same property chain and BlockSetType, so all metal doors created
        // here behave alike.
        super(BlockBehaviour.Properties.m_284310_()
                .m_284180_(MapColor.f_283877_)
                .m_60913_(5.0F, 6.0F)
                .m_60918_(SoundType.f_56743_)
                .m_60955_()
                .m_60999_(), BlockSetType.f_271132_);
    }
    @Override
    public @NotNull InteractionResult m_6227_(
            @NotNull BlockState state,
            @NotNull Level level,
            @NotNull BlockPos pos,
            @NotNull Player player,
            @NotNull InteractionHand hand,
            @NotNull BlockHitResult hit
    ) {
        // A true f_52729_ stops the use here, before the state or sound is touched.
        if (state.m_61143_(DoorBlock.f_52729_)) {
            return InteractionResult.PASS;
        }

        if (!level.f_46443_) {
            // The new value is the inverse of the current f_52727_, and it is computed once so the
            // state change and the chosen sound agree.
            boolean newOpen = !state.m_61143_(DoorBlock.f_52727_);

            m_153165_(player, level, state, pos, newOpen);

            // f_12056_ is used when newOpen is true and f_12055_ when it is false.
            SoundEvent openSound = newOpen
                                   ? SoundEvents.f_12056_
                                   : SoundEvents.f_12055_;

            level.m_5594_(null, pos, openSound, SoundSource.BLOCKS, 1.0F, 1.0F);
        }

        // The result depends only on level.f_46443_, so both values of that flag report the use
        // through m_19078_.
        return InteractionResult.m_19078_(level.f_46443_);
    }
}
