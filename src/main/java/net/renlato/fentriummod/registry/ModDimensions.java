/*
 * Holds ResourceKey<Level> constants for three dimensions in the fentriummod namespace, each built
 * with ResourceKey.m_135785_ from Registries.f_256858_ and a location; making a key only names a
 * level and does not create one.
 */
package net.renlato.fentriummod.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;

public class ModDimensions {
    public static final ResourceKey<Level> MECHANORIUM = ResourceKey.m_135785_(
            Registries.f_256858_,
            new ResourceLocation("fentriummod", "mechanorium")
    );

    public static final ResourceKey<Level> MOON_MIRROR = ResourceKey.m_135785_(
            Registries.f_256858_,
            new ResourceLocation("fentriummod", "moon_mirror")
    );

    public static final ResourceKey<Level> EDGE_OF_WORLD = ResourceKey.m_135785_(
            Registries.f_256858_,
            new ResourceLocation("fentriummod", "edge_of_world")
    );

    /**
     * Exposes the existing key Level.f_46428_ here, so callers can take every dimension key from
     * this one class.
     */
    public static final ResourceKey<Level> OVERWORLD = Level.f_46428_;
}
