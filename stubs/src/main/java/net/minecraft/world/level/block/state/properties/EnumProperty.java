// Stand-in for Minecraft 1.20.1's EnumProperty, written for the Fentrium mod (not the real code).
package net.minecraft.world.level.block.state.properties;

import java.util.Collection;

public class EnumProperty<T extends Enum<T>> extends Property<T> {
    protected EnumProperty(String name, Collection<T> values) { super(name, values); }

    public static <T extends Enum<T>> EnumProperty<T> create(String name, Collection<T> values) {
        return new EnumProperty<>(name, values);
    }
}
