// Stand-in for Minecraft's Camera (first person at the entity's eyes), written for the Fentrium mod (not the real code).
package net.minecraft.client;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;
import org.joml.Quaternionf;

public class Camera {
    private Vec3 position = new Vec3(0, 0, 0);
    private final Quaternionf rotation = new Quaternionf();

    /**
     * This is always first person at the eyes; the real Camera also handles detached views.
     */
    public void setup(Entity entity, float partialTick) {
        position = new Vec3(Mth.m_14139_(partialTick, entity.f_19854_, entity.m_20185_()),
                Mth.m_14139_(partialTick, entity.f_19855_, entity.m_20186_()) + entity.m_20192_(), Mth.m_14139_(partialTick, entity.f_19856_, entity.m_20189_()));
        rotation.rotationYXZ((float) Math.toRadians(180 - entity.m_146908_()), (float) Math.toRadians(-entity.m_146909_()), 0);
    }

    public Vec3 m_90583_() { return position; }
    public Quaternionf m_253121_() { return rotation; }
}
