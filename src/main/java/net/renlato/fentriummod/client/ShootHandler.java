/*
 * Catches attack key presses on the client while a RevelonItem is in the stack returned by
 * m_21205_. It cancels the normal action, calls m_5810_, resets the two fields it touches so the
 * next swing is accepted, and sends a ShootPacket to the server. Other keys and items pass through
 * untouched.
 */
package net.renlato.fentriummod.client;

import net.renlato.fentriummod.item.RevelonItem;
import net.renlato.fentriummod.network.NetworkHandler;
import net.renlato.fentriummod.network.packet.ShootPacket;
import net.minecraft.client.Minecraft;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(Dist.CLIENT)
public class ShootHandler {
    @SubscribeEvent
    public static void onKeyInput(InputEvent.InteractionKeyMappingTriggered event) {
        Minecraft mc = Minecraft.m_91087_();
        // With no f_91074_ there is no stack to read, so the event is left as it is.
        if (mc.f_91074_ == null) return;

        ItemStack stack = mc.f_91074_.m_21205_();
        if (event.isAttack() && stack.m_41720_() instanceof RevelonItem) {
            event.setCanceled(true);                    //evita acción original
            mc.f_91074_.m_5810_();
            mc.f_91074_.f_20913_   = 0;   // reinicia la anim anterior
            mc.f_91074_.f_20911_  = false;  // la próxima llamada a swing() se acepta
            // The packet is built with no arguments; its send is the last step, after the local
            // fields are reset.
            NetworkHandler.INSTANCE.sendToServer(new ShootPacket());
        }
    }
}
