// Stand-in for Minecraft 1.20.1's DamageSource, written for the Fentrium mod (not the real code).
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final String msgId;
    private final Entity direct, causing;
    /**
     * Armor bypass is a plain flag here; in 1.20.1 it comes from the damage type's bypasses_armor
     * tag.
     */
    private final boolean bypassArmor;

    DamageSource(String msgId, Entity direct, Entity causing, boolean bypassArmor) {
        this.msgId = msgId; this.direct = direct; this.causing = causing; this.bypassArmor = bypassArmor;
    }

    public String m_19385_() { return msgId; }
    public Entity m_7639_() { return causing; }
    public Entity getEntity() { return m_7639_(); }
    public Entity m_7640_() { return direct; }
    public boolean bypassesArmor() { return bypassArmor; }
    public String toString() { return msgId; }
}
