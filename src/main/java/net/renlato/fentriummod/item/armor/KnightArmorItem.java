/*
 * Makes an armor piece that is drawn by GeckoLib through a KnightArmorRenderer instead of the
 * vanilla armor model. The item holds one animation cache for its lifetime. registerControllers
 * adds nothing to it. On the client, an extension creates the renderer the first time the armor
 * model is requested and reuses it afterwards, preparing it with the current entity, stack, slot
 * and base model before each return.
 */
package net.renlato.fentriummod.item.armor;

import java.util.function.Consumer;

import net.renlato.fentriummod.client.renderer.armor.KnightArmorRenderer;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import org.jetbrains.annotations.NotNull;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animatable.instance.SingletonAnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.renderer.GeoArmorRenderer;

public class KnightArmorItem extends ArmorItem implements GeoItem {
    /**
     * One cache per item object, shared by every stack of this item; getAnimatableInstanceCache
     * hands back this same instance each time.
     */
    private final AnimatableInstanceCache cache = new SingletonAnimatableInstanceCache(this);

    public KnightArmorItem(ArmorMaterial material, Type type, Properties properties) {
        super(material, type, properties);
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    /**
     * Left empty, so no animation controllers are registered for this item.
     */
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {

    }

    @Override
        public void initializeClient(Consumer<IClientItemExtensions> consumer) {
            consumer.accept(new IClientItemExtensions() {
                // Created lazily on first render
                private GeoArmorRenderer<KnightArmorItem> renderer;

                @Override
                public @NotNull HumanoidModel<?> getHumanoidArmorModel(LivingEntity entity, ItemStack stack, EquipmentSlot slot, HumanoidModel<?> original) {
                    // The renderer field lives in this anonymous extension, so one renderer serves
                    // every call the extension answers, and it is only built on the first request.
                    if (renderer == null) {
                        renderer = new KnightArmorRenderer();
                    }
                    // Because the same renderer instance is reused, it has to be prepared with
                    // this call's entity, stack, slot and base model before it is returned;
                    // otherwise it would still hold the previous call's values.
                    renderer.prepForRender(entity, stack, slot, original);
                    return renderer;
                }
            });
        }
}
