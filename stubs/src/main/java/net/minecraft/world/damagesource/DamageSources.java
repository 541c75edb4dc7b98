// Stand-in for Minecraft 1.20.1's DamageSources, written for the Fentrium mod (not the real code).
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

/** Each level holds one (Level.m_269111_()). */
public class DamageSources {
    public DamageSource m_269333_(LivingEntity mob) { return new DamageSource("mob", mob, mob, false); }
    public DamageSource mobAttack(LivingEntity mob) { return m_269333_(mob); }
    public DamageSource m_269075_(Player player) { return new DamageSource("player", player, player, false); }
    public DamageSource m_269104_(Entity direct, Entity causing) { return new DamageSource("indirectMagic", direct, causing, true); }
    /**
     * Every call builds a new source; the game's DamageSources reuses one cached source for each
     * entity-free kind.
     */
    public DamageSource m_269425_() { return new DamageSource("magic", null, null, true); }
    public DamageSource m_268989_() { return new DamageSource("fall", null, null, true); }
    public DamageSource m_269387_() { return new DamageSource("onFire", null, null, true); }
    public DamageSource m_269063_() { return new DamageSource("freeze", null, null, false); }
    public DamageSource m_269341_() { return new DamageSource("outOfWorld", null, null, true); }
}
