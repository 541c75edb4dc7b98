// Stand-in for Minecraft 1.20.1's GoalSelector, written for the Fentrium mod (not the real code).
package net.minecraft.world.entity.ai.goal;

import java.util.*;

/** Runs goals by priority: a running goal keeps going while it can continue; others start when they can use. */
public class GoalSelector {
    private static final class Entry { final int priority; final Goal goal; boolean running; Entry(int p, Goal g) { priority = p; goal = g; } }
    private final List<Entry> entries = new ArrayList<>();

    public void m_25352_(int priority, Goal goal) {
        entries.add(new Entry(priority, goal));
        entries.sort(Comparator.comparingInt(e -> e.priority));
    }
    public void addGoal(int priority, Goal goal) { m_25352_(priority, goal); }

    /**
     * Flags are not checked, so every usable goal runs at once; Minecraft keeps goals that share a
     * flag exclusive.
     */
    public void tick() {
        for (Entry e : entries) {
            if (e.running && !e.goal.m_8045_()) { e.running = false; e.goal.m_8041_(); }
            else if (!e.running && e.goal.m_8036_()) { e.running = true; e.goal.m_8056_(); }
            if (e.running) e.goal.m_8037_();
        }
    }
}
