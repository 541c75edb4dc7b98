// Stand-in for GeckoLib 4's AnimationProcessor: the bones of the model last rendered, written for the Fentrium mod (not the real code).
package software.bernie.geckolib.core.animation;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import software.bernie.geckolib.core.animatable.model.CoreGeoBone;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

public class AnimationProcessor {
    private final Map<String, Bone> bones = new LinkedHashMap<>();

    public CoreGeoBone getBone(String name) { return bones.get(name); }

    /** Takes the bones of a .geo.json model (all its geometries), each at rest. */
    public void setActiveModel(JsonObject model) {
        bones.clear();
        for (JsonElement geometry : model.getAsJsonArray("minecraft:geometry"))
            for (JsonElement bone : geometry.getAsJsonObject().getAsJsonArray("bones")) {
                String name = bone.getAsJsonObject().get("name").getAsString();
                bones.put(name, new Bone(name));
            }
    }

    /** The bones, each with the rotation set on it (radians) if one was, e.g. "head rot=0.17 -0.35, body". */
    public String toString() { return bones.values().stream().map(Bone::toString).collect(Collectors.joining(", ")); }

    private static final class Bone implements CoreGeoBone {
        private final String name;
        private float rotX, rotY;
        private boolean rotated;

        Bone(String name) { this.name = name; }
        public void setRotX(float rotation) { rotX = rotation; rotated = true; }
        public void setRotY(float rotation) { rotY = rotation; rotated = true; }
        public String toString() { return rotated ? String.format(Locale.ROOT, "%s rot=%.2f %.2f", name, rotX + 0f, rotY + 0f) : name; }
    }
}
