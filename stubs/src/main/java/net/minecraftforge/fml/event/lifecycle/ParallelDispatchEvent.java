// Stand-in for Forge's ParallelDispatchEvent, written for the Fentrium mod (not the real code).
package net.minecraftforge.fml.event.lifecycle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import net.minecraftforge.eventbus.api.Event;

/** A setup event whose enqueued work ModLoader runs right after the event has been posted. */
public class ParallelDispatchEvent extends Event {
    private final List<Runnable> work = new ArrayList<>();
    private final CompletableFuture<Void> done = new CompletableFuture<>();

    public CompletableFuture<Void> enqueueWork(Runnable runnable) {
        work.add(runnable);
        // Every call gets one shared future; Forge returns one per runnable.
        return done;
    }

    /** Runs the enqueued work in order (called by ModLoader). */
    public void runEnqueuedWork() {
        for (int i = 0; i < work.size(); i++) work.get(i).run();
        done.complete(null);
    }
}
