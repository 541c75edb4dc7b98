// Stand-in for Minecraft 1.20.1's AttributeInstance, written for the Fentrium mod (not the real code).
package net.minecraft.world.entity.ai.attributes;

public class AttributeInstance {
    private final Attribute attribute;
    private final double baseValue;

    public AttributeInstance(Attribute attribute, double baseValue) { this.attribute = attribute; this.baseValue = baseValue; }
    /**
     * Ignores modifiers, unlike Minecraft.
     */
    public double m_22135_() { return attribute.m_6740_(baseValue); }
}
