// Stand-in for Minecraft 1.20.1's NearestAttackableTargetGoal, written for the Fentrium mod (not the real code).
package net.minecraft.world.entity.ai.goal.target;

import java.util.Comparator;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;

/** Picks the nearest living T within follow range (players in creative or spectator are skipped). */
public class NearestAttackableTargetGoal<T extends LivingEntity> extends Goal {
    private final Mob mob;
    private final Class<T> targetType;
    private LivingEntity found;

    /**
     * mustSee is ignored here, whereas vanilla then requires line of sight.
     */
    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, boolean mustSee) { this.mob = mob; this.targetType = targetType; }

    private double range() { return mob.m_21133_(Attributes.f_22277_); }

    private boolean valid(LivingEntity e) {
        return e != mob && e.m_6084_() && e.m_9236_() == mob.m_9236_() && e.m_20270_(mob) <= range()
                && !(e instanceof Player p && (p.m_7500_() || p.m_5833_()));
    }

    /**
     * Vanilla searches only on random calls, but this stub searches on every call.
     */
    @Override public boolean m_8036_() {
        double r = range();
        found = mob.m_9236_().m_6443_(targetType, mob.m_20191_().m_82377_(r, 4.0, r), this::valid).stream()
                .min(Comparator.comparingDouble(e -> e.m_20270_(mob))).orElse(null);
        return found != null;
    }
    @Override public boolean m_8045_() { LivingEntity t = mob.m_5448_(); return t != null && valid(t); }
    @Override public void m_8056_() { mob.m_6710_(found); }
    @Override public void m_8041_() { mob.m_6710_(null); }
}
