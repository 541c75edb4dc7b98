// Stand-in for Minecraft 1.20.1's FallingBlock, written for the Fentrium mod (not the real code).
package net.minecraft.world.level.block;

/** Sand-like block; in the stand-in it stays where it is placed (no falling-block entity). */
public class FallingBlock extends Block {
    public FallingBlock(Properties properties) { super(properties); }
}
