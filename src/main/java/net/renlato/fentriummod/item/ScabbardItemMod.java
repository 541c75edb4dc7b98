/*
 * Turns a katana plus this scabbard into a single KATANA_IN_SCABBARD stack when the scabbard is
 * used from the off hand. m_7203_ filters out main-hand use, sneaking and the f_46443_ side. It
 * then takes the katana from the main hand if it is there, or else from the first slot findItem
 * reports, and hands it to combine. combine builds the new stack, copies the katana's tag into it
 * and puts it in the scabbard's hand, so the scabbard stack is replaced and the katana removed.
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

public class ScabbardItemMod extends Item {

    /**
     * Whatever properties the caller passes get m_41487_(1) and Rarity.RARE applied on top before
     * reaching Item.
     */
    public ScabbardItemMod(Item.Properties properties) {
        super(properties
                .m_41487_(1)
                .m_41497_(Rarity.RARE)
        );
    }

    @Override
    public void m_7373_(@NotNull ItemStack stack, @Nullable Level level, List<Component> tooltip, @NotNull TooltipFlag flag) {
        tooltip.add(Component.m_237115_("item.fentriummod.scabbard.tooltip").m_130940_(ChatFormatting.DARK_AQUA));
        tooltip.add(Component.m_237115_("item.fentriummod.scabbard.tooltip1").m_130940_(ChatFormatting.DARK_AQUA));
    }

    @Override
    public @NotNull InteractionResultHolder<ItemStack> m_7203_(@NotNull Level level, @NotNull Player player, @NotNull InteractionHand hand) {
        ItemStack scabbardStack = player.m_21120_(hand);
        // Only the off hand can sheathe; main-hand or sneaking use returns m_19098_ with the stack
        // unchanged.
        if (hand != InteractionHand.OFF_HAND) {
            return InteractionResultHolder.m_19098_(scabbardStack);
        }

        if (player.m_6144_()) {
            return InteractionResultHolder.m_19098_(scabbardStack);
        }

        // When f_46443_ is true the call ends here with m_19090_, so the katana search, removal
        // and combining only happen on the other side.
        if (level.f_46443_) return InteractionResultHolder.m_19090_(scabbardStack);

        Item katanaItem = ModItems.KATANA.get();
        ItemStack main = player.m_21205_();

        // A katana in the main hand is preferred over one elsewhere in the inventory.
        if (main.m_41720_() == katanaItem) {
            // The cooldown is checked before the katana leaves the hand or inventory, so a refusal
            // leaves everything where it was.
            if (player.m_36335_().m_41519_(katanaItem)) {
                player.m_5661_(Component.m_237113_("§cКатана сейчас в кулдауне!"), true);
                return InteractionResultHolder.m_19100_(scabbardStack);
            }
            // The main hand is emptied before combine replaces the scabbard, so the katana does
            // not end up in two places.
            player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
            return combine(player, hand, main);
        } else {
            int slot = findItem(player, katanaItem);
            if (slot != -1) {
                if (player.m_36335_().m_41519_(katanaItem)) {
                    player.m_5661_(Component.m_237113_("§cКатана сейчас в кулдауне!"), true);
                    return InteractionResultHolder.m_19100_(scabbardStack);
                }
                // m_7407_ takes one item out of that slot, and the returned stack, with its tag,
                // is what combine copies.
                ItemStack katana = player.m_150109_().m_7407_(slot, 1);
                return combine(player, hand, katana);
            }
        }

        // Reached when no katana was found in the main hand or the scanned list.
        player.m_5661_(Component.m_237113_("§7Катана не найдена!"), true);
        return InteractionResultHolder.m_19100_(scabbardStack);
    }

    private InteractionResultHolder<ItemStack> combine(Player player, InteractionHand scabbardHand, ItemStack katana) {
        ItemStack combined = new ItemStack(ModItems.KATANA_IN_SCABBARD.get());
        // the katana's NBT (enchantments, damage, cooldown) goes into the scabbard
        if (katana.m_41782_()) combined.m_41751_(katana.m_41783_().m_6426_());
        // Overwrites the scabbard in its hand, which consumes the scabbard stack.
        player.m_21008_(scabbardHand, combined);
        player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                ModSounds.SHEATH_FAST.get(), SoundSource.PLAYERS, 1.0F, 1.0F);
        // The result wraps the new combined stack rather than the scabbard that was used.
        return InteractionResultHolder.m_19090_(combined);
    }

    /**
     * Scans f_35974_ from index 0 and returns the first non-empty slot holding the item, or -1
     * when none does; the index is later passed to m_7407_.
     */
    private int findItem(Player player, Item item) {
        for (int i = 0; i < player.m_150109_().f_35974_.size(); i++) {
            ItemStack stack = player.m_150109_().f_35974_.get(i);
            if (!stack.m_41619_() && stack.m_41720_() == item) {
                return i;
            }
        }
        return -1;
    }
}
