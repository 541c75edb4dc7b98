package net.renlato.fentriummod.registry;

import net.renlato.fentriummod.entity.SlashProjectile;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEntities {
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES =
                DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "fentriummod");


    public static final RegistryObject<EntityType<SlashProjectile>> SLASH =
            ENTITY_TYPES.register("slash_projectile", () -> EntityType.Builder.<SlashProjectile>m_20704_
                            (SlashProjectile::new, MobCategory.MISC)
                    .m_20699_(1.0F, 1.0F).m_20702_(64)
                    .m_20717_(1).m_20712_("slash_projectile"));
    public static void register(IEventBus eventBus) {
        ENTITY_TYPES.register(eventBus);
    }


}
