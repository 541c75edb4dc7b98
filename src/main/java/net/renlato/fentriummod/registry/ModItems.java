/*
 * Declares every item the mod adds on one DeferredRegister<Item>. It covers items built from the
 * mod's own item classes, four variants of one AmmoItem class, knight armour, spawn eggs tied to
 * ModEntities, and BlockItems for the blocks in ModBlocks. Every item is built lazily inside a
 * supplier, which lets it reference ModBlocks and ModEntities RegistryObjects that are only filled
 * in during registration. Nothing is registered until register(eventBus) attaches ITEMS to the mod
 * event bus, and the RegistryObject fields can be read only after that.
 */
package net.renlato.fentriummod.registry;

import net.renlato.fentriummod.item.AmmoItem;
import net.renlato.fentriummod.item.AmmoType;
import net.renlato.fentriummod.item.DarxeItem;
import net.renlato.fentriummod.item.HarmonyOfTwoSidesItem;
import net.renlato.fentriummod.item.HeadTakerBladeItem;
import net.renlato.fentriummod.item.KatanaInScabbardItemMod;
import net.renlato.fentriummod.item.KatanaItemMod;
import net.renlato.fentriummod.item.LightBerdItem;
import net.renlato.fentriummod.item.MechanicalGearItem;
import net.renlato.fentriummod.item.ModItemTier;
import net.renlato.fentriummod.item.ModSwordItem;
import net.renlato.fentriummod.item.MoonMirrorStoneItem;
import net.renlato.fentriummod.item.OrbOfHarmonyItem;
import net.renlato.fentriummod.item.RevelonItem;
import net.renlato.fentriummod.item.ScabbardItemMod;
import net.renlato.fentriummod.item.TaintFlameBladeItemMod;
import net.renlato.fentriummod.item.armor.KnightArmorItem;
import net.renlato.fentriummod.item.armor.ModArmorMaterials;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Static fields initialise from top to bottom, so ITEMS must stay first: every register call below
 * uses it, including the ones made through block().
 */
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

    /**
     * Each BlockItem supplier calls the ModBlocks get() inside the lambda. That call succeeds only
     * once blocks are registered, which Forge does before items, so moving get() out of the lambda
     * would fail when the class loads.
     */
    public static final RegistryObject<Item> METAL_WALL = ITEMS.register("metal_wall",
            () -> new BlockItem(ModBlocks.METAL_WALL.get(), new Item.Properties()));

    public static final RegistryObject<Item> METAL_BEAM = ITEMS.register("metal_beam",
            () -> new BlockItem(ModBlocks.METAL_BEAM.get(), new Item.Properties()));

    public static final RegistryObject<Item> MECHANORIUM_PORTAL_BLOCK = ITEMS.register("mechanorium_portal_block",
            () -> new BlockItem(ModBlocks.MECHANORIUM_PORTAL_BLOCK.get(), new Item.Properties()));

    public static final RegistryObject<Item> MECHANORIUM_PORTAL_ACTIVATOR = ITEMS.register("mechanorium_portal_activator",
            () -> new BlockItem(ModBlocks.MECHANORIUM_PORTAL_ACTIVATOR.get(), new Item.Properties()));

    /**
     * HeadTakerBladeItem takes the same tier and -2.6f as the other two blades, with 8 as its int
     * and 1200 passed to m_41503_ where they pass 360.
     */
    public static final RegistryObject<Item> HEAD_TAKER_BLADE = ITEMS.register("head_taker_blade",
            () -> new HeadTakerBladeItem(ModItemTier.FENTRIUM, 8, -2.6f,
                    new Item.Properties().m_41503_(1200).m_41497_(Rarity.EPIC)));

    /**
     * HarmonyOfTwoSidesItem, LightBerdItem and DarxeItem are built by no-argument constructors, so
     * any properties they have are set inside those classes.
     */
    public static final RegistryObject<Item> HARMONY_OF_TWO_SIDES = ITEMS.register("harmony_of_two_sides",
            HarmonyOfTwoSidesItem::new);

    public static final RegistryObject<Item> LIGHTBERD = ITEMS.register("lightberd",
            LightBerdItem::new);

    public static final RegistryObject<Item> DARXE = ITEMS.register("darxe",
            DarxeItem::new);

    // revolver y municion
    public static final RegistryObject<Item> REVELON_003 = ITEMS.register("revelon_003",
            () -> new RevelonItem(new Item.Properties().m_41487_(1)));

    /**
     * The four ammo items share AmmoItem and differ only in the AmmoType constant passed in.
     */
    public static final RegistryObject<Item> AMMO = ITEMS.register("ammo",
            () -> new AmmoItem(new Item.Properties(), AmmoType.NORMAL));

    public static final RegistryObject<Item> FIRE_AMMO = ITEMS.register("fire_ammo",
            () -> new AmmoItem(new Item.Properties(), AmmoType.FIRE));

    public static final RegistryObject<Item> POISON_AMMO = ITEMS.register("poison_ammo",
            () -> new AmmoItem(new Item.Properties(), AmmoType.POISON));

    public static final RegistryObject<Item> FROZEN_AMMO = ITEMS.register("frozen_ammo",
            () -> new AmmoItem(new Item.Properties(), AmmoType.FROZEN));

    public static final RegistryObject<Item> ORB_OF_HARMONY = ITEMS.register("orb_of_harmony",
            () -> new OrbOfHarmonyItem(new Item.Properties().m_41487_(1).m_41497_(Rarity.EPIC)));

    /**
     * MoonMirrorStoneItem is the only item here given 16 through m_41487_; REVELON_003, SCABBARD
     * and ORB_OF_HARMONY pass 1.
     */
    public static final RegistryObject<Item> MOON_MIRROR_STONE = ITEMS.register("moon_mirror_stone",
            () -> new MoonMirrorStoneItem(new Item.Properties().m_41487_(16)));

    // armadura del caballero
    public static final RegistryObject<Item> KNIGHT_HELMET = ITEMS.register("knight_helmet",
            () -> new KnightArmorItem(ModArmorMaterials.KNIGHT, ArmorItem.Type.HELMET, new Item.Properties()));

    /**
     * All four armour pieces use ModArmorMaterials.KNIGHT with a different ArmorItem.Type, so
     * their shared values come from that one material.
     */
    public static final RegistryObject<Item> KNIGHT_CHESTPLATE = ITEMS.register("knight_chestplate",
            () -> new KnightArmorItem(ModArmorMaterials.KNIGHT, ArmorItem.Type.CHESTPLATE, new Item.Properties()));

    public static final RegistryObject<Item> KNIGHT_LEGGINGS = ITEMS.register("knight_leggings",
            () -> new KnightArmorItem(ModArmorMaterials.KNIGHT, ArmorItem.Type.LEGGINGS, new Item.Properties()));

    public static final RegistryObject<Item> KNIGHT_BOOTS = ITEMS.register("knight_boots",
            () -> new KnightArmorItem(ModArmorMaterials.KNIGHT, ArmorItem.Type.BOOTS, new Item.Properties()));

    // huevos de generacion
    public static final RegistryObject<Item> EXECUTIONER_KNIGHT_SPAWN_EGG = ITEMS.register("executioner_knight_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntities.EXECUTIONER_KNIGHT, 0x3b3b3b, 0x8a0303, new Item.Properties()));

    /**
     * Each ForgeSpawnEggItem gets the RegistryObject itself rather than its get(), since it takes
     * a supplier of the entity type and needs no resolved type when the item is built; the two hex
     * ints are its two egg colours.
     */
    public static final RegistryObject<Item> GUARD_OF_HARMONY_SPAWN_EGG = ITEMS.register("guard_of_harmony_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntities.GUARD_OF_HARMONY, 0xd8d8d8, 0x2a2a2a, new Item.Properties()));

    public static final RegistryObject<Item> GUARD_OF_LIGHT_SPAWN_EGG = ITEMS.register("guard_of_light_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntities.GUARD_OF_LIGHT, 0xfff4c2, 0xffd700, new Item.Properties()));

    public static final RegistryObject<Item> GUARD_OF_DARK_SPAWN_EGG = ITEMS.register("guard_of_dark_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntities.GUARD_OF_DARK, 0x1a1a2e, 0x4b0082, new Item.Properties()));

    /**
     * These block items go through the block() helper instead of writing out a BlockItem supplier
     * each time, and each passes the same name as its block's registry entry.
     */
    public static final RegistryObject<Item> BLUE_BRICKS = block("blue_bricks", ModBlocks.BLUE_BRICKS);
    public static final RegistryObject<Item> BLUE_BRICKS_STAIRS = block("blue_bricks_stairs", ModBlocks.BLUE_BRICKS_STAIRS);
    public static final RegistryObject<Item> DARK_BLUE_BRICKS = block("dark_blue_bricks", ModBlocks.DARK_BLUE_BRICKS);
    public static final RegistryObject<Item> DARK_BLUE_BRICKS_STAIRS = block("dark_blue_bricks_stairs", ModBlocks.DARK_BLUE_BRICKS_STAIRS);
    public static final RegistryObject<Item> MOON_SAND = block("moon_sand", ModBlocks.MOON_SAND);
    public static final RegistryObject<Item> MOON_STONE = block("moon_stone", ModBlocks.MOON_STONE);
    public static final RegistryObject<Item> CRUSHED_MOON_STONE = block("crushed_moon_stone", ModBlocks.CRUSHED_MOON_STONE);
    public static final RegistryObject<Item> METAL_PIPE = block("metal_pipe", ModBlocks.METAL_PIPE);
    public static final RegistryObject<Item> METAL_DOOR = block("metal_door", ModBlocks.METAL_DOOR);
    public static final RegistryObject<Item> LIGHT_BLOCK = block("light_block", ModBlocks.LIGHT_BLOCK);
    public static final RegistryObject<Item> DARK_BLOCK = block("dark_block", ModBlocks.DARK_BLOCK);
    public static final RegistryObject<Item> TWO_SIDES_BLOCK = block("two_sides_block", ModBlocks.TWO_SIDES_BLOCK);
    public static final RegistryObject<Item> ITEM_TWO_SIDES_BLOCK = block("item_two_sides_block", ModBlocks.ITEM_TWO_SIDES_BLOCK);

    /**
     * Registers a plain BlockItem for the given block. block.get() runs only when the item
     * supplier is called during item registration, so the block has to be registered by then.
     */
    private static RegistryObject<Item> block(String name, RegistryObject<Block> block) {
        return ITEMS.register(name, () -> new BlockItem(block.get(), new Item.Properties()));
    }

    // engancha el registrador de items al bus de eventos del mod
    public static void register(IEventBus eventBus) {
        // Attaches the register to the mod event bus. Without this call no item above is
        // registered, and each get() fails.
        ITEMS.register(eventBus);
    }
}
