/*
 * Carries one text message to the client, where it is passed to the local player's m_5661_ with
 * the flag true.
 */
package net.renlato.fentriummod.network.packet;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraftforge.network.NetworkEvent;

public class DisplayMessagePacket {
   private final String message;

   public DisplayMessagePacket(String message) {
      this.message = message;
   }

   /**
    * The message is the whole payload, so this constructor and toBytes must stay paired.
    */
   public DisplayMessagePacket(FriendlyByteBuf buf) {
      this.message = buf.m_130136_(32767);
   }

   public void toBytes(FriendlyByteBuf buf) {
      buf.m_130070_(this.message);
   }

   public void handle(Supplier<NetworkEvent.Context> ctx) {
      ctx.get().enqueueWork(() -> {
         // The check runs inside the queued task, so when f_91074_ is null the message is dropped
         // instead of being used.
         if (Minecraft.m_91087_().f_91074_ != null) {
            Minecraft.m_91087_().f_91074_.m_5661_(Component.m_237113_(this.message), true);
         }

      });
      // Marked handled right after queuing; the display step runs later, in the queued task.
      ctx.get().setPacketHandled(true);
   }
}
