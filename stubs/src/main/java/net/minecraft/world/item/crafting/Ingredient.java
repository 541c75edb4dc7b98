// Stand-in for Minecraft 1.20.1's Ingredient, written for the Fentrium mod (not the real code).
package net.minecraft.world.item.crafting;

public class Ingredient {
    private static final Ingredient EMPTY = new Ingredient();

    /** The ingredient that no item matches. */
    public static Ingredient m_151265_() { return EMPTY; }
}
