/*
 * During common setup, registers SlamHandler's static event listeners on the Forge game event bus,
 * so they receive game events rather than mod lifecycle events.
 */
package net.renlato.fentriummod.registry;

import net.renlato.fentriummod.events.SlamHandler;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;

public class ModEvents {
    @SubscribeEvent
    public static void onCommonSetup(FMLCommonSetupEvent event) {
        // Registrar manejadores de eventos vanilla
        MinecraftForge.EVENT_BUS.register(SlamHandler.class);

    }
}
