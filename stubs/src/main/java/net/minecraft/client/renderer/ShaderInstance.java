// Stand-in for Minecraft's ShaderInstance (only its name), written for the Fentrium mod (not the real code).
package net.minecraft.client.renderer;

public record ShaderInstance(String name) { }
