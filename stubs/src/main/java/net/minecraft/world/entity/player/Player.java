// Stand-in for Minecraft 1.20.1's Player, written for the Fentrium mod (not the real code).
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class Player extends LivingEntity {
    public static final EntityType<Player> TYPE = EntityType.Builder.<Player>m_20704_((t, l) -> null, MobCategory.MISC).m_20699_(0.6F, 1.8F).m_20702_(32).m_20712_("player");
    private final String name;
    private final Inventory inventory;
    private final Abilities abilities = new Abilities();
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    public final InventoryMenu f_36095_;
    private boolean shiftKeyDown;

    public Player(Level level, String name) { this(level, name, null); }

    /** Stand-in hook: the client's LocalPlayer passes its server player's inventory to share it (null: a new one). */
    protected Player(Level level, String name, Inventory shared) {
        super(TYPE, level);
        this.name = name;
        this.inventory = shared != null ? shared : new Inventory(this);
        this.uuid = java.util.UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes());
        this.f_36095_ = new InventoryMenu(inventory, !level.f_46443_, this);
    }

    @Override protected AttributeSupplier defaultAttributes() { return m_36340_().m_22265_(); }
    public static AttributeSupplier.Builder m_36340_() { return m_21183_().m_22268_(Attributes.f_22281_, 1.0).m_22268_(Attributes.f_22279_, 0.1); }

    public Inventory m_150109_() { return inventory; }
    public Abilities m_150110_() { return abilities; }
    public ItemCooldowns m_36335_() { return cooldowns; }
    public boolean m_7500_() { return abilities.f_35937_; }
    /** The stand-in has no spectator mode. */
    public boolean m_5833_() { return false; }
    public boolean m_6144_() { return shiftKeyDown; }
    public void m_20260_(boolean down) { shiftKeyDown = down; }
    /**
     * This is fixed here, whereas vanilla lowers the eye height when crouching or swimming.
     */
    @Override public float m_20192_() { return 1.62F; }
    @Override public Component m_7755_() { return Component.m_237113_(name); }
    @Override public SoundSource m_5720_() { return SoundSource.PLAYERS; }

    // ---- messages ----
    @Override public void m_213846_(Component message) { System.out.println("[chat] " + shown(message)); }
    /**
     * Both message methods print to standard output instead of reaching a client's chat or action
     * bar as in the game.
     */
    public void m_5661_(Component message, boolean actionBar) { System.out.println((actionBar ? "[actionbar] " : "[chat] ") + shown(message)); }

    /** A message as the console shows it: its text (a translatable one shows its key), plus " [/cmd]" for a click that runs a command. */
    public static String shown(Component message) {
        net.minecraft.network.chat.ClickEvent click = message.getStyle() == null ? null : message.getStyle().getClickEvent();
        return message.getString() + (click != null ? " [" + click.getValue() + "]" : "");
    }

    // ---- equipment lives in the inventory ----
    @Override
    public ItemStack m_6844_(EquipmentSlot slot) {
        return switch (slot) {
            case MAINHAND -> inventory.m_36056_();
            case OFFHAND -> inventory.f_35976_.get(0);
            default -> inventory.f_35975_.get(slot.m_20749_());
        };
    }
    @Override
    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        switch (slot) {
            case MAINHAND -> inventory.f_35974_.set(inventory.f_35977_, stack);
            case OFFHAND -> inventory.f_35976_.set(0, stack);
            default -> inventory.f_35975_.set(slot.m_20749_(), stack);
        }
    }

    public boolean m_36356_(ItemStack stack) { return inventory.m_36054_(stack); }

    /** Throws the stack from eye height in the look direction. */
    public ItemEntity m_36176_(ItemStack stack, boolean includeThrowerName) {
        if (stack.m_41619_()) return null;
        // includeThrowerName is ignored and the velocity has no random spread, whereas vanilla
        // records the thrower when asked and adds jitter.
        ItemEntity item = new ItemEntity(level, m_20185_(), m_20188_() - 0.3, m_20189_(), stack.m_41777_());
        item.pickupDelay = 40;
        item.m_20256_(m_20154_().m_82490_(0.3));
        stack.m_41774_(stack.m_41613_());
        level.m_7967_(item);
        return item;
    }

    /** A melee hit with the main-hand item: 1 + the weapon's damage; a hit runs the item's hurtEnemy. */
    public void m_5706_(Entity target) {
        ItemStack weapon = m_21205_();
        // No cooldown scaling, critical hits, sweeps, knockback or enchantment bonus apply here,
        // unlike vanilla.
        float dmg = (float) m_21133_(Attributes.f_22281_) + (weapon.m_41720_() instanceof SwordItem s ? s.m_43299_() : 0);
        if (target.hurt(m_269291_().m_269075_(this), dmg) && target instanceof LivingEntity le && !weapon.m_41619_())
            weapon.m_41720_().m_7579_(weapon, le, this);
    }

    @Override
    protected boolean isInvulnerableTo(DamageSource source) { return abilities.f_35934_ && !source.m_19385_().equals("outOfWorld"); }
    @Override protected boolean hasGravity() { return !abilities.f_35935_; }
    /** A dead player stays in the level until the host respawns it. */
    @Override protected void tickDeath() { deathTime++; }
    public void respawn() { dead = false; deathTime = 0; m_21153_(m_21233_()); }

    @Override
    public void m_8119_() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
        super.m_8119_();
        inventory.m_36068_();
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
    }
}
