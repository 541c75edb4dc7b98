// Stand-in for Minecraft 1.20.1's BlockState, written for the Fentrium mod (not the real code).
package net.minecraft.world.level.block.state;

import java.util.HashMap;
import java.util.Map;
import java.util.stream.Collectors;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.level.block.state.properties.Property;

/** Immutable: setting a value answers the (shared) state that has it. */
public class BlockState {
    private final StateDefinition<Block, BlockState> definition;
    private final Map<Property<?>, Comparable<?>> values;

    public BlockState(StateDefinition<Block, BlockState> definition, Map<Property<?>, Comparable<?>> values) {
        this.definition = definition; this.values = values;
    }

    public Block m_60734_() { return definition.getOwner(); }
    public boolean m_60713_(Block block) { return m_60734_() == block; }
    public boolean m_60795_() { return m_60734_().properties().isAir; }
    /** getProperties */
    public java.util.Collection<Property<?>> m_61147_() { return values.keySet(); }

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T m_61143_(Property<T> p) {
        Comparable<?> v = values.get(p);
        if (v == null) throw new IllegalArgumentException("Cannot get property " + p + " as it does not exist in " + m_60734_());
        return (T) v;
    }

    public <T extends Comparable<T>, V extends T> BlockState m_61124_(Property<T> p, V value) {
        if (!values.containsKey(p)) throw new IllegalArgumentException("Cannot set property " + p + " as it does not exist in " + m_60734_());
        if (!p.getPossibleValues().contains(value)) throw new IllegalArgumentException("Cannot set property " + p + " to " + value + " on " + m_60734_());
        Map<Property<?>, Comparable<?>> next = new HashMap<>(values);
        next.put(p, value);
        return definition.state(next);
    }

    /** rotate */
    public BlockState m_60717_(Rotation rotation) { return m_60734_().m_6843_(this, rotation); }

    /** Solid for entities: something to stand on or bump into (not air, not a block without collision). */
    public boolean isSolid(BlockGetter level, BlockPos pos) { return !m_60795_() && !m_60734_().m_5939_(this, level, pos, CollisionContext.EMPTY).isEmpty(); }

    @Override public String toString() {
        return m_60734_() + (values.isEmpty() ? "" : values.entrySet().stream()
                .map(e -> e.getKey().getName() + "=" + e.getValue()).collect(Collectors.joining(",", "[", "]")));
    }
}
