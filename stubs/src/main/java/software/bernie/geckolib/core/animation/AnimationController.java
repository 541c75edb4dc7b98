// Stand-in for GeckoLib 4's AnimationController: asks its handler which animation to play, written for the Fentrium mod (not the real code).
package software.bernie.geckolib.core.animation;

import net.minecraft.resources.ResourceLocation;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.object.PlayState;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AnimationController<T extends GeoAnimatable> {
    private final String name;
    private final int transitionTicks;
    private final AnimationStateHandler<T> handler;
    private final Map<String, RawAnimation> triggerable = new HashMap<>();
    private RawAnimation current, triggered;

    public AnimationController(T animatable, String name, int transitionTicks, AnimationStateHandler<T> handler) {
        this.name = name; this.transitionTicks = transitionTicks; this.handler = handler;
    }

    public String getName() { return name; }
    public void setAnimation(RawAnimation animation) { current = animation; }

    public AnimationController<T> triggerableAnim(String animName, RawAnimation animation) {
        triggerable.put(animName, animation);
        return this;
    }

    public void tryTriggerAnimation(String animName) {
        RawAnimation anim = triggerable.get(animName);
        if (anim != null) triggered = anim;
    }

    /** One animation step: a triggered animation plays once, otherwise the handler decides; an animation the file lacks is reported and nothing plays. */
    public String process(AnimationState<T> state, ResourceLocation file, Set<String> animations) {
        String how;
        // A triggered animation here lasts only this one step, and the handler decides the next
        // one. In GeckoLib it plays to its end without asking the handler.
        if (triggered != null) {
            current = triggered;
            triggered = null;
            how = " (triggered)";
        } else {
            state.withController(this);
            if (handler.handle(state) == PlayState.STOP) current = null;
            // The transition only shows up in the returned text. Unlike GeckoLib, nothing blends
            // between animations.
            how = transitionTicks > 0 ? " (transition " + transitionTicks + " ticks)" : "";
        }
        for (RawAnimation.Stage s : current == null ? List.<RawAnimation.Stage>of() : current.stages())
            if (!animations.contains(s.name())) {
                System.out.println("[warn] GeckoLib: unable to find animation " + s.name() + " in " + file);
                current = null;
                return name + ": nothing";
            }
        return name + ": " + (current == null ? "stopped" : current) + how;
    }

    @FunctionalInterface
    public interface AnimationStateHandler<A extends GeoAnimatable> {
        PlayState handle(AnimationState<A> state);
    }
}
