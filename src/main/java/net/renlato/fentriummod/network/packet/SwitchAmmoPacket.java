/*
 * Sends a client-to-server ammo-switch request with no payload, since encode writes nothing and
 * decode ignores the buffer. The queued work skips a null sender and calls the static
 * RevelonItem.switchAmmoType only when the stack from m_21205_ holds a RevelonItem.
 */
package net.renlato.fentriummod.network.packet;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.renlato.fentriummod.item.RevelonItem;
import net.minecraftforge.network.NetworkEvent;

// смена типа патронов револьвера в главной руке
public class SwitchAmmoPacket {
   public static void encode(SwitchAmmoPacket msg, FriendlyByteBuf buf) {
   }

   public static SwitchAmmoPacket decode(FriendlyByteBuf buf) {
      return new SwitchAmmoPacket();
   }

   public static void handle(SwitchAmmoPacket msg, Supplier<NetworkEvent.Context> ctx) {
      ctx.get().enqueueWork(() -> {
         ServerPlayer player = ctx.get().getSender();
         if (player != null) {
            ItemStack stack = player.m_21205_();
            if (stack.m_41720_() instanceof RevelonItem) {
               RevelonItem.switchAmmoType(player, stack);
            }
         }
      });
      // The packet is marked handled right away, and the switch happens when the queued work runs.
      ctx.get().setPacketHandled(true);
   }
}
