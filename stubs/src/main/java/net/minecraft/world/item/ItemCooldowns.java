// Stand-in for Minecraft 1.20.1's ItemCooldowns, written for the Fentrium mod (not the real code).
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

/** Per-player item cooldowns, counted in ticks; the owner calls tick() once per tick. */
public class ItemCooldowns {
    private final Map<Item, int[]> cooldowns = new HashMap<>(); // item -> {start, end}
    private int tickCount;

    public boolean m_41519_(Item item) { return m_41521_(item, 0f) > 0f; }

    public void m_41524_(Item item, int ticks) { cooldowns.put(item, new int[]{tickCount, tickCount + ticks}); }

    /** getCooldownPercent: the fraction of the cooldown still to run. */
    public float m_41521_(Item item, float partialTick) {
        int[] cd = cooldowns.get(item);
        if (cd == null) return 0f;
        float left = cd[1] - (tickCount + partialTick);
        return Math.max(0f, left / (cd[1] - cd[0]));
    }

    public void tick() {
        tickCount++;
        cooldowns.values().removeIf(cd -> cd[1] <= tickCount);
    }
}
