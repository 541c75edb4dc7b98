// Stand-in for Minecraft's ParticleEngine: providers per particle type with their sprite sets, live particles ticked and drawn, written for the Fentrium mod (not the real code).
package net.minecraft.client.particle;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Particles sit in one uncapped list, where the game keeps a queue per render type that evicts the
 * oldest past a fixed size.
 */
public class ParticleEngine {
    private final Map<ParticleType<?>, ParticleProvider<?>> providers = new HashMap<>();
    private final Map<ParticleType<?>, List<TextureAtlasSprite>> spriteSets = new HashMap<>();
    private final List<Particle> particles = new ArrayList<>();

    public <T extends ParticleOptions> void register(ParticleType<T> type, SpriteParticleRegistration<T> registration) {
        List<TextureAtlasSprite> sprites = new ArrayList<>();
        spriteSets.put(type, sprites);
        providers.put(type, registration.m_107419_((age, lifetime) -> sprites.get(age * (sprites.size() - 1) / lifetime)));
    }

    /** Each registered sprite set gets the sprites its assets/NS/particles/NAME.json lists; without one it stays empty. */
    public void loadSpriteSets() {
        spriteSets.forEach((type, sprites) -> {
            ResourceLocation id = ForgeRegistries.PARTICLE_TYPES.getKey(type);
            // Sprite lists come straight from the classpath, where the game loads them in a
            // resource reload into the particle atlas.
            InputStream in = Thread.currentThread().getContextClassLoader().getResourceAsStream("assets/" + id.getNamespace() + "/particles/" + id.getPath() + ".json");
            if (in == null) return;
            try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                for (JsonElement t : JsonParser.parseReader(r).getAsJsonObject().getAsJsonArray("textures"))
                    sprites.add(new TextureAtlasSprite(new ResourceLocation(t.getAsString())));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
    }

    /** Makes a particle with the provider of its type; particles without a provider (vanilla ones) are not simulated. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Particle createParticle(ParticleOptions options, double x, double y, double z, double xd, double yd, double zd) {
        ParticleProvider provider = options instanceof ParticleType<?> t ? providers.get(t) : null;
        if (provider == null || Minecraft.m_91087_().f_91073_ == null) return null;
        Particle p = provider.m_6966_(options, Minecraft.m_91087_().f_91073_, x, y, z, xd, yd, zd);
        if (p != null) particles.add(p);
        return p;
    }

    public void tick() {
        dropOtherLevels();
        for (Particle p : new ArrayList<>(particles)) p.m_5989_();
        particles.removeIf(p -> !p.m_107276_());
    }

    /** Particles belong to the client level they were made in: a new level (joining, changing dimension) starts without them, as in the game. */
    private void dropOtherLevels() { particles.removeIf(p -> p.f_107208_ != Minecraft.m_91087_().f_91073_); }

    public void render(Camera camera, float partialTick) {
        dropOtherLevels();
        Map<String, BufferBuilder> batches = new LinkedHashMap<>();
        Set<TextureAtlasSprite> sprites = new LinkedHashSet<>();
        for (Particle p : particles) {
            // Batches are keyed by class name and render type, where the game groups by render
            // type alone.
            p.m_5744_(batches.computeIfAbsent(p.getClass().getSimpleName() + " " + p.m_7556_(), k -> new BufferBuilder()), camera, partialTick);
            if (p instanceof TextureSheetParticle t) sprites.add(t.f_108321_);
        }
        batches.forEach((k, b) -> RenderSystem.record("particles " + k + " " + b.vertices() + " vertices"));
        if (!sprites.isEmpty()) RenderSystem.record("particle sprites " + sprites);
    }

    @FunctionalInterface
    public interface SpriteParticleRegistration<T extends ParticleOptions> {
        ParticleProvider<T> m_107419_(SpriteSet sprites);
    }
}
