// Stand-in for Brigadier's CommandContext, written for the Fentrium mod (not the real code).
package com.mojang.brigadier.context;

public class CommandContext<S> {
    private final S source;

    public CommandContext(S source) { this.source = source; }

    public S getSource() { return source; }
}
