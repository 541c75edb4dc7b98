// Stand-in for Minecraft 1.20.1's ClickEvent, written for the Fentrium mod (not the real code).
package net.minecraft.network.chat;

public class ClickEvent {
    public enum Action { RUN_COMMAND }

    private final Action action;
    private final String value;

    public ClickEvent(Action action, String value) {
        this.action = action;
        this.value = value;
    }

    public String getValue() { return value; }

    @Override public String toString() { return "click " + action.name().toLowerCase() + " " + value; }
}
