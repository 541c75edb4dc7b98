// Stand-in for Minecraft 1.20.1's Mirror, written for the Fentrium mod (not the real code).
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;

public enum Mirror {
    /**
     * There is no NONE constant here, unlike Minecraft.
     */
    LEFT_RIGHT, FRONT_BACK;

    /** getRotation: the turn that mirrors a direction (a half turn for directions across the mirror plane). */
    public Rotation m_54846_(Direction d) {
        Direction.Axis flipped = this == LEFT_RIGHT ? Direction.Axis.Z : this == FRONT_BACK ? Direction.Axis.X : null;
        return d.m_122434_() == flipped ? Rotation.CLOCKWISE_180 : Rotation.NONE;
    }
}
