// Stand-in for Minecraft 1.20.1's EntityType, written for the Fentrium mod (not the real code).
package net.minecraft.world.entity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class EntityType<T extends Entity> {
    public interface EntityFactory<T extends Entity> { T m_20721_(EntityType<T> type, Level level); }

    private final EntityFactory<T> factory;
    final float width, height;
    final int trackingRange;
    private final String name;

    private EntityType(EntityFactory<T> factory, float width, float height, int trackingRange, String name) {
        this.factory = factory; this.width = width; this.height = height;
        this.trackingRange = trackingRange; this.name = name;
    }

    public T m_20615_(Level level) { return factory.m_20721_(this, level); }
    public String m_20675_() { return "entity." + toString().replace(':', '.'); }
    /** The registry key ("fentriummod:guard_of_light"), or minecraft:<build name> for the stand-in's own types. */
    public String toString() {
        ResourceLocation key = ForgeRegistries.ENTITY_TYPES.getKey(this);
        return key != null ? key.toString() : "minecraft:" + name;
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private float width = 0.6F, height = 1.8F;
        private int trackingRange = 5;

        private Builder(EntityFactory<T> factory) { this.factory = factory; }

        /**
         * The category argument is dropped; the game's builder keeps it as the type's MobCategory.
         */
        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) { return new Builder<>(factory); }
        public Builder<T> m_20699_(float width, float height) { this.width = width; this.height = height; return this; }
        public Builder<T> m_20702_(int range) { trackingRange = range; return this; }
        /**
         * Ignored here; the game stores it as the type's update interval.
         */
        public Builder<T> m_20717_(int interval) { return this; }
        public EntityType<T> m_20712_(String name) { return new EntityType<>(factory, width, height, trackingRange, name); }
    }
}
