// Stand-in for Minecraft 1.20.1's Registry, written for the Fentrium mod (not the real code).
package net.minecraft.core;

/** Only the key type of registries here (ResourceKey<Registry<T>>); the registries are Forge's IForgeRegistry. */
public interface Registry<T> {}
