// Stand-in for Minecraft 1.20.1's HoverEvent, written for the Fentrium mod (not the real code).
package net.minecraft.network.chat;

public class HoverEvent {
    public static class Action<T> {
        /** SHOW_TEXT */
        public static final Action<Component> f_130831_ = new Action<>("show_text");
        private final String name;

        private Action(String name) { this.name = name; }

        @Override public String toString() { return name; }
    }

    private final Action<?> action;
    private final Object value;

    public <T> HoverEvent(Action<T> action, T value) {
        this.action = action;
        this.value = value;
    }

    @Override
    public String toString() {
        return "hover " + action + " " + (value instanceof Component c ? c.getString() : value);
    }
}
