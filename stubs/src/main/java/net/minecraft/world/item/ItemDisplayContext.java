// Stand-in for Minecraft 1.20.1's ItemDisplayContext, written for the Fentrium mod (not the real code).
package net.minecraft.world.item;

public enum ItemDisplayContext { FIRST_PERSON_RIGHT_HAND, GROUND }
