// Stand-in for GeckoLib 4's GeoModel: reads its .geo.json model and .animation.json file from the classpath, written for the Fentrium mod (not the real code).
package software.bernie.geckolib.model;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import net.minecraft.resources.ResourceLocation;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationProcessor;
import software.bernie.geckolib.core.animation.AnimationState;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class GeoModel<T extends GeoAnimatable> {
    /** The files read since the game started (GeckoLib's cache), by resource. */
    private static final Map<ResourceLocation, JsonObject> FILES = new HashMap<>();
    private final AnimationProcessor processor = new AnimationProcessor();
    private JsonObject activeModel;

    public abstract ResourceLocation getModelResource(T animatable);
    public abstract ResourceLocation getTextureResource(T animatable);
    public abstract ResourceLocation getAnimationResource(T animatable);

    public AnimationProcessor getAnimationProcessor() { return processor; }

    public void setCustomAnimations(T animatable, long instanceId, AnimationState<T> animationState) { }

    /** Reads assets/NS/PATH from the classpath the first time it is asked for; a missing file is GeckoLib's error. */
    private static JsonObject file(ResourceLocation id, String kind) {
        // Never cleared; GeckoLib reloads its cache when resources reload.
        return FILES.computeIfAbsent(id, k -> {
            InputStream in = Thread.currentThread().getContextClassLoader().getResourceAsStream("assets/" + id.getNamespace() + "/" + id.getPath());
            if (in == null) throw new RuntimeException("Unable to find " + kind + " " + id);
            try (InputStreamReader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                return JsonParser.parseReader(r).getAsJsonObject();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
    }

    /** Runs the animatable's controllers with the animations of its file, then the custom animations; returns what each controller plays. */
    public String handleAnimations(T animatable, long instanceId, AnimationState<T> state) {
        JsonObject model = file(getModelResource(animatable), "model");
        if (model != activeModel) processor.setActiveModel(activeModel = model);
        ResourceLocation animationFile = getAnimationResource(animatable);
        Set<String> animations = file(animationFile, "animation file").getAsJsonObject("animations").keySet();
        AnimatableManager<T> manager = animatable.getAnimatableInstanceCache().getManagerForId(instanceId);
        List<String> chosen = new ArrayList<>();
        for (AnimationController<T> c : manager.getAnimationControllers().values()) chosen.add(c.process(state, animationFile, animations));
        setCustomAnimations(animatable, instanceId, state);
        return chosen.isEmpty() ? "none" : String.join(", ", chosen);
    }
}
