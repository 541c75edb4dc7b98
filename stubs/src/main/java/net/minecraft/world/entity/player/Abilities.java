// Stand-in for Minecraft 1.20.1's Abilities, written for the Fentrium mod (not the real code).
package net.minecraft.world.entity.player;

/** f_35934_ invulnerable, f_35935_ flying, f_35937_ instabuild (creative); the host's game mode sets them. */
public class Abilities {
    public boolean f_35934_, f_35935_, f_35937_;
}
