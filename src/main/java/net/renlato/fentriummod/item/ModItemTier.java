/*
 * Supplies the tool tier for Fentrium weapons. The single constant stores five constructor values,
 * and each Tier override hands one of them back unchanged. The repair ingredient comes from
 * Ingredient.m_151265_().
 */
package net.renlato.fentriummod.item;

import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

// уровень материала оружия из фентриума
public enum ModItemTier implements Tier {
    /**
     * The arguments in constructor order are level 4, uses 2000, speed 9.0, attack damage bonus
     * 4.0 and enchantment value 15. They come back from m_6604_, m_6609_, m_6624_, m_6631_ and
     * m_6601_ respectively.
     */
    FENTRIUM(4, 2000, 9.0f, 4.0f, 15);

    private final int level;
    private final int uses;
    private final float speed;
    private final float attackDamageBonus;
    private final int enchantmentValue;

    ModItemTier(int level, int uses, float speed, float attackDamageBonus, int enchantmentValue) {
        this.level = level;
        this.uses = uses;
        this.speed = speed;
        this.attackDamageBonus = attackDamageBonus;
        this.enchantmentValue = enchantmentValue;
    }

    @Override
    public int m_6609_() {
        return uses;
    }

    @Override
    public float m_6624_() {
        return speed;
    }

    @Override
    public float m_6631_() {
        return attackDamageBonus;
    }

    @Override
    public int m_6604_() {
        return level;
    }

    @Override
    public int m_6601_() {
        return enchantmentValue;
    }

    // у мода нет предмета из фентриума для починки
    @Override
    public Ingredient m_6282_() {
        return Ingredient.m_151265_();
    }
}
