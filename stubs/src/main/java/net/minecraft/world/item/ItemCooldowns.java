// Stand-in for Minecraft 1.20.1's ItemCooldowns, written for the Fentrium mod (not the real code).
package net.minecraft.world.item;

/** Per-player item cooldowns: nothing the mod or the host runs starts one, so none is ever running. */
public class ItemCooldowns {
    /** isOnCooldown */
    public boolean m_41519_(Item item) { return false; }
}
