/*
 * Registers two mob effects in the fentriummod namespace through a DeferredRegister, each built by
 * its effect class's no-argument constructor. The RegistryObject fields resolve only after EFFECTS
 * has been attached to the mod event bus and registration has run.
 */
package net.renlato.fentriummod.registry;

import net.renlato.fentriummod.effects.NoFallingDamageEffect;
import net.renlato.fentriummod.effects.TaintFlameEffect;
import net.minecraft.world.effect.MobEffect;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEffects {
    public static final DeferredRegister<MobEffect> EFFECTS =
            DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, "fentriummod");

    public static final RegistryObject<MobEffect> TAINT_FLAME =
            EFFECTS.register("taint_flame", TaintFlameEffect::new);

    public static final RegistryObject<MobEffect> NO_FALL_DAMAGE =
            EFFECTS.register("no_fall_damage", NoFallingDamageEffect::new);
}
