/*
 * Describes the knight armour material, whose constant values are stored once and read back by the
 * ArmorMaterial overrides. Durability and protection for each armour piece are looked up by the
 * piece type's ordinal in two four-entry arrays. The equip sound is a fixed SoundEvents constant,
 * and the repair ingredient comes from Ingredient.m_151265_().
 */
package net.renlato.fentriummod.item.armor;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.crafting.Ingredient;

// материал брони рыцаря
public enum ModArmorMaterials implements ArmorMaterial {
    /**
     * The protection array is indexed like BASE_DURABILITY, so 3, 8, 6 and 3 go to the four types
     * in the order listed above m_266425_.
     */
    KNIGHT("fentriummod:knight", 33, new int[]{3, 8, 6, 3}, 15, 2.0f, 0.1f);

    private static final int[] BASE_DURABILITY = {11, 16, 15, 13};
    private final String name;
    private final int durabilityMultiplier;
    private final int[] protection;
    private final int enchantmentValue;
    private final float toughness;
    private final float knockbackResistance;

    ModArmorMaterials(String name, int durabilityMultiplier, int[] protection, int enchantmentValue,
                      float toughness, float knockbackResistance) {
        this.name = name;
        this.durabilityMultiplier = durabilityMultiplier;
        this.protection = protection;
        this.enchantmentValue = enchantmentValue;
        this.toughness = toughness;
        this.knockbackResistance = knockbackResistance;
    }

    // HELMET, CHESTPLATE, LEGGINGS, BOOTS
    @Override
    public int m_266425_(ArmorItem.Type type) {
        // Durability is base times multiplier. A chestplate (ordinal 1) gets 16 × 33 = 528 and a
        // helmet gets 11 × 33 = 363. An ordinal above 3 throws ArrayIndexOutOfBoundsException.
        return BASE_DURABILITY[type.ordinal()] * durabilityMultiplier;
    }

    @Override
    public int m_7366_(ArmorItem.Type type) {
        // Uses the same ordinal lookup as durability, so a chestplate returns 8. Both arrays must
        // keep four entries in the type's order.
        return protection[type.ordinal()];
    }

    @Override
    public int m_6646_() {
        return enchantmentValue;
    }

    @Override
    public SoundEvent m_7344_() {
        return SoundEvents.f_11676_;
    }

    @Override
    public String m_6082_() {
        return name;
    }

    @Override
    public float m_6651_() {
        return toughness;
    }

    @Override
    public float m_6649_() {
        return knockbackResistance;
    }

    // у мода нет материала рыцаря для починки
    @Override
    public Ingredient m_6230_() {
        return Ingredient.m_151265_();
    }
}
