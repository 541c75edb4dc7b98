// Stand-in for Minecraft 1.20.1's Mob, written for the Fentrium mod (not the real code).
package net.minecraft.world.entity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.Level;

public abstract class Mob extends LivingEntity {
    public final GoalSelector f_21345_ = new GoalSelector(), goalSelector = f_21345_;
    public final GoalSelector f_21346_ = new GoalSelector(), targetSelector = f_21346_;
    protected final PathNavigation navigation;
    private LivingEntity target;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        navigation = new PathNavigation(this);
        if (level != null && !level.f_46443_) registerGoals();
    }

    @Override protected AttributeSupplier defaultAttributes() { return m_21552_().m_22265_(); }
    /**
     * Vanilla adds follow range at 16 plus attack knockback, while this stub adds follow range at
     * its default of 32 and no knockback.
     */
    public static AttributeSupplier.Builder m_21552_() { return m_21183_().m_22266_(Attributes.f_22277_); }
    public static AttributeSupplier.Builder createMobAttributes() { return m_21552_(); }

    protected void m_8099_() { }
    protected void registerGoals() { m_8099_(); }

    public LivingEntity m_5448_() { return target; }
    public LivingEntity getTarget() { return m_5448_(); }
    public void m_6710_(LivingEntity target) { this.target = target; }
    public PathNavigation m_21573_() { return navigation; }
    public PathNavigation getNavigation() { return m_21573_(); }
    /**
     * Vanilla Mob keeps the neutral source and only Monster reports hostile, but here every mob
     * reports hostile.
     */
    @Override public SoundSource m_5720_() { return SoundSource.HOSTILE; }

    /**
     * Vanilla also applies enchantment bonus, knockback and fire, which this stub leaves out.
     */
    public boolean m_7327_(Entity target) {
        float dmg = (float) m_21133_(Attributes.f_22281_);
        return target.hurt(m_269291_().m_269333_(this), dmg);
    }
    public boolean doHurtTarget(Entity target) { return m_7327_(target); }

    protected ResourceLocation m_7582_() {
        String[] id = m_6095_().toString().split(":", 2);
        return new ResourceLocation(id[0], "entities/" + id[1]);
    }
    protected ResourceLocation getDefaultLootTable() { return m_7582_(); }

    @Override
    protected void serverAiStep() {
        if (target != null && (!target.m_6084_() || target.m_9236_() != level)) target = null;
        f_21346_.tick();
        f_21345_.tick();
        navigation.tick();
        customServerAiStep();
        syncRotations();
    }

    protected void m_8024_() { }
    protected void customServerAiStep() { m_8024_(); }

    /** Called by navigation: walk toward (dx, dz) at the given speed this tick, turning the body that way. */
    public void walkToward(double dx, double dz, double speed) {
        double len = Math.sqrt(dx * dx + dz * dz);
        if (len < 1.0E-4) return;
        moveX = dx / len; moveZ = dz / len; moveSpeed = speed;
        float yaw = (float) (Mth.m_14136_(dz, dx) * (180.0 / Math.PI)) - 90.0F;
        m_146922_(Mth.m_14148_(m_146908_(), yaw, 90.0F));
        setBodyAndHead(m_146908_(), m_146908_());
        if (horizontalCollision && onGround) m_20334_(m_20184_().f_82479_, 0.42, m_20184_().f_82481_);
    }
}
