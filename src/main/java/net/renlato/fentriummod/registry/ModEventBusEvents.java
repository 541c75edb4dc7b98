/*
 * Supplies attribute sets for the four custom mob types when entity attribute creation fires on
 * the MOD bus. Each entity type is paired with the result of its entity class's createAttributes,
 * finished with m_22265_. The EventBusSubscriber annotation registers the handler, so no manual
 * call is needed.
 */
package net.renlato.fentriummod.registry;

import net.renlato.fentriummod.entity.GuardOfDarkEntity;
import net.renlato.fentriummod.entity.GuardOfHarmonyEntity;
import net.renlato.fentriummod.entity.GuardOfLightEntity;
import net.renlato.fentriummod.entity.KnightEntity;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "fentriummod", bus = Mod.EventBusSubscriber.Bus.MOD)
public class ModEventBusEvents {
    @SubscribeEvent
    public static void registerAttributes(EntityAttributeCreationEvent event) {
        // EXECUTIONER_KNIGHT takes its attributes from KnightEntity; the class name and the entity
        // type name differ.
        event.put(ModEntities.EXECUTIONER_KNIGHT.get(), KnightEntity.createAttributes().m_22265_());
        event.put(ModEntities.GUARD_OF_HARMONY.get(), GuardOfHarmonyEntity.createAttributes().m_22265_());
        event.put(ModEntities.GUARD_OF_LIGHT.get(), GuardOfLightEntity.createAttributes().m_22265_());
        event.put(ModEntities.GUARD_OF_DARK.get(), GuardOfDarkEntity.createAttributes().m_22265_());
    }
}
