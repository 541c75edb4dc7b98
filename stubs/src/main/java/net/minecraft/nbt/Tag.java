// Stand-in for Minecraft 1.20.1's Tag, written for the Fentrium mod (not the real code).
package net.minecraft.nbt;

public interface Tag {
    /** Deep copy. */
    Tag m_6426_();
}
