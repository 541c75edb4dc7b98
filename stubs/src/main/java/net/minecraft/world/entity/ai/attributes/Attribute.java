// Stand-in for Minecraft 1.20.1's Attribute, written for the Fentrium mod (not the real code).
package net.minecraft.world.entity.ai.attributes;

public class Attribute {
    private final String descriptionId;
    private final double defaultValue, min, max;

    public Attribute(String descriptionId, double defaultValue, double min, double max) {
        this.descriptionId = descriptionId; this.defaultValue = defaultValue; this.min = min; this.max = max;
    }
    public double m_22082_() { return defaultValue; }
    public double m_6740_(double v) { return Math.max(min, Math.min(max, v)); }
    public String toString() { return descriptionId; }
}
