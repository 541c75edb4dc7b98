// Stand-in for Minecraft 1.20.1's PathNavigation, written for the Fentrium mod (not the real code).
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.Vec3;

/** Straight-line navigation: walks toward the point it was given until within one block of it. */
public class PathNavigation {
    private final Mob mob;
    private Vec3 goal;
    private double speedModifier;

    public PathNavigation(Mob mob) { this.mob = mob; }

    /**
     * Always true; Minecraft returns false when no path is found.
     */
    public boolean m_26519_(double x, double y, double z, double speed) { goal = new Vec3(x, y, z); speedModifier = speed; return true; }
    public boolean m_5624_(Entity target, double speed) { return m_26519_(target.m_20185_(), target.m_20186_(), target.m_20189_(), speed); }
    public boolean moveTo(Entity target, double speed) { return m_5624_(target, speed); }

    public void tick() {
        if (goal == null) return;
        double dx = goal.f_82479_ - mob.m_20185_(), dz = goal.f_82481_ - mob.m_20189_();
        if (dx * dx + dz * dz < 1.0) { goal = null; return; }
        mob.walkToward(dx, dz, mob.walkSpeed(speedModifier));
    }
}
