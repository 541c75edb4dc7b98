/*
 * Registers the mod's sound events, each through registerSound. That helper uses one name both as
 * the registry entry and as the location passed to SoundEvent.m_262824_ in the fentriummod
 * namespace. SOUND_EVENTS is declared first because static fields initialise in order and every
 * registerSound call uses it.
 */
package net.renlato.fentriummod.registry;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModSounds {

    public static final DeferredRegister<SoundEvent> SOUND_EVENTS =
            DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "fentriummod");

    public static final RegistryObject<SoundEvent> DRAW_FROM_SHEATH_SLOW = registerSound("draw_from_sheath_slow");
    /**
     * The registry name from_sheath_17947 differs from the field name FROM_SHEATH. Code reaches
     * the sound through the field, but anything keyed by name must use the string exactly, digits
     * included.
     */
    public static final RegistryObject<SoundEvent> FROM_SHEATH = registerSound("from_sheath_17947");
    public static final RegistryObject<SoundEvent> SWORD_SHEATHING = registerSound("sword_sheathing");
    public static final RegistryObject<SoundEvent> SHEATH_FAST = registerSound("sheath_fast");
    /**
     * Hyphens are allowed in a ResourceLocation path, so names such as sword-katana-unsheathing
     * are valid as written alongside the underscore names.
     */
    public static final RegistryObject<SoundEvent> SWORD_KATANA_UNSHEATHING = registerSound("sword-katana-unsheathing");
    public static final RegistryObject<SoundEvent> SWORD_SLASH_AND_SWING = registerSound("sword-slash-and-swing");
    public static final RegistryObject<SoundEvent> TELEPORT = registerSound("teleport");
    public static final RegistryObject<SoundEvent> BLUNT_HIT = registerSound("blunt_hit");
    public static final RegistryObject<SoundEvent> EMPTY_MAGAZINE = registerSound("empty_magazine");
    public static final RegistryObject<SoundEvent> ESSENCE_OF_CREATION = registerSound("essence_of_creation");
    public static final RegistryObject<SoundEvent> HARMONY_SLASH = registerSound("harmony_slash");
    public static final RegistryObject<SoundEvent> HEAVY_SLASH = registerSound("heavy_slash");
    public static final RegistryObject<SoundEvent> RELOAD = registerSound("reload");
    public static final RegistryObject<SoundEvent> SHOOT = registerSound("shoot");
    public static final RegistryObject<SoundEvent> SLOW_SWING = registerSound("slow_swing");
    public static final RegistryObject<SoundEvent> TWO_SIDE_DASH = registerSound("two_side_dash");



    /**
     * The SoundEvent is created only when the supplier runs during registration. The captured name
     * is used unchanged, so the same string appears in the registry and in the sound's location.
     */
    private static RegistryObject<SoundEvent> registerSound(String name) {
        return SOUND_EVENTS.register(name,
                () -> SoundEvent.m_262824_(new ResourceLocation("fentriummod", name)));
    }
}
