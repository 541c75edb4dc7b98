/*
 * Registers spawn commands for guard bosses and tracks each player's trial in two static maps
 * keyed by UUID: activeContext holds a ChoiceContext stage, and playerChoice holds the guard set
 * last spawned. A spawn command passes only when canChoose holds, and every spawn helper ends with
 * markChoice, which locks the player. handleBossDeath moves the trial on from the recorded choice
 * by spawning the opposite guard, reopening choice, or finishing. Only a FINISHED player can use
 * fentrium_leave_arena to return to the overworld spawn point. Both maps live in memory only.
 */
package net.renlato.fentriummod.event;

import com.mojang.brigadier.CommandDispatcher;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.renlato.fentriummod.entity.GuardOfDarkEntity;
import net.renlato.fentriummod.entity.GuardOfHarmonyEntity;
import net.renlato.fentriummod.entity.GuardOfLightEntity;
import net.renlato.fentriummod.registry.ModEntities;
import net.renlato.fentriummod.utility.ChoiceContext;
import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.HoverEvent;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class ModCommandRegisterEvent {

    /**
     * Stage per player; an absent entry means no trial has started, or it was reset. The values
     * written are CHOICE, LOCKED and FINISHED.
     */
    public static final Map<UUID, ChoiceContext> activeContext = new HashMap<>();
    /**
     * Written values are "harmony", "light", "dark" and "both"; handleBossDeath consumes them.
     */
    public static final Map<UUID, String> playerChoice = new HashMap<>();

    /**
     * True only when the stage is absent or CHOICE and no choice is recorded. LOCKED or FINISHED
     * blocks, and so does a leftover playerChoice entry, even under CHOICE.
     */
    public static boolean canChoose(ServerPlayer player) {
        UUID id = player.m_20148_();
        ChoiceContext ctx = activeContext.get(id);
        return (ctx == null || ctx == ChoiceContext.CHOICE) && !playerChoice.containsKey(id);
    }

    /**
     * Overwrites any earlier choice and always sets LOCKED, even over FINISHED.
     */
    public static void markChoice(ServerPlayer player, String choice) {
        UUID id = player.m_20148_();
        playerChoice.put(id, choice);
        activeContext.put(id, ChoiceContext.LOCKED);
    }

    /**
     * Clears both maps so canChoose passes again. This also drops a FINISHED stage, so
     * fentrium_leave_arena refuses until the trial is finished again.
     */
    public static void resetChoice(ServerPlayer player) {
        UUID id = player.m_20148_();
        activeContext.remove(id);
        playerChoice.remove(id);
    }

    @SubscribeEvent
    public static void registerCommands(RegisterCommandsEvent event) {
        CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();

        // Each of the four spawn commands follows one pattern: gated on m_6761_(2), it checks
        // canChoose, and either reports an error and returns 0, or spawns and returns 1.
        dispatcher.register(Commands.m_82127_("spawn_guard_of_harmony")
                .requires(source -> source.m_6761_(2))
                .executes(ctx -> {
                    ServerPlayer player = ctx.getSource().m_81375_();
                    if (!canChoose(player)) {
                        ctx.getSource().m_81352_(Component.m_237113_("§cВы уже сделали выбор!"));
                        return 0;
                    }
                    spawnHarmony(player);
                    return 1;
                })
        );

        dispatcher.register(Commands.m_82127_("spawn_light")
                .requires(source -> source.m_6761_(2))
                .executes(ctx -> {
                    ServerPlayer player = ctx.getSource().m_81375_();
                    if (!canChoose(player)) {
                        ctx.getSource().m_81352_(Component.m_237113_("§cВы уже сделали выбор!"));
                        return 0;
                    }
                    spawnLight(player);
                    return 1;
                })
        );

        dispatcher.register(Commands.m_82127_("spawn_dark")
                .requires(source -> source.m_6761_(2))
                .executes(ctx -> {
                    ServerPlayer player = ctx.getSource().m_81375_();
                    if (!canChoose(player)) {
                        ctx.getSource().m_81352_(Component.m_237113_("§cВы уже сделали выбор!"));
                        return 0;
                    }
                    spawnDark(player);
                    return 1;
                })
        );

        dispatcher.register(Commands.m_82127_("spawn_both")
                .requires(source -> source.m_6761_(2))
                .executes(ctx -> {
                    ServerPlayer player = ctx.getSource().m_81375_();
                    if (!canChoose(player)) {
                        ctx.getSource().m_81352_(Component.m_237113_("§cВы уже сделали выбор!"));
                        return 0;
                    }
                    spawnBoth(player);
                    return 1;
                })
        );

        // Besides the m_6761_(2) gate, the player must pass m_7500_; only then are both maps
        // cleared.
        dispatcher.register(Commands.m_82127_("reset_choice")
                .requires(source -> source.m_6761_(2))
                .executes(ctx -> {
                    ServerPlayer player = ctx.getSource().m_81375_();
                    if (!player.m_7500_()) {
                        ctx.getSource().m_81352_(Component.m_237113_("§cЭта команда доступна только в режиме Креатив!"));
                        return 0;
                    }
                    resetChoice(player);
                    ctx.getSource().m_288197_(() -> Component.m_237113_("§aВыбор сброшен. Теперь можно выбирать снова."), false);
                    return 1;
                })
        );

        // Unlike the others, it has no m_6761_ requirement, so the clickable message from
        // onAllBossesDefeated can run it; it is gated on FINISHED instead.
        dispatcher.register(Commands.m_82127_("fentrium_leave_arena")
                .executes(ctx -> {
                    ServerPlayer player = ctx.getSource().m_81375_();
                    if (activeContext.get(player.m_20148_()) != ChoiceContext.FINISHED) {
                        player.m_213846_(Component.m_237113_("Ты ещё не завершил испытание.").m_130940_(ChatFormatting.RED));
                        return 0;
                    }

                    teleportPlayerBack(player);
                    return 1;
                })
        );
    }

    /**
     * Trace for "light": the choice is removed, spawnDark records "dark" with LOCKED, then the
     * final remove drops "dark", so the next call finds null and finishes. For "both", the second
     * call finishes. For "harmony", the stage becomes CHOICE with no choice left, so canChoose
     * lets the player pick again. A null choice finishes at once, even if no trial was running.
     */
    public static void handleBossDeath(ServerPlayer player) {
        UUID id = player.m_20148_();
        String choice = playerChoice.remove(id);

        if (choice == null) {
            onAllBossesDefeated(player);
            return;
        }

        switch (choice) {
            case "light" -> spawnDark(player);
            case "dark" -> spawnLight(player);
            case "both" -> { } // both guards are out already: no extra spawns
            // Any other string matches no case, leaving the stage as it was.
            case "harmony" -> activeContext.put(id, ChoiceContext.CHOICE);
        }
        // a spawn above marks a new choice: dropped, so the next guard's death finishes the trial
        playerChoice.remove(id);
    }

    /**
     * Sets FINISHED first, then sends two translatable lines; the second runs
     * /fentrium_leave_arena when clicked and shows hover text.
     */
    private static void onAllBossesDefeated(ServerPlayer player) {
        UUID id = player.m_20148_();
        activeContext.put(id, ChoiceContext.FINISHED);

        player.m_213846_(Component.m_237115_("entity.fentriummod.boss.finish.leave1")
                .m_130940_(ChatFormatting.GRAY));

        player.m_213846_(Component.m_237115_("entity.fentriummod.boss.finish.leave2")
                .m_130938_(style -> style
                        .m_131140_(ChatFormatting.WHITE)
                        .m_131136_(true)
                        .m_131142_(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/fentrium_leave_arena"))
                        .m_131144_(new HoverEvent(HoverEvent.Action.f_130831_,
                                Component.m_237115_("entity.fentriummod.boss.finish.leave.hover"))))
        );
    }

    /**
     * Teleports to the BlockPos from m_220360_ in the server's m_129783_ level, offset by 0.5 on x
     * and z and 1.0 on y, keeping the player's m_146908_ and m_146909_. The stage stays FINISHED,
     * so the command can be used again.
     */
    private static void teleportPlayerBack(ServerPlayer player) {
        MinecraftServer server = player.f_8924_;
        ServerLevel overworld = server.m_129783_();
        BlockPos spawn = overworld.m_220360_();

        player.m_8999_(overworld, spawn.m_123341_() + 0.5, spawn.m_123342_() + 1.0, spawn.m_123343_() + 0.5,
                player.m_146908_(), player.m_146909_());
    }

    /**
     * Places the guard 5 along look on x and z but at the player's own Y, adds it to the player's
     * m_284548_ level, then locks the choice.
     */
    public static void spawnHarmony(ServerPlayer player) {
        Vec3 pos = player.m_20182_();
        Vec3 look = player.m_20154_().m_82541_();
        GuardOfHarmonyEntity e = new GuardOfHarmonyEntity(ModEntities.GUARD_OF_HARMONY.get(), player.m_284548_());
        Vec3 spawn = pos.m_82549_(look.m_82490_(5));
        e.m_6034_(spawn.f_82479_, pos.f_82480_, spawn.f_82481_);
        player.m_284548_().m_7967_(e);
        markChoice(player, "harmony");
    }

    public static void spawnLight(ServerPlayer player) {
        Vec3 pos = player.m_20182_();
        Vec3 look = player.m_20154_().m_82541_();
        GuardOfLightEntity e = new GuardOfLightEntity(ModEntities.GUARD_OF_LIGHT.get(), player.m_284548_());
        Vec3 spawn = pos.m_82549_(look.m_82490_(5));
        e.m_6034_(spawn.f_82479_, pos.f_82480_, spawn.f_82481_);
        player.m_284548_().m_7967_(e);
        markChoice(player, "light");
    }

    public static void spawnDark(ServerPlayer player) {
        Vec3 pos = player.m_20182_();
        Vec3 look = player.m_20154_().m_82541_();
        GuardOfDarkEntity e = new GuardOfDarkEntity(ModEntities.GUARD_OF_DARK.get(), player.m_284548_());
        Vec3 spawn = pos.m_82549_(look.m_82490_(5));
        e.m_6034_(spawn.f_82479_, pos.f_82480_, spawn.f_82481_);
        player.m_284548_().m_7967_(e);
        markChoice(player, "dark");
    }

    public static void spawnBoth(ServerPlayer player) {
        Vec3 pos = player.m_20182_();
        Vec3 look = player.m_20154_().m_82541_();
        // right comes from look and (0,1,0) via m_82537_ and m_82541_. Light sits at center plus
        // 1.5·right and dark at center minus 1.5·right, 3 apart, both at the player's Y.
        Vec3 right = look.m_82537_(new Vec3(0, 1, 0)).m_82541_();

        GuardOfLightEntity light = new GuardOfLightEntity(ModEntities.GUARD_OF_LIGHT.get(), player.m_284548_());
        GuardOfDarkEntity dark = new GuardOfDarkEntity(ModEntities.GUARD_OF_DARK.get(), player.m_284548_());

        Vec3 center = pos.m_82549_(look.m_82490_(5));
        light.m_6034_(center.f_82479_ + right.f_82479_ * 1.5, pos.f_82480_, center.f_82481_ + right.f_82481_ * 1.5);
        dark.m_6034_(center.f_82479_ - right.f_82479_ * 1.5, pos.f_82480_, center.f_82481_ - right.f_82481_ * 1.5);

        player.m_284548_().m_7967_(light);
        player.m_284548_().m_7967_(dark);

        // One "both" entry covers two guards, so handleBossDeath finishes on its second call.
        markChoice(player, "both");
    }
}
