package net.renlato.fentriummod.registry;

import net.renlato.fentriummod.item.KatanaInScabbardItemMod;
import net.renlato.fentriummod.item.KatanaItemMod;
import net.renlato.fentriummod.item.MechanicalGearItem;
import net.renlato.fentriummod.item.ModItemTier;
import net.renlato.fentriummod.item.ModSwordItem;
import net.renlato.fentriummod.item.ScabbardItemMod;
import net.renlato.fentriummod.item.TaintFlameBladeItemMod;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModItems {
    // registrador principal de items del mod
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, "fentriummod");

    // espada grande con rareza poco común
    public static final RegistryObject<Item> LARGESWORD = ITEMS.register("large_sword",
            () -> new ModSwordItem(ModItemTier.FENTRIUM, 14, -2.6f,
                    new Item.Properties().m_41503_(360).m_41497_(Rarity.UNCOMMON)));

    // katana
    public static final RegistryObject<Item> KATANA = ITEMS.register("katana",
            () -> new KatanaItemMod(new Item.Properties().m_41503_(360)));

    // funda
    public static final RegistryObject<Item> SCABBARD = ITEMS.register("scabbard",
            () -> new ScabbardItemMod(new Item.Properties().m_41487_(1)));

    // katana guardada en funda
    public static final RegistryObject<Item> KATANA_IN_SCABBARD = ITEMS.register("katana_in_scabbard",
            () -> new KatanaInScabbardItemMod(new Item.Properties()));

    // espada de llama taint
    public static final RegistryObject<Item> TAINT_FLAME_BLADE = ITEMS.register("taint_flame_blade",
            () -> new TaintFlameBladeItemMod(ModItemTier.FENTRIUM, 10, -2.6f,
                    new Item.Properties().m_41503_(360).m_41497_(Rarity.EPIC)));

    // item de engranaje mecanico
    public static final RegistryObject<Item> MECHANICAL_GEAR = ITEMS.register("mechanical_gear",
            MechanicalGearItem::new);

    // items de bloques convertidos a items
    public static final RegistryObject<Item> MECHA_SAND = ITEMS.register("mechasand",
            () -> new BlockItem(ModBlocks.MECHA_SAND.get(), new Item.Properties()));

    public static final RegistryObject<Item> METAL_WALL = ITEMS.register("metal_wall",
            () -> new BlockItem(ModBlocks.METAL_WALL.get(), new Item.Properties()));

    public static final RegistryObject<Item> METAL_BEAM = ITEMS.register("metal_beam",
            () -> new BlockItem(ModBlocks.METAL_BEAM.get(), new Item.Properties()));

    public static final RegistryObject<Item> MECHANORIUM_PORTAL_BLOCK = ITEMS.register("mechanorium_portal_block",
            () -> new BlockItem(ModBlocks.MECHANORIUM_PORTAL_BLOCK.get(), new Item.Properties()));

    public static final RegistryObject<Item> MECHANORIUM_PORTAL_ACTIVATOR = ITEMS.register("mechanorium_portal_activator",
            () -> new BlockItem(ModBlocks.MECHANORIUM_PORTAL_ACTIVATOR.get(), new Item.Properties()));

    // engancha el registrador de items al bus de eventos del mod
    public static void register(IEventBus eventBus) {
        ITEMS.register(eventBus);
    }
}
