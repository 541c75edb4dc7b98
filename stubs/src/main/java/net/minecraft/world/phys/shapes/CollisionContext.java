// Stand-in for Minecraft 1.20.1's CollisionContext, written for the Fentrium mod (not the real code).
package net.minecraft.world.phys.shapes;

/** Who asks for a shape; the stand-in's shapes do not depend on it. */
public interface CollisionContext {
    CollisionContext EMPTY = new CollisionContext() {};
}
