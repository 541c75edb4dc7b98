// Stand-in for Minecraft's DimensionSpecialEffects, written for the Fentrium mod (not the real code).
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.phys.Vec3;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class DimensionSpecialEffects {
    /** Effects by id, filled by RegisterDimensionSpecialEffectsEvent. */
    public static final Map<ResourceLocation, DimensionSpecialEffects> EFFECTS = new LinkedHashMap<>();
    final float cloudLevel;
    final SkyType skyType;

    /**
     * This drops three flags that Minecraft keeps.
     */
    public DimensionSpecialEffects(float cloudLevel, boolean hasGround, SkyType skyType, boolean forceBrightLightmap, boolean constantAmbientLight) {
        this.cloudLevel = cloudLevel; this.skyType = skyType;
    }

    public abstract Vec3 m_5927_(Vec3 fogColor, float brightness);
    public abstract boolean m_5781_(int x, int z);

    public enum SkyType { NONE }
}
