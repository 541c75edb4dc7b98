/*
 * Sends a client-to-server shoot request with no payload, so the server acts only on what the
 * sender holds when the queued work runs. If the stack from m_21205_ holds a RevelonItem, tryShoot
 * is called on that instance with the player's level from m_9236_.
 */
package net.renlato.fentriummod.network.packet;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.renlato.fentriummod.item.RevelonItem;
import net.minecraftforge.network.NetworkEvent;

// выстрел: клиент просит сервер выстрелить из револьвера в главной руке
public class ShootPacket {
   public static void encode(ShootPacket msg, FriendlyByteBuf buf) {
   }

   public static ShootPacket decode(FriendlyByteBuf buf) {
      return new ShootPacket();
   }

   public static void handle(ShootPacket msg, Supplier<NetworkEvent.Context> ctx) {
      ctx.get().enqueueWork(() -> {
         ServerPlayer player = ctx.get().getSender();
         if (player != null) {
            ItemStack stack = player.m_21205_();
            if (stack.m_41720_() instanceof RevelonItem revelon) {
               revelon.tryShoot(player.m_9236_(), player, stack);
            }
         }
      });
      // The packet is marked handled immediately, before the queued shot is processed.
      ctx.get().setPacketHandled(true);
   }
}
