/*
 * The four ammo variants that an AmmoItem can carry.
 */
package net.renlato.fentriummod.item;

public enum AmmoType {
    NORMAL,
    FIRE,
    POISON,
    FROZEN
}
