// Stand-in for Forge's ForgeRegistry, written for the Fentrium mod (not the real code).
package net.minecraftforge.registries;

import java.util.*;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/** Names to values in registration order, and back. */
public class ForgeRegistry<V> implements IForgeRegistry<V> {
    private final ResourceKey<Registry<V>> key;
    /**
     * Unlike Forge's ForgeRegistry, this stub gives entries no integer ids and has no lock or
     * freeze, so register is accepted at any time.
     */
    private final Map<ResourceLocation, V> byName = new LinkedHashMap<>();
    private final Map<V, ResourceLocation> names = new IdentityHashMap<>();

    ForgeRegistry(ResourceKey<Registry<V>> key) { this.key = key; }

    @Override
    public void register(ResourceLocation name, V value) {
        if (byName.containsKey(name)) throw new IllegalArgumentException("Duplicate registration " + name + " in " + key.m_135782_());
        if (names.containsKey(value)) throw new IllegalArgumentException("Value registered twice: " + name + " and " + names.get(value));
        byName.put(name, value);
        names.put(value, name);
    }

    @Override public V getValue(ResourceLocation name) { return byName.get(name); }
    @Override public ResourceLocation getKey(V value) { return names.get(value); }
    @Override public boolean containsKey(ResourceLocation name) { return byName.containsKey(name); }
    @Override public Collection<V> getValues() { return Collections.unmodifiableCollection(byName.values()); }
}
