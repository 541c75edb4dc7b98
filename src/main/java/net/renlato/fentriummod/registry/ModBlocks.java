/*
 * Declares every block the mod adds, each as a named supplier on one DeferredRegister<Block>, so
 * no Block is built until register(eventBus) has been called and the block registry event fires.
 * Most stone and metal blocks share one property chain through stone(color), which differs between
 * them only in the MapColor passed. The sand and portal blocks build their own chains. The stair
 * blocks copy from bricks declared above them, so the order of the field declarations matters, and
 * a RegistryObject field can be read with get() only after registration has run.
 */
package net.renlato.fentriummod.registry;

import net.renlato.fentriummod.blocks.CrushedMoonStoneBlock;
import net.renlato.fentriummod.blocks.ItemTwoSidesBlock;
import net.renlato.fentriummod.blocks.MechanoriumPortalBlock;
import net.renlato.fentriummod.blocks.MetalDoorBlock;
import net.renlato.fentriummod.blocks.MetalPipeBlock;
import net.renlato.fentriummod.blocks.PortalActivatorBlock;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.FallingBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

@Mod.EventBusSubscriber(modid = "fentriummod", bus = Mod.EventBusSubscriber.Bus.MOD)
public class ModBlocks {

    /**
     * DeferredRegister builds its entries in the order they were added, and the stair entries
     * below depend on that order.
     */
    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(Registries.f_256747_, "fentriummod");

    /**
     * MECHA_SAND and MOON_SAND are FallingBlocks with the same chain, including 0.5f and
     * SoundType.f_56746_, and differ only in the MapColor.
     */
    public static final RegistryObject<Block> MECHA_SAND =
            BLOCKS.register("mechasand", () -> new FallingBlock(
                    BlockBehaviour.Properties.m_284310_()
                            .m_284180_(MapColor.f_283761_)
                            .m_60978_(0.5f)
                            .m_60918_(SoundType.f_56746_)
                            .m_60999_()
            ));

    /**
     * METAL_WALL and METAL_BEAM spell out the same chain that stone() returns with
     * MapColor.f_283877_, so calling stone(MapColor.f_283877_) instead would give identical
     * properties.
     */
    public static final RegistryObject<Block> METAL_WALL =
            BLOCKS.register("metal_wall", () -> new Block(
                    BlockBehaviour.Properties.m_284310_()
                            .m_284180_(MapColor.f_283877_)
                            .m_60913_(1.5f, 6.0f)
                            .m_60918_(SoundType.f_56743_)
                            .m_60999_()
            ));

    public static final RegistryObject<Block> METAL_BEAM =
            BLOCKS.register("metal_beam", () -> new Block(
                    BlockBehaviour.Properties.m_284310_()
                            .m_284180_(MapColor.f_283877_)
                            .m_60913_(1.5f, 6.0f)
                            .m_60918_(SoundType.f_56743_)
                            .m_60999_()
            ));

    /**
     * The portal block's chain passes -1.0f twice to m_60913_ and adds an m_60953_ lambda that
     * returns 7 for every state; unlike the stone chain it has no m_60999_ call.
     */
    public static final RegistryObject<Block> MECHANORIUM_PORTAL_BLOCK =
            BLOCKS.register("mechanorium_portal_block", () -> new MechanoriumPortalBlock(
                    BlockBehaviour.Properties.m_284310_()
                            .m_284180_(MapColor.f_283808_)
                            .m_60913_(-1.0f, -1.0f)
                            .m_60918_(SoundType.f_56743_)
                            .m_60953_(state -> 7)
            ));

    /**
     * The activator repeats the portal block's chain without the m_60953_ lambda.
     */
    public static final RegistryObject<Block> MECHANORIUM_PORTAL_ACTIVATOR =
            BLOCKS.register("mechanorium_portal_activator", () -> new PortalActivatorBlock(
                    BlockBehaviour.Properties.m_284310_()
                            .m_284180_(MapColor.f_283808_)
                            .m_60913_(-1.0f, -1.0f)
                            .m_60918_(SoundType.f_56743_)
            ));

    /**
     * CrushedMoonStoneBlock, ItemTwoSidesBlock and MetalPipeBlock take the same stone() properties
     * as the plain blocks below, so anything that sets them apart comes from their own classes.
     */
    public static final RegistryObject<Block> CRUSHED_MOON_STONE =
            BLOCKS.register("crushed_moon_stone", () -> new CrushedMoonStoneBlock(stone(MapColor.f_283808_)));

    public static final RegistryObject<Block> ITEM_TWO_SIDES_BLOCK =
            BLOCKS.register("item_two_sides_block", () -> new ItemTwoSidesBlock(stone(MapColor.f_283877_)));

    public static final RegistryObject<Block> METAL_PIPE =
            BLOCKS.register("metal_pipe", () -> new MetalPipeBlock(stone(MapColor.f_283877_)));

    /**
     * MetalDoorBlock::new is a no-argument constructor, so this block's properties are set inside
     * that class and not through stone().
     */
    public static final RegistryObject<Block> METAL_DOOR =
            BLOCKS.register("metal_door", MetalDoorBlock::new);

    public static final RegistryObject<Block> LIGHT_BLOCK =
            BLOCKS.register("light_block", () -> new Block(stone(MapColor.f_283808_)));

    public static final RegistryObject<Block> DARK_BLOCK =
            BLOCKS.register("dark_block", () -> new Block(stone(MapColor.f_283877_)));

    public static final RegistryObject<Block> TWO_SIDES_BLOCK =
            BLOCKS.register("two_sides_block", () -> new Block(stone(MapColor.f_283877_)));

    public static final RegistryObject<Block> BLUE_BRICKS =
            BLOCKS.register("blue_bricks", () -> new Block(stone(MapColor.f_283808_)));

    public static final RegistryObject<Block> DARK_BLUE_BRICKS =
            BLOCKS.register("dark_blue_bricks", () -> new Block(stone(MapColor.f_283877_)));

    public static final RegistryObject<Block> MOON_STONE =
            BLOCKS.register("moon_stone", () -> new Block(stone(MapColor.f_283808_)));

    /**
     * The supplier calls BLUE_BRICKS.get() both for the state passed as the first argument and to
     * copy properties. This works only because BLUE_BRICKS was added to BLOCKS earlier and is
     * built first, so each brick block must stay declared above its stairs.
     */
    public static final RegistryObject<Block> BLUE_BRICKS_STAIRS =
            BLOCKS.register("blue_bricks_stairs", () -> new StairBlock(() -> BLUE_BRICKS.get().m_49966_(),
                    BlockBehaviour.Properties.m_60926_(BLUE_BRICKS.get())));

    public static final RegistryObject<Block> DARK_BLUE_BRICKS_STAIRS =
            BLOCKS.register("dark_blue_bricks_stairs", () -> new StairBlock(() -> DARK_BLUE_BRICKS.get().m_49966_(),
                    BlockBehaviour.Properties.m_60926_(DARK_BLUE_BRICKS.get())));

    public static final RegistryObject<Block> MOON_SAND =
            BLOCKS.register("moon_sand", () -> new FallingBlock(
                    BlockBehaviour.Properties.m_284310_()
                            .m_284180_(MapColor.f_283808_)
                            .m_60978_(0.5f)
                            .m_60918_(SoundType.f_56746_)
                            .m_60999_()
            ));

    // propiedades comunes de los bloques de piedra y metal
    private static BlockBehaviour.Properties stone(MapColor color) {
        // Only the MapColor varies between callers; the other values in the chain match METAL_WALL
        // and METAL_BEAM.
        return BlockBehaviour.Properties.m_284310_()
                .m_284180_(color)
                .m_60913_(1.5f, 6.0f)
                .m_60918_(SoundType.f_56743_)
                .m_60999_();
    }

    /**
     * This must be called with the mod event bus before registration. Without it none of the
     * suppliers above run, and every get() on these fields fails.
     */
    public static void register(IEventBus eventBus) {
        BLOCKS.register(eventBus);
    }
}
