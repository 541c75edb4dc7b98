// Stand-in for Minecraft 1.20.1's Rotation, written for the Fentrium mod (not the real code).
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;

public enum Rotation {
    NONE, CLOCKWISE_90, CLOCKWISE_180, COUNTERCLOCKWISE_90;

    /** rotate: turn a direction around the vertical axis. */
    public Direction m_55954_(Direction d) {
        for (int i = 0; i < ordinal(); i++) d = d.clockWise();
        return d;
    }
}
