// Stand-in for Minecraft 1.20.1's ItemEntity, written for the Fentrium mod (not the real code).
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/** A dropped stack: falls, lands, is picked up by a player touching it, despawns after 5 minutes. */
public class ItemEntity extends Entity {
    public static final EntityType<ItemEntity> TYPE = EntityType.Builder.<ItemEntity>m_20704_(ItemEntity::new, MobCategory.MISC).m_20699_(0.25F, 0.25F).m_20712_("item");
    private ItemStack stack = ItemStack.f_41583_;
    public int pickupDelay;

    public ItemEntity(EntityType<? extends ItemEntity> type, Level level) { super(type, level); }
    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
        this(TYPE, level);
        m_6034_(x, y, z);
        this.stack = stack;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        Vec3 m = m_20184_();
        move(m.f_82479_, m.f_82480_, m.f_82481_);
        double f = onGround ? 0.6 * 0.98 : 0.98;
        m_20334_(m_20184_().f_82479_ * f, (m_20184_().f_82480_ - 0.04) * 0.98, m_20184_().f_82481_ * f);
        if (pickupDelay > 0) pickupDelay--;
        // Vanilla also merges nearby matching item entities, which this stub never does.
        if (level.f_46443_) return;
        if (pickupDelay == 0)
            for (Player p : level.m_6443_(Player.class, m_20191_().m_82400_(1.0), Player::m_6084_)) {
                p.m_150109_().m_36054_(stack);
                if (stack.m_41619_()) { m_146870_(); return; }
            }
        if (f_19797_ >= 6000) m_146870_();
    }
}
