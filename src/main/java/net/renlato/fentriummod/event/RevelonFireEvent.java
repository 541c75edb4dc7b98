/*
 * A Forge player event carrying the ItemStack of a Revelon firing, with a cancelable Pre subclass
 * and a non-cancelable Post subclass for listeners around the shot.
 */
package net.renlato.fentriummod.event;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.Cancelable;

public class RevelonFireEvent extends PlayerEvent {
    private final ItemStack stack;

    public RevelonFireEvent(Player player, ItemStack stack) {
        super(player);
        this.stack = stack;
    }

    /**
     * Returns the same stack reference given at construction.
     */
    public ItemStack getStack() {
        return stack;
    }

    /**
     * Reads m_5776_ from the player's m_20193_ level, letting a listener branch on that level
     * flag.
     */
    public boolean isClient() {
        return getEntity().m_20193_().m_5776_();
    }


    @Cancelable // Fired before firing, allows cancellation
    public static class Pre extends RevelonFireEvent {
        public Pre(Player player, ItemStack stack) {
            super(player, stack);
        }
    }

    // Fired after firing
    public static class Post extends RevelonFireEvent {
        public Post(Player player, ItemStack stack) {
            super(player, stack);
        }
    }
}
