// Stand-in for Minecraft 1.20.1's BlockSetType, written for the Fentrium mod (not the real code).
package net.minecraft.world.level.block.state.properties;

/** A family of doors/buttons (iron, oak, ...); here just its name. */
public record BlockSetType(String name) {
    public static final BlockSetType f_271132_ = new BlockSetType("iron");
}
