// Stand-in for Minecraft 1.20.1's StructureTemplateManager, written for the Fentrium mod (not the real code).
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.util.Optional;
import net.minecraft.resources.ResourceLocation;

public class StructureTemplateManager {
    /** get: a template exists when data/<namespace>/structures/<path>.nbt is among the resources. */
    public Optional<StructureTemplate> m_230407_(ResourceLocation id) {
        String file = "/data/" + id.getNamespace() + "/structures/" + id.getPath() + ".nbt";
        // Tests existence only; Minecraft loads the file.
        return StructureTemplateManager.class.getResource(file) == null ? Optional.empty() : Optional.of(new StructureTemplate(id));
    }
}
