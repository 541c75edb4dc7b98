// Stand-in for Forge 47's ForgeSpawnEggItem, written for the Fentrium mod (not the real code).
package net.minecraftforge.common;

import java.util.function.Supplier;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

public class ForgeSpawnEggItem extends Item {
    private final Supplier<? extends EntityType<? extends Mob>> type;

    public ForgeSpawnEggItem(Supplier<? extends EntityType<? extends Mob>> type, int backgroundColor, int highlightColor, Item.Properties properties) {
        super(properties);
        this.type = type;
    }

    /** useOn: spawns the entity on the clicked face. */
    @Override
    public InteractionResult m_6225_(UseOnContext ctx) {
        Level level = ctx.getLevel();
        if (level.f_46443_) return InteractionResult.SUCCESS;
        // Always spawns at the centre of the block next to the clicked face; Minecraft's spawn egg
        // also sets the entity type of a clicked spawner instead of spawning.
        BlockPos pos = ctx.getClickedPos().m_121945_(ctx.m_43719_());
        Entity entity = type.get().m_20615_(level);
        if (entity == null) return InteractionResult.FAIL;
        Player player = ctx.getPlayer();
        float yaw = player != null ? player.m_146908_() + 180f : 0f;
        entity.m_7678_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5, yaw, 0f);
        level.m_7967_(entity);
        if (player == null || !player.m_7500_()) ctx.getItemInHand().m_41774_(1);
        return InteractionResult.CONSUME;
    }
}
