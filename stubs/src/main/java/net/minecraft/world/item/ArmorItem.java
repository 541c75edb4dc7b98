// Stand-in for Minecraft 1.20.1's ArmorItem, written for the Fentrium mod (not the real code).
package net.minecraft.world.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/**
 * Unlike vanilla, this item adds no armour or toughness attribute modifiers to its wearer.
 */
public class ArmorItem extends Item {
    public enum Type {
        HELMET(EquipmentSlot.HEAD), CHESTPLATE(EquipmentSlot.CHEST), LEGGINGS(EquipmentSlot.LEGS), BOOTS(EquipmentSlot.FEET);

        private final EquipmentSlot slot;

        Type(EquipmentSlot slot) { this.slot = slot; }

        /** getSlot */
        public EquipmentSlot m_266308_() { return slot; }
    }

    protected final ArmorMaterial material;
    protected final Type type;

    public ArmorItem(ArmorMaterial material, Type type, Item.Properties properties) {
        super(properties.maxDamage == 0 ? properties.m_41503_(material.m_266425_(type)) : properties);
        this.material = material;
        this.type = type;
    }

    /** use: puts the armour on, the piece worn before goes to the hand. */
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        // Vanilla fails when the held and worn stacks match, but this stub always swaps.
        ItemStack held = player.m_21120_(hand);
        EquipmentSlot slot = type.m_266308_();
        ItemStack worn = player.m_6844_(slot);
        player.m_8061_(slot, held.m_41777_());
        ItemStack back = worn.m_41619_() ? ItemStack.f_41583_ : worn;
        player.m_21008_(hand, back);
        if (!level.f_46443_) player.m_216990_(material.m_7344_());
        return InteractionResultHolder.m_19092_(back, level.f_46443_);
    }

    /** getDefense */
    public int m_40404_() { return material.m_7366_(type); }
}
