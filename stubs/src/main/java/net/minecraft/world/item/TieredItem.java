// Stand-in for Minecraft 1.20.1's TieredItem, written for the Fentrium mod (not the real code).
package net.minecraft.world.item;

public class TieredItem extends Item {
    public TieredItem(Tier tier, Item.Properties properties) {
        super(properties.maxDamage == 0 ? properties.m_41503_(tier.m_6609_()) : properties);
    }
}
