package net.renlato.fentriummod.network.packet;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.network.NetworkEvent;

// the client tells the server whether the ability key (Ctrl) is held; the weapons read it per player
public class CtrlAbilityC2SPacket {
   /**
    * The flag lives in the player's persistent data under this key, so the last value sent stays
    * until the client sends another.
    */
   private static final String KEY = "fentriummod.ability_key_down";
   private final boolean down;

   public CtrlAbilityC2SPacket(boolean down) {
      this.down = down;
   }

   public CtrlAbilityC2SPacket(FriendlyByteBuf buf) {
      this.down = buf.readBoolean();
   }

   public void toBytes(FriendlyByteBuf buf) {
      buf.writeBoolean(this.down);
   }

   public void handle(Supplier<NetworkEvent.Context> ctx) {
      // The write is queued onto the server thread instead of running on the network thread.
      ctx.get().enqueueWork(() -> {
         ServerPlayer player = ctx.get().getSender();
         // With no sending player the value is dropped.
         if (player != null) {
            player.getPersistentData().m_128379_(KEY, this.down);
         }
      });
      // Marked handled at once, before the queued write has run.
      ctx.get().setPacketHandled(true);
   }

   // false until the player's client has sent the key down
   public static boolean isAbilityKeyDown(Player player) {
      return player.getPersistentData().m_128471_(KEY);
   }
}
