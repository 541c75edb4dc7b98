// Stand-in for Minecraft 1.20.1's Heightmap, written for the Fentrium mod (not the real code).
package net.minecraft.world.level.levelgen;

public class Heightmap {
    /** WORLD_SURFACE_WG counts any block but air; MOTION_BLOCKING_NO_LEAVES only solid ones. */
    public enum Types { WORLD_SURFACE_WG, MOTION_BLOCKING_NO_LEAVES }
}
