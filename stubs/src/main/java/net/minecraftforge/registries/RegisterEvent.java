// Stand-in for Forge's RegisterEvent, written for the Fentrium mod (not the real code).
package net.minecraftforge.registries;

import net.minecraftforge.eventbus.api.Event;

/** Posted on each mod bus once per registry (blocks, items, then the rest); DeferredRegisters fill on it. */
public class RegisterEvent extends Event {
    private final IForgeRegistry<?> registry;

    public RegisterEvent(IForgeRegistry<?> registry) { this.registry = registry; }

    IForgeRegistry<?> registry() { return registry; }
}
