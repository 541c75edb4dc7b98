/*
 * Merges a katana and this scabbard into one sheathed-katana item when the scabbard is used from
 * the off hand. m_7203_ first returns early for main-hand use, for m_6144_, for a held ability key
 * and when f_46443_ is set. It then takes the katana from the main hand, or else from the first
 * matching inventory slot, and refuses while the katana item has a cooldown. combine builds the
 * new stack, moves the katana's tag onto it and puts it in the scabbard's hand, so the scabbard
 * itself is replaced.
 */
package net.renlato.fentriummod.item;

import java.util.List;

import net.renlato.fentriummod.network.packet.CtrlAbilityC2SPacket;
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

public class ScabbardItem extends Item {

    public ScabbardItem(Properties properties) {
        // Every scabbard gets RARE rarity and m_41487_(1) on top of whatever properties the caller
        // passes.
        super(properties.m_41487_(1).m_41497_(Rarity.RARE));
    }

    @Override
    public void m_7373_(@NotNull ItemStack stack, @Nullable Level level, List<Component> tooltip, @NotNull TooltipFlag flag) {
        tooltip.add(Component.m_237115_("item.fentriummod.scabbard.tooltip").m_130940_(ChatFormatting.DARK_AQUA));
        tooltip.add(Component.m_237115_("item.fentriummod.scabbard.tooltip1").m_130940_(ChatFormatting.DARK_AQUA));
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack offhand = player.m_21120_(hand);
        
        // Проверяем что предмет во второй руке
        if (hand != InteractionHand.OFF_HAND || player.m_6144_() || CtrlAbilityC2SPacket.isAbilityKeyDown(player)) {
            return InteractionResultHolder.m_19098_(offhand);
        }

        // When f_46443_ is set, nothing is changed and m_19090_ is returned, so the swap below
        // runs only on the other branch.
        if (level.f_46443_) {
            return InteractionResultHolder.m_19090_(offhand);
        }

        Item katana = ModItems.KATANA.get();
        
        // Проверяем держит ли игрок катану в основной руке
        ItemStack mainHand = player.m_21205_();
        if (mainHand.m_41720_() == katana) {
            // Проверка кулдауна перед комбинированием
            if (player.m_36335_().m_41519_(katana)) {
                player.m_5661_(Component.m_237113_("§cКатана сейчас в кулдауне!"), true);
                return InteractionResultHolder.m_19100_(offhand);
            }
            // Комбинируем катану из основной руки
            ItemStack katanaStack = mainHand.m_41777_();
            player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
            return combine(player, hand, katanaStack);
        }

        // Ищем катану в инвентаре
        int katanaSlot = findKatanaSlot(player, katana);
        if (katanaSlot != -1) {
            // Проверка кулдауна перед комбинированием
            if (player.m_36335_().m_41519_(katana)) {
                player.m_5661_(Component.m_237113_("§cКатана сейчас в кулдауне!"), true);
                return InteractionResultHolder.m_19100_(offhand);
            }
            // Извлекаем катану из инвентаря
            ItemStack katanaStack = player.m_150109_().m_8020_(katanaSlot).m_41777_();
            player.m_150109_().m_7407_(katanaSlot, 1);
            return combine(player, hand, katanaStack);
        }

        player.m_5661_(Component.m_237113_("§7Катана не найдена!"), true);
        return InteractionResultHolder.m_19100_(offhand);
    }

    private InteractionResultHolder<ItemStack> combine(Player player, InteractionHand hand, ItemStack katanaStack) {
        ItemStack combined = new ItemStack(ModItems.KATANA_IN_SCABBARD.get());
        
        // Переносим NBT данные
        if (katanaStack.m_41782_()) {
            // The katana's tag goes through m_6426_ before being set on the combined stack;
            // without this step, data stored on the katana would be lost in the sheathed item.
            combined.m_41751_(katanaStack.m_41783_().m_6426_());
        }
        
        // The hand here is always the off hand, so the scabbard stack is overwritten by the
        // combined item.
        player.m_21008_(hand, combined);
        // Звук вкладывания меча в ножны
        player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), 
            ModSounds.SHEATH_FAST.get(), SoundSource.PLAYERS, 1.0f, 1.0f);
        return InteractionResultHolder.m_19090_(combined);
    }

    /**
     * A linear scan that returns the first matching index in f_35974_, or -1; stacks for which
     * m_41619_ is true are skipped.
     */
    private int findKatanaSlot(Player player, Item katana) {
        for (int i = 0; i < player.m_150109_().f_35974_.size(); i++) {
            ItemStack stack = player.m_150109_().f_35974_.get(i);
            if (!stack.m_41619_() && stack.m_41720_() == katana) {
                return i;
            }
        }
        return -1;
    }
}
