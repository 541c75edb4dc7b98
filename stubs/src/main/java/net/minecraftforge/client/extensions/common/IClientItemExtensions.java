// Stand-in for Forge's IClientItemExtensions, written for the Fentrium mod (not the real code).
package net.minecraftforge.client.extensions.common;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import java.util.HashMap;
import java.util.Map;

public interface IClientItemExtensions {
    IClientItemExtensions DEFAULT = new IClientItemExtensions() { };
    /** What each item's initializeClient handed over, asked once per item as Forge does. */
    Map<Item, IClientItemExtensions> BY_ITEM = new HashMap<>();

    static IClientItemExtensions of(ItemStack stack) { return of(stack.m_41720_()); }

    static IClientItemExtensions of(Item item) {
        IClientItemExtensions found = BY_ITEM.get(item);
        if (found == null) {
            IClientItemExtensions[] given = {DEFAULT};
            item.initializeClient(e -> given[0] = e);
            BY_ITEM.put(item, found = given[0]);
        }
        return found;
    }

    /** null: the item has no custom renderer. */
    default BlockEntityWithoutLevelRenderer getCustomRenderer() { return null; }

    /**
     * getCustomRenderer above gives null here; Forge's default returns the item renderer's
     * block-entity renderer.
     */
    default HumanoidModel<?> getHumanoidArmorModel(LivingEntity entity, ItemStack stack, EquipmentSlot slot, HumanoidModel<?> original) { return original; }
}
