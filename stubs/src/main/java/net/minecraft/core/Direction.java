// Stand-in for Minecraft 1.20.1's Direction, written for the Fentrium mod (not the real code).
package net.minecraft.core;

import java.util.Iterator;
import java.util.List;

public enum Direction {
    DOWN(0, -1, 0), UP(0, 1, 0), NORTH(0, 0, -1), SOUTH(0, 0, 1), WEST(-1, 0, 0), EAST(1, 0, 0);

    public final int stepX, stepY, stepZ;

    Direction(int x, int y, int z) { stepX = x; stepY = y; stepZ = z; }

    public Direction m_122424_() {
        return switch (this) { case DOWN -> UP; case UP -> DOWN; case NORTH -> SOUTH; case SOUTH -> NORTH; case WEST -> EAST; case EAST -> WEST; };
    }

    public Axis m_122434_() { return stepX != 0 ? Axis.X : stepY != 0 ? Axis.Y : Axis.Z; }

    public AxisDirection axisDirection() { return stepX + stepY + stepZ > 0 ? AxisDirection.POSITIVE : AxisDirection.NEGATIVE; }

    public static Direction m_122387_(Axis axis, AxisDirection dir) {
        for (Direction d : values()) if (d.m_122434_() == axis && d.axisDirection() == dir) return d;
        throw new IllegalArgumentException("No such direction: " + axis + " " + dir);
    }

    /** Turned a quarter clockwise around the vertical axis (seen from above); vertical ones stay. */
    public Direction clockWise() {
        // This differs from Minecraft's getClockWise, which throws IllegalStateException for UP
        // and DOWN.
        return switch (this) { case NORTH -> EAST; case EAST -> SOUTH; case SOUTH -> WEST; case WEST -> NORTH; default -> this; };
    }

    @Override public String toString() { return name().toLowerCase(); }

    public enum Axis {
        X, Y, Z;
        @Override public String toString() { return name().toLowerCase(); }
    }

    public enum AxisDirection { POSITIVE, NEGATIVE }

    /**
     * Only HORIZONTAL is defined here; Minecraft's Plane also has VERTICAL, holding UP and DOWN.
     */
    public enum Plane implements Iterable<Direction> {
        HORIZONTAL(List.of(NORTH, EAST, SOUTH, WEST));

        private final List<Direction> faces;
        Plane(List<Direction> faces) { this.faces = faces; }
        @Override public Iterator<Direction> iterator() { return faces.iterator(); }
    }
}
