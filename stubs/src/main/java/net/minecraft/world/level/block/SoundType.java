// Stand-in for Minecraft 1.20.1's SoundType, written for the Fentrium mod (not the real code).
package net.minecraft.world.level.block;

/** The sound group of a block; here only its name. */
public record SoundType(String name) {
    public static final SoundType f_56743_ = new SoundType("metal");
    public static final SoundType f_56746_ = new SoundType("sand");
    public static final SoundType COPPER = new SoundType("copper");
}
