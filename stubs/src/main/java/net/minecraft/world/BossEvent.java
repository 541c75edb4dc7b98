// Stand-in for Minecraft 1.20.1's BossEvent, written for the Fentrium mod (not the real code).
package net.minecraft.world;

import net.minecraft.network.chat.Component;

public abstract class BossEvent {
    public enum BossBarColor { WHITE }
    public enum BossBarOverlay { NOTCHED_10 }

    protected Component name;
    protected float progress = 1.0F;

    /**
     * Ignores color and overlay; vanilla stores both.
     */
    public BossEvent(Component name, BossBarColor color, BossBarOverlay overlay) { this.name = name; }

    public Component m_18861_() { return name; }
    public float m_142717_() { return progress; }
    public void m_142711_(float progress) { this.progress = progress; }
    public void setProgress(float progress) { m_142711_(progress); }
}
