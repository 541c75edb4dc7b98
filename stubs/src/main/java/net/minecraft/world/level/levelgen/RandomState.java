// Stand-in for Minecraft 1.20.1's RandomState, written for the Fentrium mod (not the real code).
package net.minecraft.world.level.levelgen;

/** Noise state of world generation; the stand-in's flat worlds need none. */
public class RandomState {
}
