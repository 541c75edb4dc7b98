// Stand-in for Minecraft's TextureSheetParticle: a camera-facing textured quad, written for the Fentrium mod (not the real code).
package net.minecraft.client.particle;

import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import org.joml.Vector3f;

public abstract class TextureSheetParticle extends Particle {
    protected float f_107663_ = 0.1f * (RANDOM.nextFloat() * 0.5f + 0.5f) * 2;
    protected TextureAtlasSprite f_108321_;

    protected TextureSheetParticle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd) { super(level, x, y, z, xd, yd, zd); }

    public void m_108339_(SpriteSet sprites) { f_108321_ = sprites.m_5819_(f_107224_, f_107225_); }

    @Override
    public void m_5744_(VertexConsumer consumer, Camera camera, float partialTick) {
        var cam = camera.m_90583_();
        float x = (float) (f_107209_ + (f_107212_ - f_107209_) * partialTick - cam.f_82479_);
        float y = (float) (f_107210_ + (f_107213_ - f_107210_) * partialTick - cam.f_82480_);
        float z = (float) (f_107211_ + (f_107214_ - f_107211_) * partialTick - cam.f_82481_);
        float[][] corners = {{-1, -1}, {-1, 1}, {1, 1}, {1, -1}};
        for (float[] c : corners) {
            Vector3f v = new Vector3f(c[0], c[1], 0).rotate(camera.m_253121_()).mul(f_107663_).add(x, y, z);
            // UVs always span 0 to 1 and light is fixed at full, where the game uses the sprite's
            // atlas UVs and the particle's own light.
            consumer.m_5483_(v.x, v.y, v.z).m_7421_(c[0] < 0 ? 1 : 0, c[1] < 0 ? 1 : 0)
                    .m_6122_((int) (f_107227_ * 255), (int) (f_107228_ * 255), (int) (f_107229_ * 255), (int) (f_107230_ * 255))
                    .m_85969_(LightTexture.m_109885_(15, 15)).m_5752_();
        }
    }
}
