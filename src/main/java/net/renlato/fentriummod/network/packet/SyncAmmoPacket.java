/*
 * Sends one inventory slot's ammo count, cooldown and ammo type to the client, which writes them
 * into that stack's tag under the keys Ammo, Cooldown and AmmoType. Only the tag values change,
 * not the stack itself. Nothing happens when f_91074_ is null or when m_41619_ reports the slot's
 * stack as true.
 */
package net.renlato.fentriummod.network.packet;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

public class SyncAmmoPacket {
   private final int slot;
   private final int ammo;
   private final int cooldown;
   private final String ammoType;

   public SyncAmmoPacket(int slot, int ammo, int cooldown, String ammoType) {
      this.slot = slot;
      this.ammo = ammo;
      this.cooldown = cooldown;
      this.ammoType = ammoType;
   }

   /**
    * The field order here is the wire format. decode reads slot, ammo, cooldown and then the ammo
    * type string in this same order, so the two methods must change together.
    */
   public static void encode(SyncAmmoPacket msg, FriendlyByteBuf buf) {
      buf.writeInt(msg.slot);
      buf.writeInt(msg.ammo);
      buf.writeInt(msg.cooldown);
      buf.m_130070_(msg.ammoType);
   }

   public static SyncAmmoPacket decode(FriendlyByteBuf buf) {
      int slot = buf.readInt();
      int ammo = buf.readInt();
      int cooldown = buf.readInt();
      String ammoType = buf.m_130136_(32767);
      return new SyncAmmoPacket(slot, ammo, cooldown, ammoType);
   }

   public static void handle(SyncAmmoPacket msg, Supplier<NetworkEvent.Context> ctx) {
      ctx.get().enqueueWork(() -> {
         Minecraft mc = Minecraft.m_91087_();
         if (mc.f_91074_ != null) {
            // msg.slot is used directly as an inventory index, so sender and receiver must number
            // slots the same way.
            ItemStack stack = mc.f_91074_.m_150109_().m_8020_(msg.slot);
            if (!stack.m_41619_()) {
               // Each key is overwritten, not added to: a packet with ammo 12 followed by one with
               // ammo 0 leaves Ammo at 0.
               stack.m_41784_().m_128405_("Ammo", msg.ammo);
               stack.m_41784_().m_128405_("Cooldown", msg.cooldown);
               stack.m_41784_().m_128359_("AmmoType", msg.ammoType);
            }
         }

      });
      ctx.get().setPacketHandled(true);
   }
}
