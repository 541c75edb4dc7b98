// Stand-in for Minecraft 1.20.1's MobCategory, written for the Fentrium mod (not the real code).
package net.minecraft.world.entity;

/**
 * Minecraft has more categories than these two.
 */
public enum MobCategory { MONSTER, MISC }
