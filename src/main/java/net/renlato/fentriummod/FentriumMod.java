/*
 * Entry point of the mod. Its constructor attaches the registries, the chat and portal teleport
 * handlers, the common config and the setup listeners to the event buses while the mod loads.
 * Common setup then registers the network channels. Client setup binds entity and block-entity
 * renderers, appends two key bindings to the client's list and calls the input handler's register.
 * A nested client-only class adds the bullet model layer and an aura layer on each player
 * renderer, and a static method pairs four particle types with their providers.
 */
package net.renlato.fentriummod;

import com.mojang.logging.LogUtils;

import net.renlato.fentriummod.client.ClientInputHandler;
import net.renlato.fentriummod.client.model.entity.bullet;
import net.renlato.fentriummod.client.render.SlashRenderer;
import net.renlato.fentriummod.client.renderer.block.CrushedMoonStoneRenderer;
import net.renlato.fentriummod.client.renderer.block.TwoSidesRenderer;
import net.renlato.fentriummod.client.renderer.entity.BulletRenderer;
import net.renlato.fentriummod.client.renderer.entity.FireBulletRenderer;
import net.renlato.fentriummod.client.renderer.entity.FrozenBulletRenderer;
import net.renlato.fentriummod.client.renderer.entity.GuardOfDarkRenderer;
import net.renlato.fentriummod.client.renderer.entity.GuardOfHarmonyRenderer;
import net.renlato.fentriummod.client.renderer.entity.GuardOfLightRenderer;
import net.renlato.fentriummod.client.renderer.entity.KnightRenderer;
import net.renlato.fentriummod.client.renderer.entity.PoisonBulletRenderer;
import net.renlato.fentriummod.client.renderer.entity.player.DualAuraLayer;
import net.renlato.fentriummod.network.ModMessages;
import net.renlato.fentriummod.network.NetworkHandler;
import net.renlato.fentriummod.particles.GearParticle;
import net.renlato.fentriummod.particles.LunarLineParticle;
import net.renlato.fentriummod.particles.LunarSlashParticle;
import net.renlato.fentriummod.particles.TaintFlameParticle;
import net.renlato.fentriummod.registry.ModBiomes;
import net.renlato.fentriummod.registry.ModBlockEntities;
import net.renlato.fentriummod.registry.ModBlocks;
import net.renlato.fentriummod.registry.ModCreativeModTabs;
import net.renlato.fentriummod.registry.ModEffects;
import net.renlato.fentriummod.registry.ModEntities;
import net.renlato.fentriummod.registry.ModEvents;
import net.renlato.fentriummod.registry.ModItems;
import net.renlato.fentriummod.registry.ModParticles;
import net.renlato.fentriummod.registry.ModSounds;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.apache.commons.lang3.ArrayUtils;
import org.slf4j.Logger;

@Mod(FentriumMod.MOD_ID)
public class FentriumMod {
    public static final String MOD_ID = "fentriummod";
    public static final Logger LOGGER = LogUtils.getLogger();

    public FentriumMod() {
        // Mod-bus listeners receive loading and registration events; the game-wide
        // MinecraftForge.EVENT_BUS carries gameplay events such as chat and ticks.
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        LOGGER.info("✔ FentriumMod конструктор вызван");

        // Each register is attached to the mod bus during construction, so its entries exist when
        // the registry events fire and the later get() calls in this class can resolve.
        ModCreativeModTabs.register(modEventBus);
        ModItems.register(modEventBus);
        ModEntities.register(modEventBus);
        ModSounds.SOUND_EVENTS.register(modEventBus);
        ModParticles.PARTICLES.register(modEventBus);
        // Registering a class subscribes the handler's static @SubscribeEvent methods to game
        // events.
        MinecraftForge.EVENT_BUS.register(ChatEventHandler.class);
        MinecraftForge.EVENT_BUS.register(TeleportHandler.class);
        ModBlocks.register(modEventBus);
        ModBlockEntities.register(modEventBus);
        ModBiomes.register(modEventBus);

        ModEffects.EFFECTS.register(modEventBus);

        modEventBus.register(ModEvents.class);

        // Registers Config.SPEC as a COMMON config, which is loaded on both client and server.
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, Config.SPEC);

        modEventBus.addListener(this::commonSetup);
        modEventBus.addListener(this::onClientSetup);

        // Registering the instance subscribes its non-static @SubscribeEvent methods, such as
        // onServerStarting.
        MinecraftForge.EVENT_BUS.register(this);
    }

    /**
     * Builds an id in this mod's namespace; for example, location("slash") gives
     * fentriummod:slash.
     */
    public static ResourceLocation location(String path) {
        return new ResourceLocation(MOD_ID, path);
    }

    private void commonSetup(final FMLCommonSetupEvent event) {
        // Networking is set up in the common setup phase rather than in the constructor.
        NetworkHandler.register();
        ModMessages.register();
        LOGGER.info("FentriumMod common setup complete");
    }

    @SubscribeEvent
    public void onServerStarting(ServerStartingEvent event) {
        LOGGER.info("FentriumMod server starting");
    }

    public void onClientSetup(FMLClientSetupEvent event) {
        // enqueueWork defers renderer registration to the main thread, after the parallel setup
        // phase.
        event.enqueueWork(() -> {
            EntityRenderers.m_174036_(ModEntities.SLASH.get(), SlashRenderer::new);
            EntityRenderers.m_174036_(ModEntities.EXECUTIONER_KNIGHT.get(), KnightRenderer::new);
            EntityRenderers.m_174036_(ModEntities.GUARD_OF_LIGHT.get(), GuardOfLightRenderer::new);
            EntityRenderers.m_174036_(ModEntities.GUARD_OF_DARK.get(), GuardOfDarkRenderer::new);
            EntityRenderers.m_174036_(ModEntities.GUARD_OF_HARMONY.get(), GuardOfHarmonyRenderer::new);
            EntityRenderers.m_174036_(ModEntities.BULLET.get(), BulletRenderer::new);
            EntityRenderers.m_174036_(ModEntities.FIRE_BULLET.get(), FireBulletRenderer::new);
            EntityRenderers.m_174036_(ModEntities.FROZEN_BULLET.get(), FrozenBulletRenderer::new);
            EntityRenderers.m_174036_(ModEntities.POISON_BULLET.get(), PoisonBulletRenderer::new);
            BlockEntityRenderers.m_173590_(ModBlockEntities.CRUSHED_MOON_STONE.get(), CrushedMoonStoneRenderer::new);
            BlockEntityRenderers.m_173590_(ModBlockEntities.ITEM_TWO_SIDES_BLOCK.get(), TwoSidesRenderer::new);
        });
        // ArrayUtils.add returns a new array one element longer, and that array replaces the
        // client's key-binding array; two keys make it two entries longer.
        KeyMapping[] keys = new KeyMapping[]{
                ClientInputHandler.CTRL_KEY,
                ClientInputHandler.R_KEY
        };
        for(KeyMapping key : keys){
            Minecraft.m_91087_().f_91066_.f_92059_ = ArrayUtils.add(Minecraft.m_91087_().f_91066_.f_92059_, key);
        }
        ClientInputHandler.register();
    }

    /**
     * Loaded only on the physical client and listens on the mod bus, where renderer and layer
     * events fire.
     */
    @Mod.EventBusSubscriber(modid = MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientModEvents {
        @SubscribeEvent
        public static void addCreative(BuildCreativeModeTabContentsEvent event) {
        }

        @SubscribeEvent
        public static void registerLayers(EntityRenderersEvent.RegisterLayerDefinitions event) {
            // Ties the bullet model's layer location to its geometry factory, createBodyLayer.
            event.registerLayerDefinition(bullet.LAYER_LOCATION, bullet::createBodyLayer);
        }

        @SubscribeEvent
        public static void addLayers(EntityRenderersEvent.AddLayers event) {
            // Each player skin type has its own renderer, so the aura layer goes onto every one; a
            // skin without a renderer is skipped.
            for (String skin : event.getSkins()) {
                PlayerRenderer renderer = event.getSkin(skin);
                if (renderer != null) {
                    renderer.m_115326_(new DualAuraLayer(renderer));
                }
            }
        }
    }

    /**
     * Pairs each particle type with a provider built from its sprite set; the types must already
     * be registered through ModParticles for get() to succeed.
     */
    @SubscribeEvent
    public static void registerParticleProvider(RegisterParticleProvidersEvent event) {
        event.registerSpriteSet(ModParticles.LUNAR_SLASH.get(), LunarSlashParticle.Provider::new);
        event.registerSpriteSet(ModParticles.LUNAR_LINE.get(),LunarLineParticle.Provider::new);
        event.registerSpriteSet(ModParticles.TAINT_FLAME.get(), TaintFlameParticle.Provider::new);
        event.registerSpriteSet(ModParticles.GEAR.get(), GearParticle.Provider::new);
    }
}
