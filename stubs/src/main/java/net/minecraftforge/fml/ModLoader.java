// Stand-in for Forge's mod loader, written for the Fentrium mod (not the real code).
package net.minecraftforge.fml;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.InvocationTargetException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystemNotFoundException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterDimensionSpecialEffectsEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.event.lifecycle.ParallelDispatchEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

/**
 * Plays Forge's part at start-up: for each META-INF/mods.toml on the classpath, finds the mod's
 * annotated classes in the same classpath root, constructs the @Mod class, registers its
 * @Mod.EventBusSubscriber classes, fills the registries, loads the configs and runs the setup events.
 */
public final class ModLoader {
    private static final Pattern MOD_ID = Pattern.compile("^\\s*modId\\s*=\\s*\"([^\"]+)\"");
    private static final String MOD_DESC = "Lnet/minecraftforge/fml/common/Mod;";
    private static final String SUBSCRIBER_DESC = "Lnet/minecraftforge/fml/common/Mod$EventBusSubscriber;";

    private static List<String> loaded;
    private static Dist loadedDist;

    private ModLoader() {}

    /** The game directory (configs go to its "config" folder): system property fentrium.gameDir, default "run". */
    public static Path gameDir() { return Path.of(System.getProperty("fentrium.gameDir", "run")); }

    /** Loads every mod on the classpath for the given side, once per JVM (later calls re-read the config files and return the same ids); returns their mod ids. */
    public static synchronized List<String> load(Dist dist) {
        if (loaded != null) {
            if (dist != loadedDist) throw new IllegalStateException("Mods already loaded for " + loadedDist);
            loadConfigs(dist); // an edited config file is read again, as Forge reloads it
            return loaded;
        }
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        if (loader == null) loader = ModLoader.class.getClassLoader();
        List<String> ids = new ArrayList<>();
        Map<String, IEventBus> buses = new LinkedHashMap<>();
        try {
            Enumeration<URL> tomls = loader.getResources("META-INF/mods.toml");
            while (tomls.hasMoreElements()) {
                URL toml = tomls.nextElement();
                String text;
                try (InputStream in = toml.openStream()) { text = new String(in.readAllBytes(), StandardCharsets.UTF_8); }
                List<Class<?>> annotated = scan(toml, loader);
                String table = "";
                for (String line : text.split("\\R")) {
                    if (line.trim().startsWith("[")) table = line.trim();
                    Matcher m = MOD_ID.matcher(line);
                    // Lines are matched one at a time by a regular expression, so a modId that
                    // Forge's full TOML parsing would accept, such as a single-quoted string, is
                    // not found here.
                    if (!table.equals("[[mods]]") || !m.find()) continue; // only the mods' own ids, not dependencies
                    String modId = m.group(1);
                    buses.put(modId, construct(modId, annotated, dist));
                    ids.add(modId);
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        if (ids.isEmpty()) throw new IllegalStateException("No mod found: no META-INF/mods.toml with a modId on the classpath");

        for (IForgeRegistry<?> registry : ForgeRegistries.all())
            for (IEventBus bus : buses.values()) bus.post(new RegisterEvent(registry));
        loadConfigs(dist);
        for (IEventBus bus : buses.values()) bus.post(new EntityAttributeCreationEvent(ForgeHooks.getAttributesView()));
        for (IEventBus bus : buses.values()) setup(bus, new FMLCommonSetupEvent());
        if (dist == Dist.CLIENT) {
            for (IEventBus bus : buses.values()) setup(bus, new FMLClientSetupEvent());
            for (IEventBus bus : buses.values()) bus.post(new RegisterParticleProvidersEvent());
            Minecraft.m_91087_().f_91061_.loadSpriteSets();
            for (IEventBus bus : buses.values()) bus.post(new EntityRenderersEvent.RegisterLayerDefinitions());
            for (IEventBus bus : buses.values()) bus.post(new EntityRenderersEvent.AddLayers());
            for (IEventBus bus : buses.values()) bus.post(new RegisterDimensionSpecialEffectsEvent());
        }
        loadedDist = dist;
        return loaded = List.copyOf(ids);
    }

    private static void loadConfigs(Dist dist) {
        for (ModConfig config : ModLoadingContext.get().configs)
            if (config.getType() == ModConfig.Type.COMMON || config.getType() == ModConfig.Type.CLIENT && dist == Dist.CLIENT)
                config.getSpec().load(gameDir().resolve("config").resolve(config.getFileName()));
    }

    /**
     * Each mod's enqueued work runs right after that mod's event, before the next mod gets the
     * event. Forge dispatches a setup event to all mods in parallel and only then runs the
     * enqueued work on the main thread.
     */
    private static void setup(IEventBus bus, ParallelDispatchEvent event) {
        bus.post(event);
        event.runEnqueuedWork();
    }

    /** Constructs the mod with its own bus as the loading context, then registers its subscribers. */
    private static IEventBus construct(String modId, List<Class<?>> annotated, Dist dist) {
        Class<?> modClass = annotated.stream()
                .filter(c -> c.isAnnotationPresent(Mod.class) && c.getAnnotation(Mod.class).value().equals(modId))
                .findFirst().orElseThrow(() -> new IllegalStateException("No @Mod(\"" + modId + "\") class found"));
        IEventBus modBus = new EventBus();
        ModLoadingContext context = ModLoadingContext.get();
        context.activeModId = modId;
        context.extension = new FMLJavaModLoadingContext(modBus);
        try {
            modClass.getDeclaredConstructor().newInstance();
        } catch (InvocationTargetException e) {
            throw new IllegalStateException("Mod " + modId + " failed to construct", e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Mod " + modId + ": cannot construct " + modClass.getName(), e);
        }
        for (Class<?> c : annotated) {
            Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
            if (sub == null || !sub.modid().isEmpty() && !sub.modid().equals(modId) || !Arrays.asList(sub.value()).contains(dist)) continue;
            (sub.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(c);
        }
        return modBus;
    }

    /** The classes of the toml's classpath root whose class file names the @Mod or @EventBusSubscriber annotation. */
    private static List<Class<?>> scan(URL toml, ClassLoader loader) throws IOException {
        List<String> names = new ArrayList<>();
        Path root = root(toml);
        try (Stream<Path> files = Files.walk(root)) {
            for (Path p : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class")).sorted()::iterator)
                collect(root.relativize(p).toString().replace('\\', '/'), Files.readAllBytes(p), names);
        }
        List<Class<?>> classes = new ArrayList<>();
        for (String n : names) {
            try {
                Class<?> c = Class.forName(n, false, loader);
                if (c.isAnnotationPresent(Mod.class) || c.isAnnotationPresent(Mod.EventBusSubscriber.class)) classes.add(c);
            } catch (ClassNotFoundException | LinkageError e) {
                throw new IllegalStateException("Cannot load " + n, e);
            }
        }
        return classes;
    }

    /** The classpath root (directory, or a jar opened as a file system) that holds a META-INF/mods.toml. */
    public static Path root(URL toml) throws IOException {
        try {
            URI uri = toml.toURI();
            if (uri.getScheme().equals("jar")) {
                try { FileSystems.getFileSystem(uri); } catch (FileSystemNotFoundException e) { FileSystems.newFileSystem(uri, Map.of()); }
            }
            return Path.of(uri).getParent().getParent();
        } catch (URISyntaxException e) {
            throw new IOException(e);
        }
    }

    private static void collect(String path, byte[] bytes, List<String> names) {
        // Candidates are found by searching the raw class bytes for the annotation descriptor,
        // unlike Forge, which parses the class file's annotation data. Reading the bytes as
        // ISO-8859-1 maps each byte to one char. A class that holds the descriptor only as a
        // string constant is also picked up, and scan keeps it only if the annotation is present
        // at runtime.
        String text = new String(bytes, StandardCharsets.ISO_8859_1);
        if (text.contains(MOD_DESC) || text.contains(SUBSCRIBER_DESC))
            names.add(path.substring(0, path.length() - ".class".length()).replace('/', '.'));
    }
}
