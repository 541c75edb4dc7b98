/*
 * Sets up the mod's single network channel and registers five packet types on it. Discriminators
 * come from a running counter, so each packet's id depends on its position in register(), and both
 * sides must register in the same order.
 */
package net.renlato.fentriummod.network;

import net.renlato.fentriummod.FentriumMod;
import net.renlato.fentriummod.network.packet.DisplayMessagePacket;
import net.renlato.fentriummod.network.packet.ReloadPacket;
import net.renlato.fentriummod.network.packet.ShootPacket;
import net.renlato.fentriummod.network.packet.SwitchAmmoPacket;
import net.renlato.fentriummod.network.packet.SyncAmmoPacket;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public class NetworkHandler {
    private static final String PROTOCOL_VERSION = "1";

    /**
     * Each side accepts the other only when the reported version string equals PROTOCOL_VERSION
     * exactly, so changing it separates installs that use different values.
     */
    public static final SimpleChannel INSTANCE = NetworkRegistry.newSimpleChannel(
            FentriumMod.location("main"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals
    );

    /**
     * Discriminator counter; a second call to register() would continue numbering from 5.
     */
    private static int id = 0;

    public static void register() {
        INSTANCE.registerMessage(id++, ShootPacket.class, ShootPacket::encode, ShootPacket::decode, ShootPacket::handle);
        INSTANCE.registerMessage(id++, SyncAmmoPacket.class, SyncAmmoPacket::encode, SyncAmmoPacket::decode, SyncAmmoPacket::handle);
        INSTANCE.registerMessage(id++, ReloadPacket.class, ReloadPacket::encode, ReloadPacket::decode, ReloadPacket::handle);
        // DisplayMessagePacket uses an instance writer and its buffer constructor as the decoder,
        // unlike the static encode/decode pairs of the other packets.
        INSTANCE.registerMessage(id++, DisplayMessagePacket.class, DisplayMessagePacket::toBytes, DisplayMessagePacket::new, DisplayMessagePacket::handle);
        INSTANCE.registerMessage(id++, SwitchAmmoPacket.class, SwitchAmmoPacket::encode, SwitchAmmoPacket::decode, SwitchAmmoPacket::handle);
    }
}
