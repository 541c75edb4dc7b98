// Stand-in for Forge's ForgeRegistries, written for the Fentrium mod (not the real code).
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.core.Registry;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;

public class ForgeRegistries {
    private static final Map<ResourceKey<?>, IForgeRegistry<?>> ALL = new LinkedHashMap<>();

    public static final IForgeRegistry<Block> BLOCKS = registry(Registries.f_256747_);
    public static final IForgeRegistry<Item> ITEMS = registry(ResourceKey.createRegistryKey(new ResourceLocation("item")));
    public static final IForgeRegistry<EntityType<?>> ENTITY_TYPES = registry(ResourceKey.createRegistryKey(new ResourceLocation("entity_type")));
    public static final IForgeRegistry<SoundEvent> SOUND_EVENTS = registry(ResourceKey.createRegistryKey(new ResourceLocation("sound_event")));
    public static final IForgeRegistry<ParticleType<?>> PARTICLE_TYPES = registry(ResourceKey.createRegistryKey(new ResourceLocation("particle_type")));
    public static final IForgeRegistry<MobEffect> MOB_EFFECTS = registry(ResourceKey.createRegistryKey(new ResourceLocation("mob_effect")));
    public static final IForgeRegistry<BlockEntityType<?>> BLOCK_ENTITY_TYPES = registry(ResourceKey.createRegistryKey(new ResourceLocation("block_entity_type")));

    /** The registry with this key, created on first use (stand-in internal; also serves vanilla keys such as Registries.f_279569_). */
    @SuppressWarnings("unchecked")
    public static synchronized <T> IForgeRegistry<T> registry(ResourceKey<? extends Registry<T>> key) {
        return (IForgeRegistry<T>) ALL.computeIfAbsent(key, k -> new ForgeRegistry<>((ResourceKey<Registry<T>>) key));
    }

    /** All registries: blocks first, then items, then the rest in creation order (the order registration fills them). */
    public static synchronized List<IForgeRegistry<?>> all() {
        List<IForgeRegistry<?>> list = new ArrayList<>(ALL.values());
        list.remove(ITEMS);
        list.add(list.indexOf(BLOCKS) + 1, ITEMS);
        return list;
    }
}
