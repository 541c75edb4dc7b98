// Stand-in for Minecraft 1.20.1's InteractionHand, written for the Fentrium mod (not the real code).
package net.minecraft.world;

public enum InteractionHand { MAIN_HAND, OFF_HAND }
