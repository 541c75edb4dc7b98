// Stand-in for Minecraft 1.20.1's Projectile, written for the Fentrium mod (not the real code).
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;

/** Moves only as its subclass moves it (no gravity of its own). */
public abstract class Projectile extends Entity {
    private Entity owner;

    protected Projectile(EntityType<? extends Projectile> type, Level level) { super(type, level); }

    /**
     * Always null, unlike Minecraft's set owner.
     */
    public Entity m_19749_() { return owner; }
    protected void m_5790_(EntityHitResult result) { }
}
