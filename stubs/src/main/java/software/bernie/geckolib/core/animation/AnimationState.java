// Stand-in for GeckoLib 4's AnimationState, written for the Fentrium mod (not the real code).
package software.bernie.geckolib.core.animation;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.object.DataTicket;
import software.bernie.geckolib.core.object.PlayState;
import java.util.HashMap;
import java.util.Map;

public class AnimationState<T extends GeoAnimatable> {
    private final boolean isMoving;
    private final Map<DataTicket<?>, Object> data = new HashMap<>();
    private AnimationController<T> controller;

    /**
     * Keeps only the moving flag, while GeckoLib's AnimationState also carries limb swing, limb
     * swing amount and partial tick.
     */
    public AnimationState(T animatable, boolean isMoving) { this.isMoving = isMoving; }

    public boolean isMoving() { return isMoving; }
    void withController(AnimationController<T> c) { controller = c; }

    public PlayState setAndContinue(RawAnimation animation) {
        controller.setAnimation(animation);
        return PlayState.CONTINUE;
    }

    @SuppressWarnings("unchecked")
    public <D> D getData(DataTicket<D> ticket) { return (D) data.get(ticket); }
    public <D> void setData(DataTicket<D> ticket, D value) { data.put(ticket, value); }
}
