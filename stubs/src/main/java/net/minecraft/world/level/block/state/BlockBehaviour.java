// Stand-in for Minecraft 1.20.1's BlockBehaviour, written for the Fentrium mod (not the real code).
package net.minecraft.world.level.block.state;

import java.util.function.ToIntFunction;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public abstract class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) { this.properties = properties; }

    public Properties properties() { return properties; }

    /** entityInside: an entity's box overlaps this block's cell. */
    public void m_7892_(BlockState state, Level level, BlockPos pos, Entity entity) {}

    /** use: right click on the block. */
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        return InteractionResult.PASS;
    }

    /** getShape (outline). */
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) { return Shapes.m_83144_(); }

    /** getCollisionShape. */
    public VoxelShape m_5939_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return properties.hasCollision ? m_5940_(state, level, pos, context) : Shapes.m_83040_();
    }

    /** getVisualShape. */
    public VoxelShape m_5909_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return m_5939_(state, level, pos, context);
    }

    public RenderShape m_7514_(BlockState state) { return RenderShape.MODEL; }

    /** getDestroyProgress: share of the block broken per tick; 0 = unbreakable. */
    public float m_5880_(BlockState state, Player player, BlockGetter level, BlockPos pos) {
        float hardness = properties.destroyTime;
        if (hardness < 0) return 0f;
        // Ignores the player's tool and mining speed and always divides by 30; for example,
        // hardness 1.5 gives 1 / 1.5 / 30 ≈ 0.022 per tick, about 45 ticks. Minecraft divides the
        // player's dig speed by hardness and by 30 only with the correct tool (100 otherwise), and
        // hardness 0 gives 1 here.
        return hardness == 0 ? 1f : 1f / hardness / 30f;
    }

    public BlockState m_6843_(BlockState state, Rotation rotation) { return state; }
    public BlockState m_6943_(BlockState state, Mirror mirror) { return state; }

    public static class Properties {
        public MapColor mapColor = MapColor.f_283808_;
        public float destroyTime, explosionResistance;
        /**
         * Sound defaults to metal in this stub; Minecraft's fresh properties default to the stone
         * sound.
         */
        public SoundType soundType = SoundType.f_56743_;
        public boolean requiresCorrectTool, canOcclude = true, hasCollision = true, isAir;
        public ToIntFunction<BlockState> lightEmission = s -> 0;

        public static Properties m_284310_() { return new Properties(); }

        /** copy: the same settings as another block. */
        public static Properties m_60926_(BlockBehaviour block) {
            Properties o = block.properties, p = new Properties();
            p.mapColor = o.mapColor; p.destroyTime = o.destroyTime; p.explosionResistance = o.explosionResistance;
            p.soundType = o.soundType; p.requiresCorrectTool = o.requiresCorrectTool; p.canOcclude = o.canOcclude;
            p.hasCollision = o.hasCollision; p.isAir = o.isAir; p.lightEmission = o.lightEmission;
            return p;
        }

        public Properties m_284180_(MapColor color) { mapColor = color; return this; }
        public Properties m_60978_(float strength) { return m_60913_(strength, strength); }
        public Properties m_60913_(float destroyTime, float resistance) { this.destroyTime = destroyTime; explosionResistance = Math.max(0, resistance); return this; }
        public Properties m_60918_(SoundType sound) { soundType = sound; return this; }
        public Properties m_60999_() { requiresCorrectTool = true; return this; }
        public Properties m_60953_(ToIntFunction<BlockState> light) { lightEmission = light; return this; }
        public Properties m_60955_() { canOcclude = false; return this; }
        public Properties noCollission() { hasCollision = false; canOcclude = false; return this; }
        /**
         * Also removes collision and occlusion here, whereas Minecraft's air() only sets the air
         * flag.
         */
        public Properties air() { isAir = true; return noCollission(); }
    }
}
