/*
 * Declares the mod's entity types: one slash projectile, four bullet projectiles and four
 * monsters. Each type is built lazily from EntityType.Builder when the registry event fires after
 * register(eventBus). The projectiles use MobCategory.MISC and the same builder chain, differing
 * only in the floats given to m_20699_ and in their names. The monsters use MobCategory.MONSTER
 * and set only m_20699_ and their name. Other code reads the types through the RegistryObject
 * fields, for example ModItems hands them to spawn eggs, so they cannot be resolved before
 * registration.
 */
package net.renlato.fentriummod.registry;

import net.renlato.fentriummod.entity.GuardOfDarkEntity;
import net.renlato.fentriummod.entity.GuardOfHarmonyEntity;
import net.renlato.fentriummod.entity.GuardOfLightEntity;
import net.renlato.fentriummod.entity.KnightEntity;
import net.renlato.fentriummod.entity.SlashProjectile;
import net.renlato.fentriummod.entity.projectiles.BulletProjectile;
import net.renlato.fentriummod.entity.projectiles.FireBulletProjectile;
import net.renlato.fentriummod.entity.projectiles.FrozenBulletProjectile;
import net.renlato.fentriummod.entity.projectiles.PoisonBulletProjectile;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEntities {
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES =
                DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "fentriummod");


    /**
     * SlashProjectile::new fits the builder because the builder's factory needs a constructor that
     * takes the entity type and the level. The values m_20702_(64) and m_20717_(1) are the ones
     * every projectile here uses.
     */
    public static final RegistryObject<EntityType<SlashProjectile>> SLASH =
            ENTITY_TYPES.register("slash_projectile", () -> EntityType.Builder.<SlashProjectile>m_20704_
                            (SlashProjectile::new, MobCategory.MISC)
                    .m_20699_(1.0F, 1.0F).m_20702_(64)
                    .m_20717_(1).m_20712_("slash_projectile"));

    /**
     * The registry name is executioner_knight while the class is KnightEntity; the string given to
     * m_20712_ repeats the registry name, as in every entry here.
     */
    public static final RegistryObject<EntityType<KnightEntity>> EXECUTIONER_KNIGHT =
            ENTITY_TYPES.register("executioner_knight", () -> EntityType.Builder.<KnightEntity>m_20704_
                            (KnightEntity::new, MobCategory.MONSTER)
                    .m_20699_(0.8F, 2.2F).m_20712_("executioner_knight"));

    /**
     * The three guard types share 0.9F and 2.4F for m_20699_ and differ only in their class and
     * name.
     */
    public static final RegistryObject<EntityType<GuardOfHarmonyEntity>> GUARD_OF_HARMONY =
            ENTITY_TYPES.register("guard_of_harmony", () -> EntityType.Builder.<GuardOfHarmonyEntity>m_20704_
                            (GuardOfHarmonyEntity::new, MobCategory.MONSTER)
                    .m_20699_(0.9F, 2.4F).m_20712_("guard_of_harmony"));

    public static final RegistryObject<EntityType<GuardOfLightEntity>> GUARD_OF_LIGHT =
            ENTITY_TYPES.register("guard_of_light", () -> EntityType.Builder.<GuardOfLightEntity>m_20704_
                            (GuardOfLightEntity::new, MobCategory.MONSTER)
                    .m_20699_(0.9F, 2.4F).m_20712_("guard_of_light"));

    public static final RegistryObject<EntityType<GuardOfDarkEntity>> GUARD_OF_DARK =
            ENTITY_TYPES.register("guard_of_dark", () -> EntityType.Builder.<GuardOfDarkEntity>m_20704_
                            (GuardOfDarkEntity::new, MobCategory.MONSTER)
                    .m_20699_(0.9F, 2.4F).m_20712_("guard_of_dark"));

    /**
     * The four bullet types share one chain with 0.25F for both floats. A new bullet kind means
     * copying this chain with a new class and name.
     */
    public static final RegistryObject<EntityType<BulletProjectile>> BULLET =
            ENTITY_TYPES.register("bullet", () -> EntityType.Builder.<BulletProjectile>m_20704_
                            (BulletProjectile::new, MobCategory.MISC)
                    .m_20699_(0.25F, 0.25F).m_20702_(64)
                    .m_20717_(1).m_20712_("bullet"));

    public static final RegistryObject<EntityType<FireBulletProjectile>> FIRE_BULLET =
            ENTITY_TYPES.register("fire_bullet", () -> EntityType.Builder.<FireBulletProjectile>m_20704_
                            (FireBulletProjectile::new, MobCategory.MISC)
                    .m_20699_(0.25F, 0.25F).m_20702_(64)
                    .m_20717_(1).m_20712_("fire_bullet"));

    public static final RegistryObject<EntityType<FrozenBulletProjectile>> FROZEN_BULLET =
            ENTITY_TYPES.register("frozen_bullet", () -> EntityType.Builder.<FrozenBulletProjectile>m_20704_
                            (FrozenBulletProjectile::new, MobCategory.MISC)
                    .m_20699_(0.25F, 0.25F).m_20702_(64)
                    .m_20717_(1).m_20712_("frozen_bullet"));

    public static final RegistryObject<EntityType<PoisonBulletProjectile>> POISON_BULLET =
            ENTITY_TYPES.register("poison_bullet", () -> EntityType.Builder.<PoisonBulletProjectile>m_20704_
                            (PoisonBulletProjectile::new, MobCategory.MISC)
                    .m_20699_(0.25F, 0.25F).m_20702_(64)
                    .m_20717_(1).m_20712_("poison_bullet"));
    /**
     * This must be called with the mod event bus before the registry events fire. Without it none
     * of the entity types above are registered, and their get() calls fail.
     */
    public static void register(IEventBus eventBus) {
        ENTITY_TYPES.register(eventBus);
    }


}
