// Stand-in for Minecraft 1.20.1's SwordItem, written for the Fentrium mod (not the real code).
package net.minecraft.world.item;

import net.minecraft.world.entity.LivingEntity;

public class SwordItem extends TieredItem {
    private final float attackDamage;

    public SwordItem(Tier tier, int attackDamage, float attackSpeed, Item.Properties properties) {
        super(tier, properties);
        this.attackDamage = attackDamage + tier.m_6631_();
    }

    /** getDamage: the weapon's bonus over the player's base attack damage (given damage + tier bonus). */
    public float m_43299_() { return attackDamage; }

    /**
     * Unlike the real sword, this loses no durability per hit.
     */
    @Override
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) { return true; }
}
