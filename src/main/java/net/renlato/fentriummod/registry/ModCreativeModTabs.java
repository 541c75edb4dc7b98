/*
 * Defines three creative tabs: general items, knight armor and blocks. Each tab is built lazily
 * when the deferred register fires. Its builder is given a supplier of an ItemStack from one of
 * its own items, a component made from a creativetab key, and a callback that adds entries one at
 * a time. Entries appear in the order of the calls in that callback, so reordering those lines
 * reorders the tab.
 */
package net.renlato.fentriummod.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ModCreativeModTabs {
    /**
     * Because the register uses the fentriummod namespace, the tab ids become
     * fentriummod:fentrium_items_tab, fentriummod:fentrium_armor_tab and
     * fentriummod:fentrium_blocks_tab.
     */
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
            DeferredRegister.create(Registries.f_279569_, "fentriummod");

    /**
     * The ItemStack is created inside a supplier, so ModItems.MECHANICAL_GEAR is only read when
     * the builder calls that supplier, not when this field is initialised.
     */
    public static final RegistryObject<CreativeModeTab> FENTRIUM_ITEMS_TAB = CREATIVE_MODE_TABS.register("fentrium_items_tab",
            ()-> CreativeModeTab.builder().m_257737_(()-> new ItemStack(ModItems.MECHANICAL_GEAR.get()))
                    .m_257941_(Component.m_237115_("creativetab.fentrium_items_tab"))
                    .m_257501_((pParameters, pOutput) -> {
                        // Each ModItems entry is read with get() when the callback runs, so every
                        // item listed here must already be registered by then, or the call fails.
                        pOutput.m_246326_(ModItems.LARGESWORD.get());
                        pOutput.m_246326_(ModItems.KATANA_IN_SCABBARD.get());
                        pOutput.m_246326_(ModItems.TAINT_FLAME_BLADE.get());
                        pOutput.m_246326_(ModItems.HEAD_TAKER_BLADE.get());
                        pOutput.m_246326_(ModItems.HARMONY_OF_TWO_SIDES.get());
                        pOutput.m_246326_(ModItems.LIGHTBERD.get());
                        pOutput.m_246326_(ModItems.DARXE.get());
                        pOutput.m_246326_(ModItems.REVELON_003.get());
                        pOutput.m_246326_(ModItems.AMMO.get());
                        pOutput.m_246326_(ModItems.FIRE_AMMO.get());
                        pOutput.m_246326_(ModItems.FROZEN_AMMO.get());
                        pOutput.m_246326_(ModItems.POISON_AMMO.get());
                        // MECHANICAL_GEAR is listed near the end, even though it also supplies
                        // this tab's ItemStack.
                        pOutput.m_246326_(ModItems.MECHANICAL_GEAR.get());
                        pOutput.m_246326_(ModItems.EXECUTIONER_KNIGHT_SPAWN_EGG.get());
                        pOutput.m_246326_(ModItems.GUARD_OF_HARMONY_SPAWN_EGG.get());
                        pOutput.m_246326_(ModItems.GUARD_OF_LIGHT_SPAWN_EGG.get());
                        pOutput.m_246326_(ModItems.GUARD_OF_DARK_SPAWN_EGG.get());
                        pOutput.m_246326_(ModItems.ORB_OF_HARMONY.get());
                        pOutput.m_246326_(ModItems.MOON_MIRROR_STONE.get());
                    })
                    .m_257652_());

    /**
     * The armor tab holds only the four knight pieces, in order from helmet to boots, and uses the
     * helmet for its supplier stack.
     */
    public static final RegistryObject<CreativeModeTab> FENTRIUM_ARMOR_TAB = CREATIVE_MODE_TABS.register("fentrium_armor_tab",
            ()-> CreativeModeTab.builder().m_257737_(()-> new ItemStack(ModItems.KNIGHT_HELMET.get()))
                    .m_257941_(Component.m_237115_("creativetab.fentrium_armor_tab"))
                    .m_257501_((pParameters, pOutput) -> {
                        pOutput.m_246326_(ModItems.KNIGHT_HELMET.get());
                        pOutput.m_246326_(ModItems.KNIGHT_CHESTPLATE.get());
                        pOutput.m_246326_(ModItems.KNIGHT_LEGGINGS.get());
                        pOutput.m_246326_(ModItems.KNIGHT_BOOTS.get());
                    })
                    .m_257652_());

    /**
     * Block entries are taken from ModItems as well, the same register the other two tabs read.
     */
    public static final RegistryObject<CreativeModeTab> FENTRIUM_BLOCKS_TAB = CREATIVE_MODE_TABS.register("fentrium_blocks_tab",
            ()-> CreativeModeTab.builder().m_257737_(()-> new ItemStack(ModItems.MECHA_SAND.get()))
                    .m_257941_(Component.m_237115_("creativetab.fentrium_blocks_tab"))
                    .m_257501_((pParameters, pOutput) -> {
                        pOutput.m_246326_(ModItems.BLUE_BRICKS.get());
                        pOutput.m_246326_(ModItems.BLUE_BRICKS_STAIRS.get());
                        pOutput.m_246326_(ModItems.DARK_BLUE_BRICKS_STAIRS.get());
                        pOutput.m_246326_(ModItems.DARK_BLUE_BRICKS.get());
                        pOutput.m_246326_(ModItems.MECHA_SAND.get());
                        pOutput.m_246326_(ModItems.MOON_SAND.get());
                        pOutput.m_246326_(ModItems.MOON_STONE.get());
                        pOutput.m_246326_(ModItems.CRUSHED_MOON_STONE.get());
                        pOutput.m_246326_(ModItems.METAL_BEAM.get());
                        pOutput.m_246326_(ModItems.METAL_WALL.get());
                        pOutput.m_246326_(ModItems.METAL_PIPE.get());
                        pOutput.m_246326_(ModItems.METAL_DOOR.get());
                        pOutput.m_246326_(ModItems.MECHANORIUM_PORTAL_ACTIVATOR.get());
                        pOutput.m_246326_(ModItems.LIGHT_BLOCK.get());
                        pOutput.m_246326_(ModItems.DARK_BLOCK.get());
                        // TWO_SIDES_BLOCK and ITEM_TWO_SIDES_BLOCK are separate ModItems entries,
                        // and both are added.
                        pOutput.m_246326_(ModItems.TWO_SIDES_BLOCK.get());
                        pOutput.m_246326_(ModItems.ITEM_TWO_SIDES_BLOCK.get());
                    })
                    .m_257652_());

    /**
     * Hooks the register to the given bus; the three tab fields only hold values after that bus
     * fires registration.
     */
    public static void register(IEventBus eventBus) {
        CREATIVE_MODE_TABS.register(eventBus);
    }
}
