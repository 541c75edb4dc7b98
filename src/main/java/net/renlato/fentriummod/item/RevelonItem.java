/*
 * Implements a revolver whose whole state (rounds, cooldown ticks, ammo type, reloading flag)
 * lives in the ItemStack's tag. Right-click is a short melee swing; shooting, reloading and
 * switching ammo are public static or instance entry points that other code calls. After each
 * state change on the server, a SyncAmmoPacket sends the held slot's values to the client. The
 * per-tick update counts the cooldown down and clears the reloading flag. The GeckoLib controller
 * reads that flag, or a held R key, to play a spin animation.
 */
package net.renlato.fentriummod.item;

import java.util.List;
import java.util.function.Consumer;

import net.renlato.fentriummod.client.ClientInputHandler;
import net.renlato.fentriummod.client.renderer.item.RevelonRenderer;
import net.renlato.fentriummod.entity.projectiles.BulletProjectile;
import net.renlato.fentriummod.entity.projectiles.FireBulletProjectile;
import net.renlato.fentriummod.entity.projectiles.FrozenBulletProjectile;
import net.renlato.fentriummod.entity.projectiles.PoisonBulletProjectile;
import net.renlato.fentriummod.event.RevelonReloadEvent;
import net.renlato.fentriummod.network.NetworkHandler;
import net.renlato.fentriummod.network.packet.DisplayMessagePacket;
import net.renlato.fentriummod.network.packet.SyncAmmoPacket;
import net.renlato.fentriummod.registry.ModEntities;
import net.renlato.fentriummod.registry.ModSounds;
import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.network.NetworkDirection;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Every piece of per-gun data is read from the stack's tag, so two revolvers keep separate ammo
 * and cooldowns.
 */
public class RevelonItem extends Item implements GeoItem {

    /**
     * Caps reloads and appears as the denominator in the tooltip.
     */
    private static final int MAX_MAGAZINE = 6;
    /**
     * GeckoLib animation state for this item, handed back by getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public RevelonItem(Properties properties) {
        super(properties.m_41487_(1).m_41497_(Rarity.UNCOMMON));
    }

    /**
     * A missing Ammo key reads as 0, so a new gun starts empty; the same default of 0 applies to
     * Cooldown.
     */
    public static int getAmmo(ItemStack stack) {
        return stack.m_41784_().m_128451_("Ammo");
    }

    private static void setAmmo(ItemStack stack, int ammo) {
        stack.m_41784_().m_128405_("Ammo", ammo);
    }

    public static int getCooldown(ItemStack stack) {
        return stack.m_41784_().m_128451_("Cooldown");
    }

    private static void setCooldown(ItemStack stack, int amount) {
        stack.m_41784_().m_128405_("Cooldown", amount);
    }

    /**
     * An unset key reads as an empty string, which is reported as NORMAL.
     */
    public static String getAmmoType(ItemStack stack) {
        String typeName = stack.m_41784_().m_128461_("AmmoType");
        return typeName.isEmpty() ? "NORMAL" : typeName;
    }

    private static void setAmmoType(ItemStack stack, String typeName) {
        stack.m_41784_().m_128359_("AmmoType", typeName);
    }

    /**
     * Any string that is not an AmmoType constant falls back to NORMAL instead of throwing.
     */
    public static AmmoType safeAmmoType(ItemStack stack) {
        String typeStr = getAmmoType(stack);
        try {
            return AmmoType.valueOf(typeStr);
        } catch (IllegalArgumentException e) {
            return AmmoType.NORMAL;
        }
    }

    /**
     * Set while a reload finds matching ammo, and cleared by the per-tick update once the cooldown
     * has run out.
     */
    public static boolean isReloading(ItemStack stack) {
        return stack.m_41784_().m_128471_("Reloading");
    }

    public static void setReloading(ItemStack stack, boolean value) {
        stack.m_41784_().m_128379_("Reloading", value);
    }

    @Override
    public void m_7373_(@NotNull ItemStack stack, @Nullable Level level, List<Component> tooltip, @NotNull TooltipFlag flag) {
        tooltip.add(Component.m_237115_("item.fentriummod.revelon_003.tooltip1").m_130940_(ChatFormatting.YELLOW));
        tooltip.add(Component.m_237115_("item.fentriummod.revelon_003.tooltip2").m_130940_(ChatFormatting.YELLOW));
        tooltip.add(Component.m_237115_("item.fentriummod.revelon_003.tooltip3").m_130940_(ChatFormatting.YELLOW));
        // Reads the stack's tag directly, so the tooltip shows whatever the last sync put on the
        // client copy.
        tooltip.add(Component.m_237113_("Боезапас: " + getAmmo(stack) + "/" + MAX_MAGAZINE).m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237113_("Тип патронов: " + getAmmoType(stack)).m_130940_(ChatFormatting.GRAY));
    }

    @NotNull
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(@NotNull Level level, Player player, @NotNull InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // Starts the arm swing animation on both sides before any cooldown check.
        player.m_21011_(hand, false);

        int cooldown = getCooldown(stack);
        if (cooldown > 0) {
            // Cooldown is in ticks; dividing by 20 turns it into seconds, so 15 ticks prints as
            // 0.8.
            if (level.f_46443_) {
                player.m_5661_(
                        Component.m_237113_("Couldown: " + String.format("%.1f", cooldown / 20.0) + " sec.")
                                .m_130940_(ChatFormatting.RED),
                        true
                );
            }
            return InteractionResultHolder.m_19100_(stack);
        }

        // Hit detection, damage and the new cooldown are done only on the server; the client just
        // gets the consume result.
        if (!level.f_46443_) {
            // Определяем дистанцию свинга
            double swingRange = 2.5;  // Дальность атаки

            // Получаем позицию и направление взгляда игрока
            Vec3 playerLook = player.m_20154_();
            Vec3 swingStart = player.m_146892_();  // Начало позиции свинга
            Vec3 swingEnd = swingStart.m_82549_(playerLook.m_82490_(swingRange));  // Конец точки свинга

            // Ищем сущности в радиусе свинга
            List<Entity> entities = level.m_45933_(player, player.m_20191_().m_82369_(playerLook.m_82490_(swingRange)).m_82400_(1.0));
            Entity targetEntity = null;
            // Compares squared distances, so the limit is 2.5 squared = 6.25 and no square root is
            // needed.
            double closestDist = swingRange * swingRange;  // Начальная дистанция (максимально допустимая)

            for (Entity entity : entities) {
                if (entity != player && entity.m_6087_()) {
                    // Measures from the eye to the centre of the target's bounding box, not to its
                    // nearest edge.
                    Vec3 entityPos = entity.m_20191_().m_82399_().m_82546_(swingStart);
                    double dist = entityPos.m_82556_();
                    if (dist < closestDist) {
                        closestDist = dist;
                        targetEntity = entity;
                    }
                }
            }

            // Если нашли сущность, наносим урон и отбрасываем
            if (targetEntity instanceof LivingEntity target) {
                // Deals 0.5 damage attributed to the player; only living entities are hit, so
                // other pickable entities end the swing with nothing done.
                target.m_6469_(level.m_269111_().m_269075_(player), 0.5F);

                // Откидывание назад с меньшей силой
                Vec3 knockback = playerLook.m_82541_().m_82490_(0.7);
                // The look vector is normalised and scaled to 0.7 for horizontal push, while the
                // vertical lift is a fixed 0.2 whatever the pitch.
                target.m_5997_(knockback.f_82479_, 0.2, knockback.f_82481_);

                // Частицы свинга (например, взмах атаки)
                ((ServerLevel) level).m_8767_(ParticleTypes.f_123766_, swingStart.f_82479_ + playerLook.f_82479_ * 0.5, swingStart.f_82480_ + playerLook.f_82480_ - 0.2, swingStart.f_82481_ + playerLook.f_82481_ * 0.5, 1, 0, 0, 0, 0);

                // Звук свинга
                level.m_5594_(null, player.m_20183_(), SoundEvents.f_12313_, player.m_5720_(), 1.0F, 0.7F);
            }

            // Set even when nothing was hit, so a missed swing still locks the gun for 15 ticks.
            setCooldown(stack, 15);
        }

        return InteractionResultHolder.m_19098_(stack);
    }

    @Override
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean mainHand) {
        // Only a player's gun ticks; other holders never count down.
        if (!(entity instanceof Player player)) return;
        if (!mainHand) return; // только в руке будет перезаряжаться

        // Counting down on the server alone keeps one source of truth, which the packet below
        // mirrors to the client.
        if (level.f_46443_) return;

        int cooldown = getCooldown(stack);
        if (cooldown > 0) {
            // One tick off per call. A sync is sent on every tick while the cooldown is above
            // zero, so the client display follows it closely.
            setCooldown(stack, cooldown - 1);
            if (player instanceof ServerPlayer sp) {
                // Sends the selected hotbar index so the client updates the stack in that slot.
                int actualSlot = sp.m_150109_().f_35977_;
                NetworkHandler.INSTANCE.sendTo(
                        new SyncAmmoPacket(actualSlot, getAmmo(stack), getCooldown(stack), getAmmoType(stack)),
                        sp.f_8906_.f_9742_,
                        NetworkDirection.PLAY_TO_CLIENT
                );
            }
        }

        // Если недавно перезарядился — можно сбросить состояние
        if (cooldown <= 0 && isReloading(stack)) {
            // The cooldown here is the value read before this tick's decrement, so the flag clears
            // one tick after the cooldown reaches zero.
            setReloading(stack, false);
        }
    }


    /**
     * Fires one round if the gun is off cooldown and loaded. The bullet class follows the stored
     * ammo type, then the round is removed and a 10-tick cooldown is set and synced.
     */
    public void tryShoot(Level level, Player player, ItemStack stack) {
        if (getCooldown(stack) > 0) {
            return;
        } else {
            int ammo = getAmmo(stack);

            if (ammo <= 0) {
                // The server branch casts to ServerPlayer to send the message packet and plays the
                // empty-magazine sound; a client-side call only shows the action-bar text.
                if (!level.m_5776_()) {
                    NetworkHandler.INSTANCE.sendTo(new DisplayMessagePacket("Нужно перезарядить!"),
                            ((ServerPlayer) player).f_8906_.f_9742_,
                            NetworkDirection.PLAY_TO_CLIENT);
                    player.m_9236_().m_5594_(null, player.m_20183_(), ModSounds.EMPTY_MAGAZINE.get(), player.m_5720_(), 1.0F, 1.0F);
                } else {
                    player.m_5661_(Component.m_237113_("Нужно перезарядить!"), true);
                }
                return;
            }

            String ammoType = getAmmoType(stack);

            Vec3 eyePos = player.m_146892_();
            Vec3 lookVec = player.m_20154_().m_82541_();

            double rightOffset = -0.25;
            double downOffset = -0.15;

            // The cross product of the look vector with straight up gives a horizontal sideways
            // axis. For a look of (0, 0, 1) it is (-1, 0, 0), and times -0.25 that shifts the
            // spawn by +0.25 on x.
            Vec3 rightVec = lookVec.m_82537_(new Vec3(0, 1, 0)).m_82541_();
            // The bullet starts 0.5 ahead of the eyes, shifted sideways and dropped 0.15, so it
            // leaves near the gun rather than the camera.
            Vec3 spawnPos = eyePos
                    .m_82549_(lookVec.m_82490_(0.5))
                    .m_82549_(rightVec.m_82490_(rightOffset))
                    .m_82520_(0, downOffset, 0);

            // Uses the raw tag string, so an unknown name yields a normal bullet.
            Entity bullet = createBullet(ammoType, level, player);
            bullet.m_7678_(spawnPos.f_82479_, spawnPos.f_82480_, spawnPos.f_82481_, player.m_146908_(), player.m_146909_());
            level.m_7967_(bullet);

            // Не забываем проиграть звук
            player.m_9236_().m_5594_(null, player.m_20183_(), ModSounds.SHOOT.get(), player.m_5720_(), 1.0F, 1.0F);

            // Уменьшаем патроны
            int newAmmo = ammo - 1;
            setAmmo(stack, newAmmo);
            // The shot cooldown of 10 ticks is shorter than a reload's 40 and a swing's 15.
            setCooldown(stack, 10); // кулдаун между выстрелами
            if (player instanceof ServerPlayer sp) {
                int actualSlot = sp.m_150109_().f_35977_;
                NetworkHandler.INSTANCE.sendTo(
                        new SyncAmmoPacket(actualSlot, getAmmo(stack), getCooldown(stack), getAmmoType(stack)),
                        sp.f_8906_.f_9742_,
                        NetworkDirection.PLAY_TO_CLIENT
                );
            }
        }
    }

    /**
     * Matches the exact upper-case names stored by switchAmmoType; anything else, including
     * NORMAL, falls to the default.
     */
    private Entity createBullet(String ammoType, Level level, Player player) {
        return switch (ammoType) {
            case "FIRE" -> new FireBulletProjectile(level, player);
            case "POISON" -> new PoisonBulletProjectile(level, player);
            case "FROZEN" -> new FrozenBulletProjectile(level, player);
            default -> new BulletProjectile(ModEntities.BULLET.get(), level, player);
        };
    }

    /**
     * Server-side reload from the player's main inventory. The flow is: cooldown check,
     * full-magazine check, a cancellable Pre event, taking matching rounds, then a 40-tick
     * cooldown, a sync, a Post event and a sound.
     */
    public static void tryReload(ServerPlayer player, ItemStack revelon) {
        if (getCooldown(revelon) > 0) return;

        int currentAmmo = getAmmo(revelon);
        if (currentAmmo >= MAX_MAGAZINE) {
            player.m_5661_(Component.m_237113_("Магазин уже полон!"), true);
            return;
        }

        // Pre-событие может отменить перезарядку
        RevelonReloadEvent.Pre preEvent = new RevelonReloadEvent.Pre(player, revelon);
        // A true result means a listener cancelled the event; the method returns before any ammo
        // or state changes.
        if (MinecraftForge.EVENT_BUS.post(preEvent)) {
            return;
        }

        // Unlike safeAmmoType, valueOf here throws if the tag holds a name that is not a constant.
        AmmoType ammoType = AmmoType.valueOf(getAmmoType(revelon));
        int needed = MAX_MAGAZINE - currentAmmo;
        int loaded = 0;

        // Scans stacks in inventory order and takes only items whose ammo type matches the gun's
        // current type.
        for (ItemStack stack : player.m_150109_().f_35974_) {
            if (stack.m_41720_() instanceof AmmoItem ammoItem) {
                if (ammoItem.getAmmoType() == ammoType) {
                    setReloading(revelon, true);
                    // Takes only what is still missing. For example, with 2 loaded, 4 are needed;
                    // stacks of 3 and 5 give up 3 and then 1, and the loop stops.
                    int take = Math.min(needed - loaded, stack.m_41613_());
                    stack.m_41774_(take);
                    loaded += take;
                    if (loaded >= needed) break;
                }
            }
        }

        // With no matching rounds, nothing was taken and neither the cooldown nor the ammo
        // changes.
        if (loaded == 0) {
            player.m_5661_(Component.m_237113_("Нет патронов типа: " + ammoType.name() + "!"), true);
            return;
        }

        // Успешная перезарядка
        setAmmo(revelon, currentAmmo + loaded);
        // The 40 ticks double as reload time: the spin animation runs until the per-tick update
        // clears the reloading flag after this expires.
        setCooldown(revelon, 40);

        int slot = player.m_150109_().f_35977_;
        NetworkHandler.INSTANCE.sendTo(
                new SyncAmmoPacket(slot, getAmmo(revelon), getCooldown(revelon), getAmmoType(revelon)),
                player.f_8906_.f_9742_,
                NetworkDirection.PLAY_TO_CLIENT
        );

        // Вызов Post-события
        MinecraftForge.EVENT_BUS.post(new RevelonReloadEvent.Post(player, revelon));

        // Звуковой эффект
        player.m_9236_().m_5594_(null, player.m_20183_(), ModSounds.RELOAD.get(), player.m_5720_(), 1.0F, 1.0F);
    }

    public static void switchAmmoType(ServerPlayer player, ItemStack stack) {
        AmmoType current = safeAmmoType(stack);
        // Cycles NORMAL, FIRE, POISON, FROZEN and back to NORMAL. Stored names outside the enum
        // restart from FIRE via the NORMAL fallback.
        AmmoType next = switch (current) {
            case NORMAL -> AmmoType.FIRE;
            case FIRE -> AmmoType.POISON;
            case POISON -> AmmoType.FROZEN;
            case FROZEN -> AmmoType.NORMAL;
        };
        setAmmoType(stack, next.name());
        // The magazine is set to zero on every switch, and the dropped rounds are not given back
        // to the inventory.
        setAmmo(stack, 0);

        int slot = player.m_150109_().f_35977_;
        int cooldown = getCooldown(stack);

        NetworkHandler.INSTANCE.sendTo(
                new SyncAmmoPacket(slot, getAmmo(stack), cooldown, next.name()),
                player.f_8906_.f_9742_,
                NetworkDirection.PLAY_TO_CLIENT
        );

        // Pushes the changed stack through the player's inventory menu so the client copy matches.
        player.f_36095_.m_38946_();
        player.m_5661_(Component.m_237113_("Тип пули: " + next.name()), true);
    }

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new IClientItemExtensions() {
            private RevelonRenderer renderer;

            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                // Created lazily on first request and then reused by this extension object.
                if (this.renderer == null) {
                    this.renderer = new RevelonRenderer();
                }
                return this.renderer;
            }
        });
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar registrar) {
        // The 5 is the transition length in ticks between animation states.
        registrar.add(new AnimationController<>(this, "controller", 5, (state) -> {
            ItemStack stack = state.getData(DataTickets.ITEMSTACK);
            if (stack != null) {
                // The check compares stacks by identity, so only the exact held instance spins,
                // not an equal copy.
                if (isReloading(stack) || (ClientInputHandler.R_KEY.m_90857_() && Minecraft.m_91087_().f_91074_ != null && stack == Minecraft.m_91087_().f_91074_.m_21205_())) { // the R key is the local player's: only the revolver in his hand
                    state.setAndContinue(RawAnimation.begin().thenPlay("animation.model.spin"));
                    return PlayState.CONTINUE;
                }
            }
            // Returned when no stack data is present or neither condition holds, so the spin stops
            // as soon as reloading ends or the key is released.
            return PlayState.STOP;
        }));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
}
