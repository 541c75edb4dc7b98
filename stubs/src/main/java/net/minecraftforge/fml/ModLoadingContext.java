// Stand-in for Forge's ModLoadingContext, written for the Fentrium mod (not the real code).
package net.minecraftforge.fml;

import java.util.ArrayList;
import java.util.List;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

/** The context of the mod being loaded (set by ModLoader). */
public class ModLoadingContext {
    /**
     * One instance shared by all threads; Forge keeps a ModLoadingContext per thread.
     */
    private static final ModLoadingContext INSTANCE = new ModLoadingContext();
    String activeModId;
    Object extension;
    final List<ModConfig> configs = new ArrayList<>();

    public static ModLoadingContext get() { return INSTANCE; }

    @SuppressWarnings("unchecked")
    public <T> T extension() {
        if (extension == null) throw new IllegalStateException("no mod is being loaded");
        return (T) extension;
    }

    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
        if (activeModId == null) throw new IllegalStateException("registerConfig outside of mod loading");
        configs.add(new ModConfig(type, spec, activeModId));
    }
}
