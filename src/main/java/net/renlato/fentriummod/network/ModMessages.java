package net.renlato.fentriummod.network;

import net.renlato.fentriummod.network.packet.CtrlAbilityC2SPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public class ModMessages {

    // instancia del canal de red
    private static SimpleChannel INSTANCE;

    /**
     * Each registerMessage call takes the next id, so both sides must register messages in the
     * same order. This counter is never reset, so a second register() call keeps counting from
     * where it stopped.
     */
    private static int id = 0; // contador de paquetes registrados

    /**
     * Must run before any sendToServer() call.
     */
    public static void register() {
        // Crear el canal de red con nombre "fentriummod:messages"
        INSTANCE = NetworkRegistry.newSimpleChannel(
                new ResourceLocation("fentriummod", "messages"),   // id del canal
                () -> "1.0",                                       // versión del protocolo
                (String version) -> true,                          // versión aceptada por el cliente (siempre true)
                (String version) -> true                           // versión aceptada por el servidor (siempre true)
        );

        // Registrar el packet de habilidades
        INSTANCE.registerMessage(
                id++, // id del packet
                CtrlAbilityC2SPacket.class, // clase del packet
                CtrlAbilityC2SPacket::toBytes, // cómo convertirlo a bytes
                CtrlAbilityC2SPacket::new,     // cómo reconstruirlo desde bytes
                CtrlAbilityC2SPacket::handle   // qué hacer cuando se recibe
        );
    }

    // Envío de un mensaje al servidor
    public static <MSG> void sendToServer(MSG message) {
        // Fails if register() has not run yet.
        INSTANCE.sendToServer(message);
    }
}
