// Stand-in for Minecraft 1.20.1's MapColor, written for the Fentrium mod (not the real code).
package net.minecraft.world.level.material;

/** A block's colour on maps (RGB). */
public record MapColor(int col) {
    public static final MapColor f_283761_ = new MapColor(0xF7E9A3);
    public static final MapColor f_283808_ = new MapColor(0x707070);
    public static final MapColor f_283877_ = new MapColor(0xA7A7A7);
    public static final MapColor STONE = new MapColor(0x707070);
    public static final MapColor COLOR_ORANGE = new MapColor(0xD87F33);
}
