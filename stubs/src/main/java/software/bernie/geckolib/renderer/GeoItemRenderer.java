// Stand-in for GeckoLib 4's GeoItemRenderer: runs the item's controllers and records the animation, model, texture and bones, written for the Fentrium mod (not the real code).
package software.bernie.geckolib.renderer;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;

public class GeoItemRenderer<T extends Item & GeoAnimatable> extends BlockEntityWithoutLevelRenderer {
    protected final GeoModel<T> model;

    public GeoItemRenderer(GeoModel<T> model) { this.model = model; }

    public ResourceLocation getTextureLocation(T animatable) { return model.getTextureResource(animatable); }

    @Override
    @SuppressWarnings("unchecked")
    public void m_108829_(ItemStack stack, ItemDisplayContext context, PoseStack poseStack, MultiBufferSource buffer, int light, int overlay) {
        T item = (T) stack.m_41720_();
        AnimationState<T> state = new AnimationState<>(item, false);
        state.setData(DataTickets.ITEMSTACK, stack);
        // The stack's identity hash is the instance id, so a copied stack starts a fresh manager.
        // GeckoLib reads an id stored in the stack's tag, and it draws the model where this stub
        // only records text.
        String animation = model.handleAnimations(item, System.identityHashCode(stack), state);
        RenderSystem.record("geo " + getClass().getSimpleName() + " model=" + model.getModelResource(item)
                + " texture=" + getTextureLocation(item) + " animation=" + animation);
        RenderSystem.record("geo " + getClass().getSimpleName() + " bones " + model.getAnimationProcessor());
    }
}
