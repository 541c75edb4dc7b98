/*
 * Declares the mod's block entity types in the fentriummod namespace and binds each one to its
 * block. The suppliers run only when the deferred register fires on the bus passed to register.
 * The ModBlocks entries they call get() on must be registered by that point.
 */
package net.renlato.fentriummod.registry;

import net.renlato.fentriummod.blocks.block_entity.CrushedMoonStoneBlockEntity;
import net.renlato.fentriummod.blocks.block_entity.TwoSidesBlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModBlockEntities {

    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "fentriummod");

    public static final RegistryObject<BlockEntityType<CrushedMoonStoneBlockEntity>> CRUSHED_MOON_STONE =
            BLOCK_ENTITIES.register("crushed_moon_stone", () ->
                    BlockEntityType.Builder.m_155273_(CrushedMoonStoneBlockEntity::new, ModBlocks.CRUSHED_MOON_STONE.get()).m_58966_(null));


    /**
     * The field name and the registry name differ. ITEM_TWO_SIDES_BLOCK is registered as
     * two_sides_block and is built on ModBlocks.ITEM_TWO_SIDES_BLOCK.
     */
    public static final RegistryObject<BlockEntityType<TwoSidesBlockEntity>> ITEM_TWO_SIDES_BLOCK =
            BLOCK_ENTITIES.register("two_sides_block", () ->
                    BlockEntityType.Builder.m_155273_(TwoSidesBlockEntity::new, ModBlocks.ITEM_TWO_SIDES_BLOCK.get())
                            .m_58966_(null));

    /**
     * Attaches the deferred register to the given bus; CRUSHED_MOON_STONE and ITEM_TWO_SIDES_BLOCK
     * only hold values after that bus has fired registration.
     */
    public static void register(IEventBus bus) {
        BLOCK_ENTITIES.register(bus);
    }
}
