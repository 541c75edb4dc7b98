/*
 * A sheathed katana that draws the blade when used from the off hand on the server. It builds a
 * katana stack that carries the held stack's tag and places it in the main hand if that is empty,
 * otherwise in the inventory, and otherwise drops it. It then swaps the off hand for an empty
 * scabbard and plays the draw sound. The tooltip adds two fixed translated lines.
 */
package net.renlato.fentriummod.item;

import java.util.List;

import net.renlato.fentriummod.registry.ModItems;
import net.renlato.fentriummod.registry.ModSounds;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class KatanaInScabbardItemMod extends Item {

    public KatanaInScabbardItemMod(Properties properties) {
        // Stack size 1 and RARE rarity are applied on top of whatever properties the caller
        // passes.
        super(properties.m_41487_(1).m_41497_(Rarity.RARE));
    }

    @Override
    public void m_7373_(@NotNull ItemStack stack, @Nullable Level level, List<Component> tooltip, @NotNull TooltipFlag flag) {
        tooltip.add(Component.m_237115_("item.fentriummod.katana_in_scabbard.tooltip1").m_130940_(ChatFormatting.DARK_AQUA));
        tooltip.add(Component.m_237115_("item.fentriummod.katana_in_scabbard.tooltip2").m_130940_(ChatFormatting.DARK_AQUA));
    }

    @NotNull
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, @NotNull Player player, @NotNull InteractionHand hand) {
        // On the client nothing changes and the held stack is returned as it was. All the swapping
        // happens on the server.
        if (level.f_46443_) return InteractionResultHolder.m_19098_(player.m_21120_(hand));

        // Solo al usar en offhand (vaina en la mano secundaria)
        if (hand != InteractionHand.OFF_HAND) return InteractionResultHolder.m_19098_(player.m_21120_(hand));

        // 1) poner katana en mano principal si está libre, o en el inventario si está ocupada
        ItemStack katana = new ItemStack(ModItems.KATANA.get());
        // Any tag on the sheathed stack is carried onto the new katana, so its stored data follows
        // the blade out.
        if (player.m_21120_(hand).m_41782_()) katana.m_41751_(player.m_21120_(hand).m_41783_().m_6426_());
        // The main hand is used only when it is empty, so an item already held there is never
        // replaced.
        if (player.m_21120_(InteractionHand.MAIN_HAND).m_41619_()) {
            player.m_21008_(InteractionHand.MAIN_HAND, katana);
        } else if (!player.m_150109_().m_36054_(katana)) {
            player.m_36176_(katana, false); // inventory full: dropped, not lost
        }

        // 2) poner la vaina vacía en la mano secundaria
        player.m_21008_(InteractionHand.OFF_HAND, new ItemStack(ModItems.SCABBARD.get()));

        // 3) sonido de desenvainado
        level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                ModSounds.DRAW_FROM_SHEATH_SLOW.get(), SoundSource.PLAYERS, 1.0F, 1.0F);

        // Retornamos la vaina en la mano secundaria (sin consumir)
        return InteractionResultHolder.m_19090_(player.m_21120_(InteractionHand.OFF_HAND));
    }
}
