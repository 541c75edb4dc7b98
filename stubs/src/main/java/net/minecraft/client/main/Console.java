// Stand-in for the single-player game around the mod: the integrated server, the client and the player's input as console lines, written for the Fentrium mod (not the real code).
package net.minecraft.client.main;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.systems.RenderSystem;
import java.io.IOException;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.stream.Stream;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.Connection;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Abilities;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.ServerChatEvent;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * One play session: the integrated server with the overworld and the mod's dimensions, one player and its
 * client-side mirror, and {@link #run(String)} for each console line (see the README for the lines).
 */
public class Console {
    private static final Set<String> HOST_COMMANDS = Set.of("give", "setblock", "fill", "summon", "tp", "gamemode", "op");
    /**
     * The game's survival entity reach is also 3, but a creative player reaches farther; here 3
     * holds in either game mode.
     */
    private static final double REACH = 3.0;

    public final MinecraftServer server = new MinecraftServer();
    public final ServerLevel overworld;
    public final ServerPlayer player;
    public final Minecraft mc = Minecraft.m_91087_();
    private final Map<ServerLevel, ClientLevel> clientLevels = new HashMap<>();
    private final LocalPlayer local;
    /** The player's operator (permission) level. */
    public int permission = 4;
    private int deadTicks;

    /** A line the console cannot take: the message is printed as "[error] ...". */
    static class Refused extends RuntimeException {
        Refused(String message) { super(message, null, false, false); }
    }

    Console(String name) {
        ModLoader.load(Dist.CLIENT);
        overworld = addLevel(Level.f_46428_, -64, 384, 80, block("minecraft:stone").m_49966_(), null);
        loadDimensions();
        server.start();
        System.out.println("[server] started with " + String.join(", ", levelNames()));

        player = new ServerPlayer(server, overworld, name);
        BlockPos spawn = overworld.m_220360_();
        player.m_7678_(spawn.m_123341_() + 0.5, spawn.m_123342_(), spawn.m_123343_() + 0.5, 0, 0);
        overworld.addEntity(player);
        server.players.add(player);
        player.f_8906_ = new ServerGamePacketListenerImpl(new Connection(), player);

        mc.f_91073_ = clientLevels.get(overworld);
        mc.f_91074_ = local = new LocalPlayer(mc.f_91073_, player);
        RenderSystem.draws.clear();
        syncClient();
        System.out.printf(Locale.ROOT, "[join] %s joined %s at %.1f %.1f %.1f (survival, op %d)%n", name, overworld.m_46472_().m_135782_(),
                player.m_20185_(), player.m_20186_(), player.m_20189_(), permission);
    }

    // ---- the world ----

    /** A server level with a flat floor from y 0 up to floorHeight, and its client-side mirror. */
    private ServerLevel addLevel(ResourceKey<Level> key, int minY, int height, int floorHeight, BlockState floor, ResourceLocation effects) {
        ServerLevel level = new ServerLevel(server, key, minY, height);
        ClientLevel client = new ClientLevel(level);
        client.effects = effects;
        if (floor != null) { level.setFloor(0, floorHeight, floor); client.setFloor(0, floorHeight, floor); }
        level.mirror = client;
        server.levels.put(key, level);
        clientLevels.put(level, client);
        return level;
    }

    /** One level per data/NS/dimension/NAME.json of the mods on the classpath; the floor comes from its flat generator's layers. */
    private void loadDimensions() {
        try {
            for (URL toml : Collections.list(Thread.currentThread().getContextClassLoader().getResources("META-INF/mods.toml"))) {
                Path data = ModLoader.root(toml).resolve("data");
                if (!Files.isDirectory(data)) continue;
                List<Path> files;
                try (Stream<Path> s = Files.walk(data, 3)) {
                    files = s.filter(p -> p.getNameCount() == data.getNameCount() + 3 && p.getParent().getFileName().toString().equals("dimension")
                            && p.toString().endsWith(".json")).sorted().toList();
                }
                for (Path f : files) addDimension(data, f.getParent().getParent().getFileName().toString(), f);
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read the mod's dimension files", e);
        }
    }

    private void addDimension(Path data, String ns, Path file) throws IOException {
        String name = file.getFileName().toString().replaceFirst("\\.json$", "");
        JsonObject dim = readJson(file);
        int minY = -64, height = 384;
        ResourceLocation effects = null;
        if (dim.has("type")) {
            ResourceLocation type = new ResourceLocation(dim.get("type").getAsString());
            Path typeFile = data.resolve(type.getNamespace()).resolve("dimension_type").resolve(type.getPath() + ".json");
            if (Files.exists(typeFile)) {
                JsonObject t = readJson(typeFile);
                if (t.has("min_y")) minY = t.get("min_y").getAsInt();
                if (t.has("height")) height = t.get("height").getAsInt();
                if (t.has("effects")) effects = new ResourceLocation(t.get("effects").getAsString());
            }
        }
        // the stand-in's floor is one block: the top layer's block, as high as all layers together
        int floorHeight = 0;
        BlockState floor = null;
        JsonObject gen = dim.has("generator") ? dim.getAsJsonObject("generator") : new JsonObject();
        JsonObject settings = gen.has("settings") ? gen.getAsJsonObject("settings") : new JsonObject();
        JsonArray layers = settings.has("layers") ? settings.getAsJsonArray("layers") : new JsonArray();
        for (JsonElement l : layers) {
            floorHeight += l.getAsJsonObject().get("height").getAsInt();
            floor = block(l.getAsJsonObject().get("block").getAsString()).m_49966_();
        }
        addLevel(ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation(ns, name)), minY, height, floorHeight, floor, effects);
    }

    private static JsonObject readJson(Path p) throws IOException {
        try (Reader r = Files.newBufferedReader(p, StandardCharsets.UTF_8)) { return JsonParser.parseReader(r).getAsJsonObject(); }
    }

    /** The client follows the server: its level is the mirror of the player's level, the local player copies the server player. */
    private void syncClient() {
        ClientLevel cl = clientLevels.get(player.m_284548_());
        if (cl != null && mc.f_91073_ != cl) { mc.f_91073_ = cl; local.setLevel(cl); }
        mc.f_91074_ = local;
        local.m_6034_(player.m_20185_(), player.m_20186_(), player.m_20189_());
        local.f_19854_ = player.f_19854_; local.f_19855_ = player.f_19855_; local.f_19856_ = player.f_19856_;
        local.m_146922_(player.m_146908_());
        local.m_146926_(player.m_146909_());
        local.f_20883_ = local.yBodyRot = player.f_20883_;
        local.f_20885_ = local.yHeadRot = player.f_20885_;
        local.m_20256_(player.m_20184_());
        local.m_20260_(player.m_6144_());
        local.m_6853_(player.m_20096_());
        local.f_19797_ = local.tickCount = player.tickCount;
        local.m_21153_(player.m_21223_());
        Abilities a = player.m_150110_(), b = local.m_150110_();
        b.f_35934_ = a.f_35934_; b.f_35935_ = a.f_35935_; b.f_35937_ = a.f_35937_;
    }

    // ---- console lines ----

    /** Plays one console line; what happens is printed. A line it cannot take is reported and the session goes on. */
    public void run(String line) {
        String l = line.strip();
        if (l.isEmpty() || l.startsWith("#")) return;
        System.out.println("> " + l);
        try {
            String[] w = l.split("\\s+");
            String word = w[0].startsWith("/") ? w[0].substring(1) : w[0];
            // In the game a line without a leading slash is chat; here these host command names
            // run as commands with or without the slash.
            if (HOST_COMMANDS.contains(word)) { hostCommand(word, Arrays.copyOfRange(w, 1, w.length)); return; }
            if (l.startsWith("/")) { server.getCommands().performCommand(new CommandSourceStack(player, permission), l); return; }
            String rest = l.substring(w[0].length()).strip();
            switch (word) {
                case "say" -> say(rest);
                case "select" -> select(args(w, 1, 1));
                case "offhand" -> offhand(args(w, 1, 2));
                // In the game one right click tries the main hand, then the off hand; the use and
                // useon lines here act with the one hand named, main by default.
                case "use" -> use(w.length > 1 ? hand(w[1]) : InteractionHand.MAIN_HAND);
                case "useon" -> useOn(args(w, 3, 5));
                case "attack" -> attack();
                case "key" -> key(args(w, 2, 2));
                case "sneak" -> player.m_20260_(onOff(args(w, 1, 1)[0]));
                case "look" -> look(args(w, 2, 2));
                case "tick" -> tick(w.length > 1 ? intArg(w[1], 1, 100000) : 1);
                case "frame" -> frame();
                case "status" -> status();
                case "tabs" -> tabs();
                default -> throw new Refused("unknown line '" + word + "' (try /command, say, select, offhand, use, useon, attack, key, sneak, look, tick, frame, status, tabs)");
            }
        } catch (Refused e) {
            System.out.println("[error] " + e.getMessage());
        } catch (RuntimeException | LinkageError e) {
            StackTraceElement at = e.getStackTrace().length > 0 ? e.getStackTrace()[0] : null;
            System.out.println("[error] " + e + (at != null ? " at " + at : ""));
        } finally {
            syncClient();
        }
    }

    private static String[] args(String[] w, int min, int max) {
        int n = w.length - 1;
        if (n < min || n > max) throw new Refused("'" + w[0] + "' takes " + (min == max ? min : min + " to " + max) + " argument(s), got " + n);
        return Arrays.copyOfRange(w, 1, w.length);
    }

    private static int intArg(String s, int min, int max) {
        int v;
        try { v = Integer.parseInt(s); } catch (NumberFormatException e) { throw new Refused("not a whole number: " + s); }
        if (v < min || v > max) throw new Refused(v + " is out of range " + min + ".." + max);
        return v;
    }

    private static double num(String s) {
        try { return Double.parseDouble(s); } catch (NumberFormatException e) { throw new Refused("not a number: " + s); }
    }

    /** A coordinate: a number, or ~ / ~N relative to the base. */
    private static double coord(String s, double base) { return s.startsWith("~") ? base + (s.length() > 1 ? num(s.substring(1)) : 0) : num(s); }

    private BlockPos blockPos(String[] a, int i) {
        BlockPos p = player.m_20183_();
        return BlockPos.containing(coord(a[i], p.m_123341_()), coord(a[i + 1], p.m_123342_()), coord(a[i + 2], p.m_123343_()));
    }

    private static boolean onOff(String s) {
        return switch (s) { case "on", "true", "down" -> true; case "off", "false", "up" -> false; default -> throw new Refused("say on or off, not " + s); };
    }

    private static InteractionHand hand(String s) {
        return switch (s) { case "main" -> InteractionHand.MAIN_HAND; case "off" -> InteractionHand.OFF_HAND; default -> throw new Refused("hand is main or off, not " + s); };
    }

    private static ResourceLocation id(String s) {
        return new ResourceLocation(s);
    }

    private static Item item(String s) {
        Item item = ForgeRegistries.ITEMS.getValue(id(s));
        if (item == null) throw new Refused("unknown item " + s);
        return item;
    }

    private static Block block(String s) {
        ResourceLocation id = id(s);
        Block b = Blocks.VANILLA.getOrDefault(id.toString(), ForgeRegistries.BLOCKS.getValue(id));
        if (b == null) throw new Refused("unknown block " + s);
        return b;
    }

    /** A block with optional [name=value,...] properties, as setblock and fill take it. */
    private static BlockState state(String s) {
        int b = s.indexOf('[');
        BlockState st = block(b < 0 ? s : s.substring(0, b)).m_49966_();
        if (b < 0) return st;
        if (!s.endsWith("]")) throw new Refused("bad block state " + s);
        for (String kv : s.substring(b + 1, s.length() - 1).split(",")) {
            String[] p = kv.split("=", 2);
            Property<?> prop = st.m_61147_().stream().filter(q -> q.getName().equals(p[0].trim())).findFirst()
                    .orElseThrow(() -> new Refused(s.substring(0, b) + " has no property " + p[0]));
            st = with(st, prop, p.length > 1 ? p[1].trim() : "");
        }
        return st;
    }

    private static <T extends Comparable<T>> BlockState with(BlockState st, Property<T> p, String v) {
        return st.m_61124_(p, p.getPossibleValues().stream().filter(x -> x.toString().equals(v)).findFirst()
                .orElseThrow(() -> new Refused(p.getName() + " is one of " + p.getPossibleValues() + ", not " + v)));
    }

    // ---- the host's commands (arguments are parsed here: the Brigadier stand-in has literals only) ----

    private void hostCommand(String cmd, String[] a) {
        if (!cmd.equals("op") && permission < 2) throw new Refused("/" + cmd + " needs permission level 2 (you have " + permission + "; use op)");
        switch (cmd) {
            case "give" -> {
                if (a.length < 1 || a.length > 2) throw new Refused("usage: give <item> [count]");
                Item item = item(a[0]);
                // The game's /give caps the count at 100 stacks of the item, so 6400 only for
                // items that stack to 64; here every item takes up to 6400.
                int count = a.length > 1 ? intArg(a[1], 1, 6400) : 1, given = 0;
                while (given < count) {
                    ItemStack stack = new ItemStack(item, Math.min(count - given, item.getMaxStackSize()));
                    int n = stack.m_41613_();
                    player.m_150109_().m_36054_(stack);
                    given += n;
                    if (!stack.m_41619_()) player.m_36176_(stack, false); // a full inventory drops the rest
                }
                feedback("Gave " + count + " " + item + " to " + name());
            }
            case "setblock" -> {
                if (a.length != 4) throw new Refused("usage: setblock x y z <block>");
                BlockPos p = blockPos(a, 0);
                BlockState s = state(a[3]);
                if (!player.m_9236_().m_7731_(p, s, 3)) throw new Refused("could not set the block at " + p);
                feedback("Changed the block at " + xyz(p) + " to " + s);
            }
            case "fill" -> {
                if (a.length != 7) throw new Refused("usage: fill x1 y1 z1 x2 y2 z2 <block>");
                BlockPos p = blockPos(a, 0), q = blockPos(a, 3);
                BlockState s = state(a[6]);
                int x0 = Math.min(p.m_123341_(), q.m_123341_()), x1 = Math.max(p.m_123341_(), q.m_123341_());
                int y0 = Math.min(p.m_123342_(), q.m_123342_()), y1 = Math.max(p.m_123342_(), q.m_123342_());
                int z0 = Math.min(p.m_123343_(), q.m_123343_()), z1 = Math.max(p.m_123343_(), q.m_123343_());
                long volume = (long) (x1 - x0 + 1) * (y1 - y0 + 1) * (z1 - z0 + 1);
                if (volume > 32768) throw new Refused("too many blocks in the area (" + volume + " > 32768)");
                int changed = 0;
                for (int x = x0; x <= x1; x++) for (int y = y0; y <= y1; y++) for (int z = z0; z <= z1; z++)
                    if (player.m_9236_().m_7731_(new BlockPos(x, y, z), s, 3)) changed++;
                // The game's /fill fails when no block changed; here a count of 0 is still
                // reported as a success.
                feedback("Successfully filled " + changed + " block(s) with " + s);
            }
            case "summon" -> {
                if (a.length != 1 && a.length != 4) throw new Refused("usage: summon <entity> [x y z]");
                EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(id(a[0]));
                if (type == null) throw new Refused("unknown entity " + a[0]);
                Entity e = type.m_20615_(player.m_9236_());
                if (e == null) throw new Refused("entity " + a[0] + " cannot be summoned");
                double x = a.length > 1 ? coord(a[1], player.m_20185_()) : player.m_20185_();
                double y = a.length > 1 ? coord(a[2], player.m_20186_()) : player.m_20186_();
                double z = a.length > 1 ? coord(a[3], player.m_20189_()) : player.m_20189_();
                e.m_7678_(x, y, z, 0, 0);
                if (!player.m_9236_().m_7967_(e)) throw new Refused("unable to summon " + a[0]);
                feedback("Summoned new " + type);
            }
            case "tp" -> {
                // The game's /tp takes no dimension argument, since a dimension change goes
                // through /execute in; here an optional first word names the target level.
                if (a.length != 3 && a.length != 4) throw new Refused("usage: tp [dimension] x y z");
                ServerLevel to = player.m_284548_();
                if (a.length == 4) {
                    to = server.m_129880_(ResourceKey.m_135785_(Registries.f_256858_, id(a[0])));
                    if (to == null) throw new Refused("unknown dimension " + a[0] + " (levels: " + levelNames() + ")");
                }
                int o = a.length - 3;
                player.m_8999_(to, coord(a[o], player.m_20185_()), coord(a[o + 1], player.m_20186_()), coord(a[o + 2], player.m_20189_()),
                        player.m_146908_(), player.m_146909_());
            }
            case "gamemode" -> {
                if (a.length != 1) throw new Refused("usage: gamemode survival|creative");
                // Only survival and creative are accepted here; the game's /gamemode also takes
                // adventure and spectator.
                boolean creative = switch (a[0]) { case "creative" -> true; case "survival" -> false; default -> throw new Refused("unknown game mode " + a[0]); };
                Abilities ab = player.m_150110_();
                ab.f_35937_ = ab.f_35934_ = creative;
                ab.f_35935_ = false;
                feedback("Set own game mode to " + (creative ? "Creative" : "Survival") + " Mode");
            }
            case "op" -> {
                // The game's /op needs permission level 3 and names a player who gets the server's
                // op level; here op works at any level and sets this player's own level directly.
                if (a.length != 1) throw new Refused("usage: op <level 0-4>");
                permission = intArg(a[0], 0, 4);
                feedback(name() + " now has permission level " + permission);
            }
            default -> throw new Refused("unknown command " + cmd);
        }
    }

    private void feedback(String text) { new CommandSourceStack(player, permission).m_288197_(() -> Component.m_237113_(text), false); }

    private String name() { return player.m_7755_().getString(); }

    private List<String> levelNames() { return server.levels.keySet().stream().map(k -> k.m_135782_().toString()).toList(); }

    private static String xyz(BlockPos p) { return p.m_123341_() + " " + p.m_123342_() + " " + p.m_123343_(); }

    // ---- the player's own input ----

    private void say(String text) {
        if (text.isEmpty()) throw new Refused("say what?");
        // The game limits a chat message to 256 characters; here a message of any length is
        // posted.
        if (!MinecraftForge.EVENT_BUS.post(new ServerChatEvent(player, Component.m_237113_(text))))
            System.out.println("[chat] <" + name() + "> " + text);
    }

    private void select(String[] a) { player.m_150109_().f_35977_ = intArg(a[0], 0, 8); }

    private void offhand(String[] a) {
        ItemStack stack = a[0].equals("empty") || a[0].equals("none") ? ItemStack.f_41583_
                : new ItemStack(item(a[0]), a.length > 1 ? intArg(a[1], 1, 64) : 1);
        player.m_21008_(InteractionHand.OFF_HAND, stack);
    }

    private void look(String[] a) {
        float yaw = (float) num(a[0]), pitch = (float) num(a[1]);
        if (pitch < -90 || pitch > 90) throw new Refused("pitch is -90..90");
        player.m_146922_(yaw);
        player.m_146926_(pitch);
        player.f_20883_ = player.yBodyRot = player.f_20885_ = player.yHeadRot = yaw;
    }

    /** Right click in the air: the held item's use on the server; the stack it answers goes into the hand. */
    private void use(InteractionHand hand) {
        ItemStack held = player.m_21120_(hand);
        if (held.m_41619_()) { System.out.println("[use] the " + handName(hand) + " is empty"); return; }
        Item item = held.m_41720_();
        InteractionResultHolder<ItemStack> r = item.m_7203_(player.m_9236_(), player, hand);
        putInHand(hand, held, r.getObject());
        System.out.println("[use] " + item + " -> " + r.getResult());
    }

    private void putInHand(InteractionHand hand, ItemStack before, ItemStack after) {
        if (after != null && after != before) player.m_21008_(hand, after.m_41619_() ? ItemStack.f_41583_ : after);
        else if (player.m_21120_(hand).m_41619_()) player.m_21008_(hand, ItemStack.f_41583_);
    }

    private static String handName(InteractionHand hand) { return hand == InteractionHand.MAIN_HAND ? "main hand" : "off hand"; }

    /** Right click on a block face: the block's use, then the held item's useOn, then (both passing) the item's use, as the game does. */
    private void useOn(String[] a) {
        BlockPos pos = blockPos(a, 0);
        Direction face = Direction.UP;
        if (a.length > 3 && !a[3].equals("main") && !a[3].equals("off")) {
            face = Arrays.stream(Direction.values()).filter(d -> d.toString().equals(a[3])).findFirst()
                    .orElseThrow(() -> new Refused("face is one of " + Arrays.toString(Direction.values())));
        }
        InteractionHand hand = a.length > 3 && (a[a.length - 1].equals("off") || a[a.length - 1].equals("main")) ? hand(a[a.length - 1]) : InteractionHand.MAIN_HAND;
        Level level = player.m_9236_();
        BlockState state = level.m_8055_(pos);
        if (state.m_60795_()) throw new Refused("no block at " + xyz(pos) + " (air)");
        ItemStack held = player.m_21120_(hand);
        // The game passes the point where the look ray meets the block; here the hit point is
        // always the centre of the chosen face.
        Vec3 hitAt = new Vec3(pos.m_123341_() + 0.5 + face.stepX * 0.5, pos.m_123342_() + 0.5 + face.stepY * 0.5, pos.m_123343_() + 0.5 + face.stepZ * 0.5);
        boolean holding = !player.m_21205_().m_41619_() || !player.m_21120_(InteractionHand.OFF_HAND).m_41619_();
        if (!(player.m_6144_() && holding)) {
            InteractionResult r = state.m_60734_().m_6227_(state, level, pos, player, hand, new BlockHitResult(hitAt, face, pos, false));
            if (r.consumesAction()) { System.out.println("[useon] " + state.m_60734_().id() + " -> " + r); return; }
        }
        if (held.m_41619_()) { System.out.println("[useon] " + state.m_60734_().id() + " -> PASS, the " + handName(hand) + " is empty"); return; }
        Item item = held.m_41720_();
        InteractionResult r = item.m_6225_(new UseOnContext(player, hand, pos, face));
        putInHand(hand, held, held);
        System.out.println("[useon] " + item + " on " + state.m_60734_().id() + " " + face + " -> " + r);
        if (!r.consumesAction() && r != InteractionResult.FAIL) use(hand);
    }

    /** Left click: the client's attack key event; unless a handler cancelled it, a melee hit on the nearest living entity ahead. */
    private void attack() {
        if (player.m_21223_() <= 0) throw new Refused("the player is dead (the death screen is up until the respawn)");
        syncClient();
        if (!mc.startAttack()) { System.out.println("[attack] handled by the client (cancelled)"); return; }
        player.m_21011_(InteractionHand.MAIN_HAND, false);
        Vec3 eye = player.m_146892_(), end = eye.m_82549_(player.m_20154_().m_82490_(REACH));
        LivingEntity target = null;
        double best = Double.MAX_VALUE;
        // The game's crosshair pick lets a block in the way stop the hit, also takes non-living
        // entities and grows each box only by its pick radius, mostly 0; here blocks are ignored,
        // only living entities count and every box grows by 0.3.
        for (LivingEntity e : player.m_9236_().m_6443_(LivingEntity.class, player.m_20191_().m_82400_(REACH + 2), e -> e != player && e.m_6084_())) {
            // the clip answers the eye itself when the eye is inside the box
            double d = e.m_20191_().m_82400_(0.3).m_82371_(eye, end).map(eye::distanceTo).orElse(Double.MAX_VALUE);
            if (d < best) { best = d; target = e; }
        }
        if (target == null) { System.out.println("[attack] nothing in reach"); return; }
        System.out.println("[attack] " + target.m_6095_() + " #" + target.m_19879_());
        player.m_5706_(target);
    }

    private void key(String[] a) {
        KeyMapping key = Arrays.stream(mc.f_91066_.f_92059_).filter(k -> k.m_90860_().equals(a[0])).findFirst().orElseThrow(() -> new Refused(
                "unknown key " + a[0] + " (keys: " + Arrays.stream(mc.f_91066_.f_92059_).map(KeyMapping::m_90860_).toList() + ")"));
        switch (a[1]) {
            case "down" -> key.setDown(true);
            case "up" -> key.setDown(false);
            case "click" -> { key.setDown(true); key.setDown(false); }
            default -> throw new Refused("key action is down, up or click, not " + a[1]);
        }
    }

    /** Server ticks (levels, entities, the player with its items), each followed by the client's tick. */
    private void tick(int n) {
        for (int i = 0; i < n; i++) {
            server.tick();
            if (player.m_21223_() > 0) deadTicks = 0;
            else if (++deadTicks >= 20) respawn();
            syncClient();
            mc.tick();
        }
    }

    /** After 20 ticks at 0 health the player clicks "Respawn": back at the overworld spawn, full health, no effects (inventory kept). */
    private void respawn() {
        deadTicks = 0;
        for (MobEffectInstance e : List.copyOf(player.m_21220_())) player.m_21195_(e.m_19544_());
        System.out.println("[respawn] " + name());
        // The game drops the inventory on death unless keepInventory is on; here the inventory
        // always stays with the player.
        player.respawn();
        BlockPos spawn = overworld.m_220360_();
        player.m_8999_(overworld, spawn.m_123341_() + 0.5, spawn.m_123342_(), spawn.m_123343_() + 0.5, player.m_146908_(), player.m_146909_());
    }

    private void frame() {
        RenderSystem.draws.clear();
        // The game renders with the partial tick of the moment; each frame line here renders with
        // a fixed 1.0.
        mc.f_91063_.render(1.0F);
        System.out.println("[frame] " + RenderSystem.draws.size() + " draw line(s)");
        for (String d : RenderSystem.draws) System.out.println("[draw] " + d);
        RenderSystem.draws.clear();
    }

    private void status() {
        Abilities ab = player.m_150110_();
        System.out.printf(Locale.ROOT, "[status] %s in %s at %.2f %.2f %.2f, yaw %.0f pitch %.0f%s%s, health %.1f/%.1f, %s, op %d%n", name(),
                player.m_9236_().m_46472_().m_135782_(), player.m_20185_(), player.m_20186_(), player.m_20189_(), player.m_146908_(), player.m_146909_(),
                player.m_20096_() ? ", on ground" : "", player.m_6144_() ? ", sneaking" : "", player.m_21223_(), player.m_21233_(),
                ab.f_35937_ ? "creative" : "survival", permission);
        System.out.println("[status] main hand (slot " + player.m_150109_().f_35977_ + "): " + player.m_21205_());
        System.out.println("[status] off hand: " + player.m_21120_(InteractionHand.OFF_HAND));
        Collection<MobEffectInstance> effects = player.m_21220_();
        System.out.println("[status] effects: " + (effects.isEmpty() ? "none" : effects.stream().map(Object::toString).toList()));
        for (Entity e : player.m_9236_().entities()) {
            if (e == player || e.m_20270_(player) > 64) continue;
            System.out.printf(Locale.ROOT, "[status] nearby: %s #%d at %.1f %.1f %.1f%s%n", e.m_6095_(), e.m_19879_(), e.m_20185_(), e.m_20186_(), e.m_20189_(),
                    e instanceof LivingEntity le ? String.format(Locale.ROOT, ", health %.1f/%.1f", le.m_21223_(), le.m_21233_()) : "");
        }
        for (ServerBossEvent bar : ServerBossEvent.shownTo(player))
            System.out.printf(Locale.ROOT, "[status] boss bar: %s %.0f%%%n", Player.shown(bar.m_18861_()), bar.m_142717_() * 100);
    }

    private void tabs() {
        for (CreativeModeTab tab : ForgeRegistries.registry(Registries.f_279569_).getValues()) {
            FMLJavaModLoadingContext.get().getModEventBus().post(new BuildCreativeModeTabContentsEvent(tab));
            List<String> items = tab.getDisplayItems().stream().map(s -> s.m_41720_().toString()).toList();
            System.out.println("[tab] " + ForgeRegistries.registry(Registries.f_279569_).getKey(tab) + " \"" + tab.getDisplayName().getString()
                    + "\" icon " + tab.getIconItem().m_41720_() + ": " + String.join(", ", items));
        }
    }
}
