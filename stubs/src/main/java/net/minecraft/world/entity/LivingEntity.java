// Stand-in for Minecraft 1.20.1's LivingEntity, written for the Fentrium mod (not the real code).
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;

public abstract class LivingEntity extends Entity {
    private final Map<Attribute, AttributeInstance> attributes;
    private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    private final ItemStack[] hands = { ItemStack.f_41583_, ItemStack.f_41583_ };
    private final ItemStack[] armor = { ItemStack.f_41583_, ItemStack.f_41583_, ItemStack.f_41583_, ItemStack.f_41583_ };
    private float health;
    private float lastHurt;
    protected boolean dead;
    protected int deathTime;
    public float f_20883_, yBodyRot, f_20885_, yHeadRot;
    private float bodySeen, headSeen;
    public boolean f_20911_;
    public int f_20913_;
    /** Walking wish for this tick: horizontal direction (x, z) and speed in blocks per tick; set by navigation. */
    protected double moveX, moveZ, moveSpeed;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        AttributeSupplier s = ForgeHooks.getAttributesView().get(type);
        if (s == null) s = defaultAttributes();
        attributes = s.createInstances();
        health = m_21233_();
    }

    protected AttributeSupplier defaultAttributes() { return m_21183_().m_22265_(); }

    public static AttributeSupplier.Builder m_21183_() {
        return AttributeSupplier.m_22244_().m_22266_(Attributes.f_22276_).m_22266_(Attributes.f_22278_)
                .m_22266_(Attributes.f_22279_).m_22266_(Attributes.f_22284_).m_22266_(Attributes.f_22285_);
    }

    // ---- attributes and health ----
    public double m_21133_(Attribute a) {
        AttributeInstance i = attributes.get(a);
        return i != null ? i.m_22135_() : a.m_22082_();
    }
    public float m_21223_() { return health; }
    public float getHealth() { return m_21223_(); }
    public float m_21233_() { return (float) m_21133_(Attributes.f_22276_); }
    public float getMaxHealth() { return m_21233_(); }
    public void m_21153_(float h) {
        float old = health;
        health = Math.max(0.0F, Math.min(h, m_21233_()));
        // Logs each server-side change to standard output; the game's setHealth only clamps and
        // stores the value.
        if (old != health && !level.f_46443_)
            System.out.printf(Locale.ROOT, "[health] %s #%d %.1f -> %.1f%n", m_6095_(), m_19879_(), old, health);
    }
    public boolean m_21224_() { return health <= 0; }
    @Override public boolean m_6084_() { return super.m_6084_() && health > 0; }
    @Override public boolean m_6087_() { return !m_213877_(); }

    public int m_21230_() {
        double a = m_21133_(Attributes.f_22284_);
        // Adds each ArmorItem's defense directly; in the game armor counts only through the armor
        // attribute, which equipped items raise by modifiers.
        for (ItemStack s : armorSlots()) if (s.m_41720_() instanceof ArmorItem ai) a += ai.m_40404_();
        return (int) Math.floor(a);
    }
    protected ItemStack[] armorSlots() {
        return new ItemStack[] { m_6844_(EquipmentSlot.FEET), m_6844_(EquipmentSlot.LEGS), m_6844_(EquipmentSlot.CHEST), m_6844_(EquipmentSlot.HEAD) };
    }

    // ---- equipment ----
    public ItemStack m_6844_(EquipmentSlot slot) {
        return slot.m_20743_() == EquipmentSlot.Type.HAND ? hands[slot.m_20749_()] : armor[slot.m_20749_()];
    }
    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        if (slot.m_20743_() == EquipmentSlot.Type.HAND) hands[slot.m_20749_()] = stack; else armor[slot.m_20749_()] = stack;
    }
    public ItemStack m_21120_(InteractionHand hand) { return m_6844_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND); }
    public void m_21008_(InteractionHand hand, ItemStack stack) { m_8061_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack); }
    public ItemStack m_21205_() { return m_6844_(EquipmentSlot.MAINHAND); }
    public void m_21011_(InteractionHand hand, boolean updateSelf) {
        if (!f_20911_ || f_20913_ >= 3 || f_20913_ < 0) { f_20913_ = -1; f_20911_ = true; }
    }
    public void swing(InteractionHand hand) { m_21011_(hand, false); }
    public void m_5810_() { }

    // ---- effects ----
    public boolean m_7292_(MobEffectInstance inst) {
        MobEffectInstance old = effects.get(inst.m_19544_());
        if (old == null) { effects.put(inst.m_19544_(), inst); return true; }
        return old.update(inst);
    }
    public boolean addEffect(MobEffectInstance inst) { return m_7292_(inst); }
    public boolean m_21023_(MobEffect e) { return effects.containsKey(e); }
    public boolean hasEffect(MobEffect e) { return m_21023_(e); }
    public boolean m_21195_(MobEffect e) { return effects.remove(e) != null; }
    public boolean removeEffect(MobEffect e) { return m_21195_(e); }
    public Collection<MobEffectInstance> m_21220_() { return Collections.unmodifiableCollection(effects.values()); }

    // ---- damage and death ----
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // No Forge attack or hurt event is posted here, unlike Forge's LivingEntity.hurt; only the
        // death event reaches the bus.
        if (level.f_46443_ || m_213877_() || m_21224_() || isInvulnerableTo(source)) return false;
        boolean first = true;
        if (invulnerableTime > 10) {
            if (amount <= lastHurt) return false;
            actuallyHurt(source, amount - lastHurt);
            lastHurt = amount;
            first = false;
        } else {
            lastHurt = amount;
            invulnerableTime = 20;
            actuallyHurt(source, amount);
        }
        Entity direct = source.m_7640_();
        if (first && direct != null && direct != this) {
            double dx = direct.m_20185_() - m_20185_(), dz = direct.m_20189_() - m_20189_();
            if (dx * dx + dz * dz < 1.0E-4) dx = (Math.random() - Math.random()) * 0.01;
            m_147240_(0.4, dx, dz);
            f_19864_ = true;
        }
        if (m_21224_()) die(source);
        return true;
    }

    protected boolean isInvulnerableTo(DamageSource source) { return false; }

    protected void actuallyHurt(DamageSource source, float amount) {
        // Only armor reduces damage here; the game also applies resistance, protection
        // enchantments and absorption.
        if (!source.bypassesArmor()) {
            float armor = m_21230_(), tough = (float) m_21133_(Attributes.f_22285_);
            float f = Math.max(armor * 0.2F, Math.min(armor - amount / (2.0F + tough / 4.0F), 20.0F));
            amount *= 1.0F - f / 25.0F;
        }
        if (amount > 0) m_21153_(health - amount);
    }

    public void m_147240_(double strength, double dx, double dz) {
        strength *= 1.0 - m_21133_(Attributes.f_22278_);
        if (strength <= 0) return;
        f_19812_ = true;
        double len = Math.sqrt(dx * dx + dz * dz);
        double kx = dx / len * strength, kz = dz / len * strength;
        Vec3 m = m_20184_();
        m_20334_(m.f_82479_ / 2 - kx, onGround ? Math.min(0.4, m.f_82480_ / 2 + strength) : m.f_82480_, m.f_82481_ / 2 - kz);
    }

    public void m_6667_(DamageSource source) {
        if (MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source))) return;
        if (m_213877_() || dead) return;
        dead = true;
        Entity killer = source.m_7639_();
        System.out.printf("[killed] %s #%d by %s%n", m_6095_(), m_19879_(), killer != null ? killer.m_6095_().toString() : source.m_19385_());
        // The game keeps a killed mob for 20 ticks of death animation and drops its loot; here it
        // leaves at once with no drops.
        if (!(this instanceof net.minecraft.world.entity.player.Player)) m_142687_(RemovalReason.KILLED); // leaves the level; watchers stop seeing it
    }
    public void die(DamageSource source) { m_6667_(source); }

    @Override
    protected void causeFallDamage(float distance) {
        int dmg = (int) Math.ceil(distance - 3.0F);
        if (dmg > 0) hurt(m_269291_().m_268989_(), dmg);
    }

    // ---- ticking ----
    @Override
    protected void baseTick() {
        super.baseTick();
        if (level.f_46443_) return;
        for (MobEffectInstance e : new ArrayList<>(effects.values()))
            if (!e.tick(this) && effects.get(e.m_19544_()) == e) effects.remove(e.m_19544_());
        if (m_21224_()) tickDeath();
    }

    /** Health at 0 without a death (the death event was cancelled and nobody healed): gone after 20 ticks, as in vanilla. */
    protected void tickDeath() {
        if (++deathTime >= 20 && !m_213877_()) m_142687_(RemovalReason.KILLED);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (f_20911_ && ++f_20913_ >= 6) { f_20913_ = 0; f_20911_ = false; }
        if (!m_213877_()) aiStep();
    }

    public void aiStep() { m_8107_(); }
    public void m_8107_() {
        if (!level.f_46443_ && !m_21224_()) serverAiStep();
        if (!level.f_46443_) { // freezing thaws by 2 a tick, hurts while fully frozen
            ticksFrozen = Math.max(0, ticksFrozen - 2);
            if (f_19797_ % 40 == 0 && ticksFrozen >= m_146891_()) hurt(m_269291_().m_269063_(), 1.0F);
        }
        travel();
        moveSpeed = 0;
    }

    protected void serverAiStep() { }

    protected boolean hasGravity() { return true; }

    protected void travel() {
        boolean wasOnGround = onGround;
        Vec3 m = m_20184_();
        if (moveSpeed > 0) {
            double a = moveSpeed * (wasOnGround ? 0.84 : 0.1);
            m = m.m_82520_(moveX * a, 0, moveZ * a);
        }
        move(m.f_82479_, m.f_82480_, m.f_82481_);
        m = m_20184_();
        double vy = m.f_82480_;
        MobEffectInstance lev = effects.get(MobEffects.f_19620_);
        if (lev != null) vy += (0.05 * (lev.m_19564_() + 1) - vy) * 0.2;
        else if (hasGravity()) vy = (vy - 0.08) * 0.98;
        // Every block counts as friction 0.6 (0.6 × 0.91 = 0.546); the game reads the friction of
        // the block underfoot, so ice or slime behave differently.
        double f = onGround ? 0.546 : 0.91;
        m_20334_(m.f_82479_ * f, vy, m.f_82481_ * f);
        syncRotations();
    }

    /** Keeps yBodyRot/f_20883_ and yHeadRot/f_20885_ equal after the mod wrote either name. */
    protected void syncRotations() {
        if (f_20883_ != bodySeen) yBodyRot = f_20883_; else if (yBodyRot != bodySeen) f_20883_ = yBodyRot;
        if (f_20885_ != headSeen) yHeadRot = f_20885_; else if (yHeadRot != headSeen) f_20885_ = yHeadRot;
        bodySeen = f_20883_; headSeen = f_20885_;
    }
    protected void setBodyAndHead(float body, float head) {
        f_20883_ = yBodyRot = bodySeen = body;
        f_20885_ = yHeadRot = headSeen = head;
    }

    /** Walking speed in blocks per tick for a speed modifier, counting slowness. */
    public double walkSpeed(double modifier) {
        double s = m_21133_(Attributes.f_22279_) * modifier;
        MobEffectInstance slow = effects.get(MobEffects.f_19597_);
        if (slow != null) s *= Math.max(0, 1 - 0.15 * (slow.m_19564_() + 1));
        return s * 0.43;
    }
}
