/*
 * An Item that carries one AmmoType, fixed at construction and read back through getAmmoType; it
 * never changes afterwards.
 */
package net.renlato.fentriummod.item;

import net.minecraft.world.item.Item;

public class AmmoItem extends Item {
    private final AmmoType ammoType;

    public AmmoItem(Properties properties, AmmoType ammoType) {
        super(properties.m_41487_(64));
        this.ammoType = ammoType;
    }

    public AmmoType getAmmoType() {
        return ammoType;
    }
}
