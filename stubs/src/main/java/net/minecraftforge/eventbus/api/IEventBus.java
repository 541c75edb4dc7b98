// Stand-in for Forge's IEventBus, written for the Fentrium mod (not the real code).
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

/**
 * Forge's IEventBus also has unregister and priority overloads of addListener.
 */
public interface IEventBus {
    /** A Class registers its public static @SubscribeEvent methods, an object its public instance ones. */
    void register(Object target);

    <T extends Event> void addListener(Consumer<T> listener);

    /** Returns true if the event was canceled. */
    boolean post(Event event);
}
