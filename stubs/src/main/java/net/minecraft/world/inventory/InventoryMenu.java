// Stand-in for Minecraft 1.20.1's InventoryMenu, written for the Fentrium mod (not the real code).
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;

/** The player's own inventory screen; the stand-in shares the inventory itself, so there is nothing to send. */
public class InventoryMenu {
    public InventoryMenu(Inventory inventory, boolean active, Player owner) { }

    /** broadcastChanges: the client reads the same inventory, so it is up to date already. */
    public void m_38946_() {
    }
}
