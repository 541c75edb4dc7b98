// Stand-in for Minecraft 1.20.1's MobEffects, written for the Fentrium mod (not the real code).
package net.minecraft.world.effect;

public class MobEffects {
    public static final MobEffect f_19597_ = make("minecraft:slowness", MobEffectCategory.HARMFUL, 0x5A6C81);
    public static final MobEffect f_19614_ = make("minecraft:poison", MobEffectCategory.HARMFUL, 0x4E9331);
    public static final MobEffect f_19620_ = make("minecraft:levitation", MobEffectCategory.HARMFUL, 0xCEFFFF);

    private static MobEffect make(String name, MobEffectCategory category, int color) {
        MobEffect e = new MobEffect(category, color);
        e.name = name;
        return e;
    }
}
