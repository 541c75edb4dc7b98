// Stand-in for Minecraft 1.20.1's ClipContext, written for the Fentrium mod (not the real code).
package net.minecraft.world.level;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

/** A ray from one point to another, and which block shapes stop it (fluids are not modelled). */
public class ClipContext {
    final Vec3 from, to;
    final Block block;

    public ClipContext(Vec3 from, Vec3 to, Block block, Fluid fluid, Entity entity) {
        // The fluid and entity arguments are ignored.
        this.from = from; this.to = to; this.block = block;
    }

    public enum Block { COLLIDER, OUTLINE, VISUAL }

    public enum Fluid { NONE }
}
