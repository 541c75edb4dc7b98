// Stand-in for Minecraft 1.20.1's SoundEvents (only the vanilla sounds the Fentrium mod names; not the real code).
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;

/**
 * Each sound is built straight from its path and never registered, unlike the game's SoundEvents,
 * which registers every sound in the sound event registry.
 */
public class SoundEvents {
    public static final SoundEvent f_11669_ = of("block.anvil.place");
    public static final SoundEvent f_11676_ = of("item.armor.equip_iron");
    public static final SoundEvent f_11705_ = of("entity.blaze.shoot");
    public static final SoundEvent f_11859_ = of("block.end_portal.spawn");
    public static final SoundEvent f_11893_ = of("entity.ender_dragon.flap");
    public static final SoundEvent f_11913_ = of("entity.generic.explode");
    public static final SoundEvent f_12055_ = of("block.iron_door.close");
    public static final SoundEvent f_12056_ = of("block.iron_door.open");
    public static final SoundEvent f_12313_ = of("entity.player.attack.crit");
    public static final SoundEvent f_12317_ = of("entity.player.attack.sweep");
    public static final SoundEvent f_215676_ = of("item.brush.brushing");
    private static final SoundEvent BELL = of("block.note_block.bell");
    public static final Holder<SoundEvent> f_12211_ = () -> BELL;

    private static SoundEvent of(String path) { return SoundEvent.m_262824_(new ResourceLocation(path)); }
}
