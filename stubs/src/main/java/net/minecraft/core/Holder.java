// Stand-in for Minecraft 1.20.1's Holder, written for the Fentrium mod (not the real code).
package net.minecraft.core;

/** A reference to a registered value. */
@FunctionalInterface
public interface Holder<T> {
    /** value */
    T m_203334_();
}
