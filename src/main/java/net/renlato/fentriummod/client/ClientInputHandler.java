package net.renlato.fentriummod.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.renlato.fentriummod.network.ModMessages;
import net.renlato.fentriummod.network.NetworkHandler;
import net.renlato.fentriummod.network.packet.CtrlAbilityC2SPacket;
import net.renlato.fentriummod.network.packet.ReloadPacket;
import net.renlato.fentriummod.network.packet.SwitchAmmoPacket;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class ClientInputHandler {
    public static final String CATEGORY = "key.categories.fentriummod";
    public static final KeyMapping CTRL_KEY = new KeyMapping(
            "key.fentriummod.ability",
            InputConstants.Type.KEYSYM,
            341, // левый Ctrl
            CATEGORY
    );
    public static final KeyMapping R_KEY = new KeyMapping(
            "key.fentriummod.reload",
            InputConstants.Type.KEYSYM,
            82, // R
            CATEGORY
    );
    // the Ctrl state last sent to the server, and for which player (a new player gets it sent again)
    private static boolean ctrlSent;
    private static LocalPlayer ctrlSentFor;

    public static void register() {
        MinecraftForge.EVENT_BUS.addListener(ClientInputHandler::onClientTick);
    }

    // R — перезарядка, Shift + R — смена типа патронов
    private static void onClientTick(TickEvent.ClientTickEvent event) {
        // Runs only in the END phase and only while a local player exists. The R branch below
        // relies on that player being non-null.
        if (event.phase != TickEvent.Phase.END || Minecraft.m_91087_().f_91074_ == null) return;
        // Ctrl: the server reads the held state per player (CtrlAbilityC2SPacket), sent when it changes
        if (CTRL_KEY.m_90857_() != ctrlSent || Minecraft.m_91087_().f_91074_ != ctrlSentFor) {
            ctrlSent = CTRL_KEY.m_90857_();
            ctrlSentFor = Minecraft.m_91087_().f_91074_;
            // Ctrl goes through ModMessages while the R packets use NetworkHandler.INSTANCE. Each
            // packet must be registered on the channel it is sent through.
            ModMessages.sendToServer(new CtrlAbilityC2SPacket(ctrlSent));
        }
        // Drains every press queued since the last tick, sending one packet per press. The m_6144_
        // check is made at drain time, not at press time.
        while (R_KEY.m_90859_()) {
            if (Minecraft.m_91087_().f_91074_.m_6144_()) {
                NetworkHandler.INSTANCE.sendToServer(new SwitchAmmoPacket());
            } else {
                NetworkHandler.INSTANCE.sendToServer(new ReloadPacket());
            }
        }
    }
}
