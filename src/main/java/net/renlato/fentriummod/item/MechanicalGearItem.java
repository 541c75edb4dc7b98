/*
 * A plain item built with m_41503_(0), m_41487_(16) and EPIC rarity.
 */
package net.renlato.fentriummod.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class MechanicalGearItem extends Item {
    public MechanicalGearItem() {
        super(new Properties().m_41503_(0).m_41487_(16).m_41497_(Rarity.EPIC));
    }
}
