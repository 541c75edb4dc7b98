// Stand-in for Minecraft 1.20.1's TooltipFlag, written for the Fentrium mod (not the real code).
package net.minecraft.world.item;

public interface TooltipFlag {
}
