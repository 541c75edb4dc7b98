// Stand-in for Brigadier's ArgumentBuilder, written for the Fentrium mod (not the real code).
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.tree.LiteralCommandNode;
import java.util.function.Predicate;

public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
    Command<S> command;
    Predicate<S> requirement = s -> true;

    protected abstract T getThis();

    public T executes(Command<S> command) {
        this.command = command;
        return getThis();
    }

    public T requires(Predicate<S> requirement) {
        this.requirement = requirement;
        return getThis();
    }

    /**
     * No then() here, unlike Brigadier, so built nodes never have children.
     */
    public abstract LiteralCommandNode<S> build();
}
