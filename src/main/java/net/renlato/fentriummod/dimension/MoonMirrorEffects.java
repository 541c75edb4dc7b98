/*
 * Sets the client visuals for the moon mirror dimension. The cloud level is NaN and the sky type
 * is SkyType.NONE, so no built-in sky is drawn. Fog colour passes through unchanged, and m_5781_
 * returns false for every column.
 */
package net.renlato.fentriummod.dimension;

import net.minecraft.client.renderer.DimensionSpecialEffects;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;

public class MoonMirrorEffects extends DimensionSpecialEffects {

    public MoonMirrorEffects() {
        super(
                Float.NaN,
                true,
                SkyType.NONE,
                false,
                false
        );
    }

    @Override
    public @NotNull Vec3 m_5927_(@NotNull Vec3 fogColor, float brightness) {
        return fogColor;
    }

    @Override
    public boolean m_5781_(int x, int z) {
        return false;
    }
}
