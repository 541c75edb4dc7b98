// Stand-in for Minecraft's ParticleEngine: providers per particle type, live particles ticked and drawn, written for the Fentrium mod (not the real code).
package net.minecraft.client.particle;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.resources.ResourceLocation;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ParticleEngine {
    /** No particle textures are loaded, so every sprite set holds the missing sprite, as in the game. */
    private static final TextureAtlasSprite MISSING = new TextureAtlasSprite(new ResourceLocation("minecraft", "missingno"));
    private static final SpriteSet SPRITES = new SpriteSet() {
        public TextureAtlasSprite m_5819_(int age, int lifetime) { return MISSING; }
    };
    private final Map<ParticleType<?>, ParticleProvider<?>> providers = new HashMap<>();
    private final List<Particle> particles = new ArrayList<>();

    public <T extends ParticleOptions> void register(ParticleType<T> type, SpriteParticleRegistration<T> registration) {
        providers.put(type, registration.m_107419_(SPRITES));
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
        for (Particle p : particles)
            p.m_5744_(batches.computeIfAbsent(p.getClass().getSimpleName() + " " + p.m_7556_(), k -> new BufferBuilder()), camera, partialTick);
        batches.forEach((k, b) -> RenderSystem.record("particles " + k + " " + b.vertices() + " vertices"));
    }

    @FunctionalInterface
    public interface SpriteParticleRegistration<T extends ParticleOptions> {
        ParticleProvider<T> m_107419_(SpriteSet sprites);
    }
}
