// Stand-in for Minecraft 1.20.1's StructurePlaceSettings, written for the Fentrium mod (not the real code).
package net.minecraft.world.level.levelgen.structure.templatesystem;

/** How a template is placed (rotation, mirror ...); the defaults. */
public class StructurePlaceSettings {
}
