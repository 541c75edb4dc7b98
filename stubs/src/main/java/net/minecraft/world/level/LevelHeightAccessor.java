// Stand-in for Minecraft 1.20.1's LevelHeightAccessor, written for the Fentrium mod (not the real code).
package net.minecraft.world.level;

public interface LevelHeightAccessor {
    /** getMinBuildHeight */
    int m_141937_();
    /** getMaxBuildHeight (exclusive) */
    int m_151558_();
}
