// Stand-in for GeckoLib 4's AnimationProcessor (bones come from .geo.json files, none are loaded here), written for the Fentrium mod (not the real code).
package software.bernie.geckolib.core.animation;

import software.bernie.geckolib.core.animatable.model.CoreGeoBone;
import java.util.HashMap;
import java.util.Map;

public class AnimationProcessor {
    private final Map<String, CoreGeoBone> bones = new HashMap<>();

    public CoreGeoBone getBone(String name) { return bones.get(name); }
}
