// Stand-in for Minecraft 1.20.1's BlockStateProperties, written for the Fentrium mod (not the real code).
package net.minecraft.world.level.block.state.properties;

import java.util.List;
import net.minecraft.core.Direction;

public class BlockStateProperties {
    /** axis: x, y or z. */
    public static final EnumProperty<Direction.Axis> f_61365_ = EnumProperty.create("axis", List.of(Direction.Axis.values()));
    /** facing: the four horizontal directions. */
    public static final DirectionProperty f_61374_ = new DirectionProperty("facing",
            List.of(Direction.NORTH, Direction.SOUTH, Direction.WEST, Direction.EAST));
    public static final BooleanProperty OPEN = BooleanProperty.m_61465_("open");
    public static final BooleanProperty POWERED = BooleanProperty.m_61465_("powered");
}
