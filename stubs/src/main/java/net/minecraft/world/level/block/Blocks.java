// Stand-in for Minecraft 1.20.1's Blocks, written for the Fentrium mod (not the real code).
package net.minecraft.world.level.block;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/** The vanilla blocks the mod and the world's floors use. */
public class Blocks {
    public static final Map<String, Block> VANILLA = new LinkedHashMap<>();

    public static final Block f_50016_ = register("air", new Block(Properties.m_284310_().air()) {
        @Override public VoxelShape m_5940_(BlockState s, BlockGetter l, BlockPos p, CollisionContext c) { return Shapes.m_83040_(); }
        @Override public RenderShape m_7514_(BlockState s) { return RenderShape.INVISIBLE; }
    });
    public static final Block STONE = register("stone", new Block(Properties.m_284310_().m_284180_(MapColor.STONE).m_60913_(1.5f, 6f).m_60999_()));
    /**
     * A plain Block in this stub, so it never oxidizes; in Minecraft, copper_block is a weathering
     * copper block that ages over time.
     */
    public static final Block f_152504_ = register("copper_block", new Block(Properties.m_284310_().m_284180_(MapColor.COLOR_ORANGE).m_60913_(3f, 6f).m_60999_().m_60918_(SoundType.COPPER)));

    /**
     * Records vanilla blocks only in VANILLA, keyed by their minecraft: id; Minecraft puts them in
     * its built-in block registry instead.
     */
    private static Block register(String name, Block block) {
        block.vanillaId = "minecraft:" + name;
        VANILLA.put(block.vanillaId, block);
        return block;
    }
}
