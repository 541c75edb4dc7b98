// Stand-in for Forge's BuildCreativeModeTabContentsEvent, written for the Fentrium mod (not the real code).
package net.minecraftforge.event;

import net.minecraft.world.item.CreativeModeTab;
import net.minecraftforge.eventbus.api.Event;

/** Posted on the mod bus while a creative tab's contents are built. */
public class BuildCreativeModeTabContentsEvent extends Event {
    /**
     * Tab discarded, unlike Forge.
     */
    public BuildCreativeModeTabContentsEvent(CreativeModeTab tab) { }
}
