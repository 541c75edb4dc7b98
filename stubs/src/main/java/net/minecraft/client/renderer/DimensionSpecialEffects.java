// Stand-in for Minecraft's DimensionSpecialEffects, written for the Fentrium mod (not the real code).
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.phys.Vec3;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class DimensionSpecialEffects {
    /** Effects by id, filled by RegisterDimensionSpecialEffectsEvent. */
    public static final Map<ResourceLocation, DimensionSpecialEffects> EFFECTS = new LinkedHashMap<>();
    private final float cloudLevel;
    private final boolean hasGround, forceBrightLightmap, constantAmbientLight;
    private final SkyType skyType;

    public DimensionSpecialEffects(float cloudLevel, boolean hasGround, SkyType skyType, boolean forceBrightLightmap, boolean constantAmbientLight) {
        this.cloudLevel = cloudLevel; this.hasGround = hasGround; this.skyType = skyType;
        this.forceBrightLightmap = forceBrightLightmap; this.constantAmbientLight = constantAmbientLight;
    }

    public abstract Vec3 m_5927_(Vec3 fogColor, float brightness);
    public abstract boolean m_5781_(int x, int z);

    public String toString() {
        return getClass().getSimpleName() + "[clouds=" + cloudLevel + ", ground=" + hasGround + ", sky=" + skyType
                + ", brightLightmap=" + forceBrightLightmap + ", constantAmbient=" + constantAmbientLight + "]";
    }

    public enum SkyType { NONE }
}
