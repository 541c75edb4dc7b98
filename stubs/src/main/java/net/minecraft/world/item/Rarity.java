// Stand-in for Minecraft 1.20.1's Rarity, written for the Fentrium mod (not the real code).
package net.minecraft.world.item;

/**
 * The real enum also has COMMON, the default rarity.
 */
public enum Rarity { UNCOMMON, RARE, EPIC }
