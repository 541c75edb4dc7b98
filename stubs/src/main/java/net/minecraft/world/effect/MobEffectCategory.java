// Stand-in for Minecraft 1.20.1's MobEffectCategory, written for the Fentrium mod (not the real code).
package net.minecraft.world.effect;

/**
 * Vanilla also has NEUTRAL.
 */
public enum MobEffectCategory { BENEFICIAL, HARMFUL }
