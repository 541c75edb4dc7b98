// Stand-in for GeckoLib 4's GeoArmorRenderer: a humanoid model that runs the armor's controllers and records them with the bones, written for the Fentrium mod (not the real code).
package software.bernie.geckolib.renderer;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;

public class GeoArmorRenderer<T extends Item & GeoItem> extends HumanoidModel<LivingEntity> {
    protected final GeoModel<T> model;
    protected T animatable;
    protected ItemStack currentStack;
    protected EquipmentSlot currentSlot;

    public GeoArmorRenderer(GeoModel<T> model) {
        super(HumanoidModel.createBody().m_171564_());
        this.model = model;
    }

    public ResourceLocation getTextureLocation(T animatable) { return model.getTextureResource(animatable); }

    @SuppressWarnings("unchecked")
    public void prepForRender(Entity entity, ItemStack stack, EquipmentSlot slot, HumanoidModel<?> baseModel) {
        // The entity and baseModel are ignored here, while GeckoLib's prepForRender keeps both for
        // the render that follows.
        currentStack = stack; currentSlot = slot;
        animatable = (T) stack.m_41720_();
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer consumer, int light, int overlay, float r, float g, float b, float a) {
        AnimationState<T> state = new AnimationState<>(animatable, false);
        state.setData(DataTickets.ITEMSTACK, currentStack);
        // Each stack object gets its own manager through its identity hash. GeckoLib instead keys
        // item managers by an id stored in the stack's tag.
        String animation = model.handleAnimations(animatable, System.identityHashCode(currentStack), state);
        RenderSystem.record("geo " + getClass().getSimpleName() + " model=" + model.getModelResource(animatable)
                + " texture=" + getTextureLocation(animatable) + " animation=" + animation + " slot=" + currentSlot);
        RenderSystem.record("geo " + getClass().getSimpleName() + " bones " + model.getAnimationProcessor());
    }
}
