/*
 * Sends a client-to-server message with no payload, since encode writes nothing and decode just
 * builds a new instance. The server queues the work, skips a null sender, and reloads through the
 * static RevelonItem.tryReload only if the stack from m_21205_ holds a RevelonItem.
 */
package net.renlato.fentriummod.network.packet;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.renlato.fentriummod.item.RevelonItem;
import net.minecraftforge.network.NetworkEvent;

// перезарядка револьвера в главной руке
public class ReloadPacket {
   public static void encode(ReloadPacket msg, FriendlyByteBuf buf) {
   }

   public static ReloadPacket decode(FriendlyByteBuf buf) {
      return new ReloadPacket();
   }

   public static void handle(ReloadPacket msg, Supplier<NetworkEvent.Context> ctx) {
      ctx.get().enqueueWork(() -> {
         ServerPlayer player = ctx.get().getSender();
         if (player != null) {
            ItemStack stack = player.m_21205_();
            if (stack.m_41720_() instanceof RevelonItem) {
               RevelonItem.tryReload(player, stack);
            }
         }
      });
      // The packet is marked handled at once, while the queued reload runs later.
      ctx.get().setPacketHandled(true);
   }
}
