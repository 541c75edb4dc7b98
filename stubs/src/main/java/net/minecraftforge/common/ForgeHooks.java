// Stand-in for Forge's ForgeHooks, written for the Fentrium mod (not the real code).
package net.minecraftforge.common;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;

public class ForgeHooks {
    /**
     * Handed out writable; Forge's view is unmodifiable.
     */
    private static final Map<EntityType<? extends LivingEntity>, AttributeSupplier> ATTRIBUTES = new HashMap<>();

    /** Attributes given by EntityAttributeCreationEvent, per entity type (read when a living entity is built). */
    public static Map<EntityType<? extends LivingEntity>, AttributeSupplier> getAttributesView() { return ATTRIBUTES; }
}
