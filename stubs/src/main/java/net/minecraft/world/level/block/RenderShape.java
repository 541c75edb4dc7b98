// Stand-in for Minecraft 1.20.1's RenderShape, written for the Fentrium mod (not the real code).
package net.minecraft.world.level.block;

/**
 * There is no ENTITYBLOCK_ANIMATED constant here, unlike Minecraft.
 */
public enum RenderShape { INVISIBLE, MODEL }
