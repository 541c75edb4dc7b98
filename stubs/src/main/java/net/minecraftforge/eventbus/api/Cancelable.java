// Stand-in for Forge's Cancelable, written for the Fentrium mod (not the real code).
package net.minecraftforge.eventbus.api;

import java.lang.annotation.*;

/** Marks an event class (and its subclasses) as cancelable. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Cancelable {}
