/*
 * Registers one creative tab under the fentriummod namespace, with the sheathed katana as its
 * icon, a translated title and a fixed list of mod items. Items are looked up inside suppliers, so
 * ModItems entries are read only when the tab is built.
 */
package net.renlato.fentriummod.item;

import net.renlato.fentriummod.registry.ModItems;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ModCreativeModTabs {
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
            DeferredRegister.create(Registries.f_279569_, "fentriummod");

    public static final RegistryObject<CreativeModeTab> FENTRIUM_TAB = CREATIVE_MODE_TABS.register("fentrium_tab",
            () -> CreativeModeTab.builder().m_257737_(() -> new ItemStack(ModItems.KATANA_IN_SCABBARD.get()))
                    .m_257941_(Component.m_237115_("creativetab.fentrium_tab"))
                    .m_257501_((pParameters, pOutput) -> {
                        // Items appear in the tab in the order they are accepted here.
                        pOutput.m_246326_(ModItems.LARGESWORD.get());
                        pOutput.m_246326_(ModItems.KATANA_IN_SCABBARD.get());
                        pOutput.m_246326_(ModItems.TAINT_FLAME_BLADE.get());
                        pOutput.m_246326_(ModItems.MECHA_SAND.get());
                        pOutput.m_246326_(ModItems.METAL_BEAM.get());
                        pOutput.m_246326_(ModItems.METAL_WALL.get());
                        pOutput.m_246326_(ModItems.MECHANICAL_GEAR.get());
                        pOutput.m_246326_(ModItems.MECHANORIUM_PORTAL_ACTIVATOR.get());
                    }).m_257652_()
    );

    /**
     * This must receive the mod event bus, or the tab is never registered.
     */
    public static void register(IEventBus eventBus) {
        CREATIVE_MODE_TABS.register(eventBus);
    }
}
