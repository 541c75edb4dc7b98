/*
 * A sword with three timed abilities (slash, dash and special) whose state lives in the stack's
 * CompoundTag. The use handler m_7203_ picks one ability, arms it by writing a tick count under a
 * Taint* key, and starts a cooldown under a cd_-prefixed key. The per-tick handler m_6883_ counts
 * the cooldowns down, shows the remaining seconds to server players, and plays out any ability
 * that still has ticks left. Nothing advances unless m_6883_ is called for a Player with selected
 * true. The dash also keeps three boolean flags so that it can detect the landing that triggers
 * its area damage.
 */
package net.renlato.fentriummod.item;

import java.util.List;

import net.renlato.fentriummod.network.packet.CtrlAbilityC2SPacket;
import net.renlato.fentriummod.registry.ModParticles;
import net.renlato.fentriummod.registry.ModSounds;
import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DarxeItem extends SwordItem {

     /**
      * These keys hold each ability's remaining active ticks and are separate from the cd_
      * cooldown keys, so an ability can still be playing out while its cooldown runs.
      */
     private static final String TAG_SLASH_TICKS = "TaintSlashTicks";
     private static final String TAG_DASH_TICKS = "TaintDashTicks";
     private static final String TAG_SPECIAL_TICKS = "TaintSpecialTicks";

    public DarxeItem() {
        super(ModItemTier.FENTRIUM, 6, -2.7f,
                new Item.Properties()
                        .m_41503_(1200)
        );
    }

    /**
     * Cooldowns are stored under "cd_" + key, so all four helpers must get the same bare key
     * ("slash", "dash" or "special"). For example, "dash" is stored as cd_dash.
     */
    private void setCooldown(ItemStack stack, String key, int ticks) {
        CompoundTag tag = stack.m_41784_();
        tag.m_128405_("cd_" + key, ticks);
    }

    private int getCooldown(ItemStack stack, String key) {
        CompoundTag tag = stack.m_41784_();
        return tag.m_128451_("cd_" + key);
    }

    /**
     * Any value above zero counts as active, so an ability is ready at zero.
     */
    private boolean isOnCooldown(ItemStack stack, String key) {
        return getCooldown(stack, key) > 0;
    }

    /**
     * Takes one tick off a cooldown and stops at zero instead of going negative. It takes the tag
     * rather than the stack, so the caller fetches the tag once for all three keys.
     */
    private void tickCooldown(CompoundTag tag, String key) {
        String cooldownKey = "cd_" + key;
        int value = tag.m_128451_(cooldownKey);
        if (value > 0) {
            tag.m_128405_(cooldownKey, value - 1);
        }
    }

    /**
     * Appends four translated lines in dark gray, in a fixed order. The stack and level are not
     * consulted, so every stack shows the same text.
     */
    @Override
    public void m_7373_(@NotNull ItemStack stack, @Nullable Level level, List<Component> tooltip, @NotNull TooltipFlag flag) {
        tooltip.add(Component.m_237115_("item.fentriummod.darxe_tooltip1").m_130940_(ChatFormatting.DARK_GRAY));
        tooltip.add(Component.m_237115_("item.fentriummod.darxe_tooltip2").m_130940_(ChatFormatting.DARK_GRAY));
        tooltip.add(Component.m_237115_("item.fentriummod.darxe_tooltip3").m_130940_(ChatFormatting.DARK_GRAY));
        tooltip.add(Component.m_237115_("item.fentriummod.darxe_tooltip4").m_130940_(ChatFormatting.DARK_GRAY));
    }

    /**
     * Exactly one ability is chosen per call, by priority: the special when m_6144_ holds, then
     * the dash when CtrlAbilityC2SPacket.isAbilityKeyDown reports the key, otherwise the slash. A
     * chosen ability that is on cooldown does nothing; the call does not fall through to the next
     * ability.
     */
    @NotNull
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(@NotNull Level level, Player player, @NotNull InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        CompoundTag tag = stack.m_41784_();
        boolean activated = false;

        if (player.m_6144_()) {
            if (!isOnCooldown(stack, "special")) {
                // Arms 60 spin ticks and a 200-tick cooldown. Both count down together in m_6883_,
                // so the special is ready again 140 ticks after the spin ends.
                tag.m_128405_(TAG_SPECIAL_TICKS, 60);
                setCooldown(stack, "special", 200);
                activated = true;
            }
        } else if (CtrlAbilityC2SPacket.isAbilityKeyDown(player)) {
            if (!isOnCooldown(stack, "dash")) {
                // The dash is armed for 6 ticks, but only the first of them launches the player;
                // the DASH_JUMPED flag in m_6883_ blocks the rest.
                tag.m_128405_(TAG_DASH_TICKS, 6);
                setCooldown(stack, "dash", 120);
                activated = true;
            }
        } else {
            if (!isOnCooldown(stack, "slash")) {
                // One tick is enough, because m_6883_ resets this to 0 the first time it sees it,
                // so each use produces exactly one strike.
                tag.m_128405_(TAG_SLASH_TICKS, 1);
                setCooldown(stack, "slash", 80);
                activated = true;
            }
        }

        // Only an activation returns m_19092_ with the level's m_5776_ flag; a use blocked by its
        // cooldown returns m_19098_.
        return activated
                ? InteractionResultHolder.m_19092_(stack, level.m_5776_())
                : InteractionResultHolder.m_19098_(stack);
    }


    /**
     * Everything below runs only for a Player with selected true. Otherwise cooldowns stay frozen
     * and armed abilities wait for the next call that qualifies.
     */
    @Override
    public void m_6883_(@NotNull ItemStack stack, @NotNull Level level, @NotNull Entity entity, int slot, boolean selected) {
        if (!(entity instanceof Player player)) return;
        if (!selected) return;

        CompoundTag tag = stack.m_41784_();

        // Cooldowns are decremented before they are displayed, so a freshly set 80 is first shown
        // as 79 ticks.
        tickCooldown(tag, "slash");
        tickCooldown(tag, "dash");
        tickCooldown(tag, "special");

        // The message is built only on the server side and lists only the active cooldowns, each
        // converted to seconds by dividing by 20. For example, dash at 30 ticks shows "Dash:
        // 1.5s".
        if (player instanceof ServerPlayer serverPlayer) {
            StringBuilder message = new StringBuilder();
            int slash = getCooldown(stack, "slash");
            int dash = getCooldown(stack, "dash");
            int special = getCooldown(stack, "special");

            if (slash > 0)
                message.append("§cSlash: ").append(String.format("%.1f", slash / 20.0)).append("s ");
            if (dash > 0)
                message.append("§cDash: ").append(String.format("%.1f", dash / 20.0)).append("s ");
            if (special > 0)
                message.append("§cSpecial: ").append(String.format("%.1f", special / 20.0)).append("s");

            // Once all three cooldowns reach zero, nothing is sent, so no empty text replaces the
            // previous message.
            if (!message.isEmpty())
                serverPlayer.m_5661_(Component.m_237113_(message.toString()), true);
        }

        if (tag.m_128451_(TAG_SLASH_TICKS) > 0) {
            tag.m_128405_(TAG_SLASH_TICKS, 0);

            double range = 5.0;
            float coneAngle = 60.0F;
            // This box only gathers candidates from around the player's box; the predicate does
            // the real filtering by distance and by the 60-degree cone.
            AABB area = player.m_20191_().m_82377_(range, 1.0, range);

            List<LivingEntity> targets = level.m_6443_(LivingEntity.class, area, e -> {
                if (e == player) return false;
                if (!e.m_6084_()) return false;
                if (e.m_7307_(player) || e.m_20270_(player) > range) return false; // allies are spared, and the box's corners lie past the range

                // Both vectors are normalised, so acos of their dot product is the angle between
                // them. A target straight ahead gives 0 degrees, and one directly to the side
                // gives 90 degrees and fails. The test is in 3D, so a target far above or below
                // the look line can fall outside the cone.
                Vec3 toTarget = e.m_20182_().m_82546_(player.m_20182_()).m_82541_();
                Vec3 look = player.m_20154_().m_82541_();

                double angle = Math.toDegrees(Math.acos(look.m_82526_(toTarget)));
                return angle <= coneAngle;
            });

            // Each target takes 9 damage from the player and a knockback of strength 1.0, with the
            // x and z differences from the target to the player as direction arguments.
            for (LivingEntity living : targets) {
                if (living != player) {
                    living.m_6469_(player.m_269291_().m_269075_(player), 9.0F);
                    living.m_147240_(1.0, player.m_20185_() - living.m_20185_(), player.m_20189_() - living.m_20189_());

                }
            }

            // Only the particle arc and the sound require a ServerLevel; the damage above runs on
            // whichever side reaches this code.
            if (level instanceof ServerLevel serverLevel) {
                int count = 30;
                double radius = 3.0;
                // Maps a random value r to (2r - 1) * 0.5 radians; for example, r = 0.8 gives 0.3.
                // Every particle of this slash is shifted by that same tilt.
                double offset = (player.m_217043_().m_188500_() * 2.0 - 1.0) * 0.5;

                Vec3 forward = player.m_20154_();
                Vec3 right = forward.m_82537_(new Vec3(0, 1, 0)).m_82541_();
                Vec3 start = player.m_146892_().m_82492_(0, 0.3, 0);

                // i runs from 0 to 30 inclusive, giving 31 points 6 degrees apart on a half circle
                // of radius 3 around start, which is 0.3 below the m_146892_ position. Before the
                // offset, i = 0 lies along right (cos = 1), i = 15 along forward (sin = 1), and i
                // = 30 opposite right.
                for (int i = 0; i <= count; i++) {
                    double angle = Math.toRadians(0.0 + ((180.0 / count) * i));
                    double rotate = angle + offset; // Agregar variación aleatoria aquí
                    double xOffset = Math.cos(rotate) * radius;
                    double zOffset = Math.sin(rotate) * radius;

                    Vec3 arcOffset = right.m_82490_(xOffset).m_82549_(forward.m_82490_(zOffset));
                    Vec3 particlePos = start.m_82549_(arcOffset);

                    serverLevel.m_8767_(
                            ModParticles.DARK.get(),
                            particlePos.f_82479_, particlePos.f_82480_, particlePos.f_82481_,
                            2,
                            0.05, 0.05, 0.05,
                            0.02
                    );
                }

                level.m_5594_(
                        null,
                        player.m_20183_(),
                        ModSounds.HARMONY_SLASH.get(),
                        SoundSource.PLAYERS,
                        1.0F,
                        1.0F
                );
            }
        }

        // The flags are read once, before this call changes them. DASH_WAS_ON_GROUND holds
        // onGround as it was on the previous call that qualified.
        int dashTicks = tag.m_128451_(TAG_DASH_TICKS);
        boolean dashWaiting = tag.m_128471_("DASH_WAITING");
        boolean dashJumped = tag.m_128471_("DASH_JUMPED");
        boolean dashWasOnGround = tag.m_128471_("DASH_WAS_ON_GROUND");
        boolean onGround = entity.m_20096_();


        if (dashTicks > 0) {
            tag.m_128405_(TAG_DASH_TICKS, dashTicks - 1);

            // DASH_JUMPED limits the launch to the first armed tick; without it, the velocity
            // would be reset on all 6. The horizontal speed is 1.5 times the look vector's x and
            // z, with a fixed upward 0.6, so pitch changes only the horizontal part.
            if (!dashJumped) {
                Vec3 look = player.m_20154_().m_82541_();

                Vec3 dashMotion = new Vec3(look.f_82479_ * 1.5, 0.6, look.f_82481_ * 1.5);
                player.m_20256_(dashMotion);
                player.f_19864_ = true;

                // DASH_WAITING stays true until a landing is detected, however long the player is
                // in the air.
                tag.m_128379_("DASH_WAITING", true);
                tag.m_128379_("DASH_JUMPED", true); // marca que ya se lanzó
            }
        }


        // The landing fires on a change from not on the ground to on the ground. The launch tick
        // never triggers it, because dashWaiting was read before the launch set it. If the player
        // never leaves the ground, DASH_WAITING stays set and the next landing from any jump or
        // fall triggers the impact.
        if (dashWaiting && !dashWasOnGround && onGround) {
            double radius = 4.0;
            float damage = 8.0F;

            // Everything in the player's box grown by 4 via m_82400_ takes 8 damage with no
            // knockback, excluding the player and entities that fail the m_6084_ or m_7307_
            // checks.
            List<LivingEntity> targets = player.m_9236_().m_6443_(
                    LivingEntity.class,
                    player.m_20191_().m_82400_(radius),
                    e -> e != player && e.m_6084_() && !e.m_7307_(player)
            );

            for (LivingEntity t : targets) {
                t.m_6469_(player.m_269291_().m_269075_(player), damage);
            }

            // Feedback
            player.m_9236_().m_5594_(null, player.m_20183_(), SoundEvents.f_11913_, SoundSource.PLAYERS, 1.2F, 1.0F);
            if (player.m_9236_() instanceof ServerLevel sl) {
                sl.m_8767_(ParticleTypes.f_123813_, player.m_20185_(), player.m_20186_(), player.m_20189_(), 10, 0.4, 0.2, 0.4, 0.0);

                // Explosión circular
                Vec3 pos = player.m_20182_();
                // Angle and distance are both uniform, so the 30 particles bunch toward the centre
                // instead of filling the disc evenly.
                for (int i = 0; i < 30; i++) {
                    double angle = Math.random() * Math.PI * 2;
                    double dist = Math.random() * radius;
                    double x = Math.cos(angle) * dist;
                    double z = Math.sin(angle) * dist;
                    sl.m_8767_(
                            ModParticles.DARK.get(),
                            pos.f_82479_ + x, pos.f_82480_, pos.f_82481_ + z,
                            1, 0, 0, 0, 0.1
                    );
                }
            }

            // Clearing DASH_JUMPED is what lets a later dash launch again; until this runs, a
            // re-armed dash counts down without moving the player.
            tag.m_128379_("DASH_WAITING", false);
            tag.m_128379_("DASH_JUMPED", false);
        }

        // Because this runs on every qualifying call, the landing test always compares against the
        // previous call's value.
        tag.m_128379_("DASH_WAS_ON_GROUND", onGround); // siempre actualizar

        // The special lasts 60 ticks. On a ServerLevel, each tick adds 35 to the m_146908_ value,
        // for 2100 in total over the spin.
        int specialTicks = tag.m_128451_(TAG_SPECIAL_TICKS);
        if (specialTicks > 0) {
            tag.m_128405_(TAG_SPECIAL_TICKS, specialTicks - 1);

            // Rotation, damage and particles need a ServerLevel, but the countdown above and the
            // velocity reset below run on either side.
            if (level instanceof ServerLevel sl) {
                float rotationSpeed = 35.0F;
                player.m_146922_(player.m_146908_() + rotationSpeed);
                player.f_20885_ = player.m_146908_();


                double radius = 3.2;
                // Each spin tick hits everything within the box grown by 3.2 for 6 damage and 0.6
                // knockback, so a target that stays close is eligible on all 60 ticks.
                List<LivingEntity> targets = level.m_6443_(
                        LivingEntity.class,
                        player.m_20191_().m_82400_(radius),
                        e -> e != player && e.m_6084_() && !e.m_7307_(player)
                );
                for (LivingEntity t : targets) {
                    t.m_6469_(player.m_269291_().m_269075_(player), 6.0F);
                    t.m_147240_(0.6F, player.m_20185_() - t.m_20185_(), player.m_20189_() - t.m_20189_());
                }

                Vec3 pos = player.m_20182_().m_82520_(0, 1.0, 0);
                int count = 40;
                // Places 40 particles 9 degrees apart on a full circle of radius 3.2, one block
                // above the player, tracing the damage radius.
                for (int i = 0; i < count; i++) {
                    double angle = (2 * Math.PI / count) * i;
                    double x = Math.cos(angle) * radius;
                    double z = Math.sin(angle) * radius;
                    sl.m_8767_(ModParticles.DARK.get(), pos.f_82479_ + x, pos.f_82480_, pos.f_82481_ + z, 1, 0, 0, 0, 0.1);
                }

                // specialTicks is the value read before the decrement, so 1 means this is the last
                // spin tick. It adds a burst of 10 damage with 1.0 knockback over radius 3.8, on
                // top of that tick's 6-damage hit.
                if (specialTicks == 1) {
                    sl.m_8767_(ParticleTypes.f_123813_, player.m_20185_(), player.m_20186_(), player.m_20189_(), 1, 0.2, 0.1, 0.2, 0.0);
                    level.m_5594_(null, player.m_20183_(), ModSounds.HARMONY_SLASH.get(), SoundSource.PLAYERS, 1.2F, 0.8F);

                    double finRadius = 3.8;
                    for (LivingEntity t : level.m_6443_(LivingEntity.class, player.m_20191_().m_82400_(finRadius), e -> e != player && e.m_6084_() && !e.m_7307_(player))) {
                        t.m_6469_(player.m_269291_().m_269075_(player), 10.0F);
                        t.m_147240_(1.0, player.m_20185_() - t.m_20185_(), player.m_20189_() - t.m_20189_());
                    }
                }
            }
            // Zeroes the x and z velocity while keeping y, so the player stays in place
            // horizontally during the spin but can still fall.
            player.m_20334_(0.0D, player.m_20184_().f_82480_, 0.0D);
            player.f_19864_ = true; // Forzar sincronización con cliente
        }
    }

}
