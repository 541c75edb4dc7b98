// Stand-in for GeckoLib 4's RawAnimation, written for the Fentrium mod (not the real code).
package software.bernie.geckolib.core.animation;

import java.util.ArrayList;
import java.util.List;

public final class RawAnimation {
    private final List<Stage> stages = new ArrayList<>();

    public static RawAnimation begin() { return new RawAnimation(); }
    /**
     * Stages keep only a name and a loop flag. GeckoLib also offers thenWait, thenPlayAndHold and
     * thenPlayXTimes.
     */
    public RawAnimation thenPlay(String name) { stages.add(new Stage(name, false)); return this; }
    public RawAnimation thenLoop(String name) { stages.add(new Stage(name, true)); return this; }

    List<Stage> stages() { return stages; }
    public String toString() { return String.join(" then ", stages.stream().map(Stage::toString).toList()); }

    record Stage(String name, boolean loop) {
        public String toString() { return loop ? name + " (loop)" : name; }
    }
}
