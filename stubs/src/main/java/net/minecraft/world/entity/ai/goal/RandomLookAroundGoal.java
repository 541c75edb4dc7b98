// Stand-in for Minecraft 1.20.1's RandomLookAroundGoal, written for the Fentrium mod (not the real code).
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.Mob;

public class RandomLookAroundGoal extends Goal {
    private final Mob mob;
    private float yaw;
    private int time;

    public RandomLookAroundGoal(Mob mob) { this.mob = mob; }
    /**
     * Unlike vanilla, a mob with a target never starts this goal.
     */
    @Override public boolean m_8036_() { return mob.m_5448_() == null && mob.m_217043_().m_188501_() < 0.02F; }
    @Override public boolean m_8045_() { return time >= 0 && mob.m_5448_() == null; }
    @Override public void m_8056_() {
        yaw = mob.m_146908_() + (mob.m_217043_().m_188501_() * 2 - 1) * 180.0F;
        time = 20 + mob.m_217043_().m_188503_(20);
    }
    @Override public void m_8037_() { time--; mob.f_20885_ = mob.yHeadRot = yaw; }
}
