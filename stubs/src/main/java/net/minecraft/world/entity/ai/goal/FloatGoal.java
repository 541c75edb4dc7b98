// Stand-in for Minecraft 1.20.1's FloatGoal, written for the Fentrium mod (not the real code).
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.Mob;

/** Swims up while in a liquid. The stand-in's levels simulate no fluids, so a mob is never in one and this goal never starts. */
public class FloatGoal extends Goal {
    public FloatGoal(Mob mob) { }
    @Override public boolean m_8036_() { return false; }
}
