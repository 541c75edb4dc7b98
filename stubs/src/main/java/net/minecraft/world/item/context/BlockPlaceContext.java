// Stand-in for Minecraft 1.20.1's BlockPlaceContext, written for the Fentrium mod (not the real code).
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;

/** Placing a block: the position is the block next to the clicked face (or the clicked block if it is air). */
public class BlockPlaceContext extends UseOnContext {
    private final BlockPos placePos;

    public BlockPlaceContext(UseOnContext ctx) {
        super(ctx.getLevel(), ctx.getPlayer(), ctx.getHand(), ctx.getItemInHand(), ctx.getClickedPos(), ctx.m_43719_());
        BlockPos clicked = ctx.getClickedPos();
        // Only air counts as replaceable here, unlike the real context.
        this.placePos = ctx.getLevel().m_8055_(clicked).m_60795_() ? clicked : clicked.m_121945_(ctx.m_43719_());
    }

    @Override
    public BlockPos getClickedPos() { return placePos; }
}
