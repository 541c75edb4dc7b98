// Stand-in for GeckoLib 4's GeoModel, written for the Fentrium mod (not the real code).
package software.bernie.geckolib.model;

import net.minecraft.resources.ResourceLocation;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationProcessor;
import software.bernie.geckolib.core.animation.AnimationState;
import java.util.ArrayList;
import java.util.List;

public abstract class GeoModel<T extends GeoAnimatable> {
    private final AnimationProcessor processor = new AnimationProcessor();

    public abstract ResourceLocation getModelResource(T animatable);
    public abstract ResourceLocation getTextureResource(T animatable);
    public abstract ResourceLocation getAnimationResource(T animatable);

    public AnimationProcessor getAnimationProcessor() { return processor; }

    public void setCustomAnimations(T animatable, long instanceId, AnimationState<T> animationState) { }

    /** Runs the animatable's controllers, then the custom animations; returns what each controller plays. */
    public String handleAnimations(T animatable, long instanceId, AnimationState<T> state) {
        AnimatableManager<T> manager = animatable.getAnimatableInstanceCache().getManagerForId(instanceId);
        List<String> chosen = new ArrayList<>();
        for (AnimationController<T> c : manager.getAnimationControllers().values()) chosen.add(c.process(state));
        setCustomAnimations(animatable, instanceId, state);
        return chosen.isEmpty() ? "none" : String.join(", ", chosen);
    }
}
