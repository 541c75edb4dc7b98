// Stand-in for Minecraft 1.20.1's SoundSource, written for the Fentrium mod (not the real code).
package net.minecraft.sounds;

public enum SoundSource { BLOCKS, HOSTILE, PLAYERS }
