// Stand-in for Forge's ForgeConfigSpec, written for the Fentrium mod (not the real code).
package net.minecraftforge.common;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.*;

public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;

    private ForgeConfigSpec(List<ConfigValue<?>> values) { this.values = values; }

    /**
     * Reads the TOML-like file (sections "[a.b]", "key = value", '#' comments). Missing, unreadable
     * or out-of-range values take their default, and the file is then (re)written with comments,
     * ranges and the values in use.
     */
    public void load(Path file) {
        Map<String, String> read = new HashMap<>();
        boolean rewrite = !Files.exists(file);
        try {
            if (!rewrite) {
                String section = "";
                for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
                    line = line.trim();
                    if (line.isEmpty() || line.startsWith("#")) continue;
                    if (line.startsWith("[")) {
                        section = line.substring(1, line.lastIndexOf(']')).replace("\"", "").trim();
                    } else if (line.contains("=")) {
                        String key = line.substring(0, line.indexOf('=')).trim().replace("\"", "");
                        // Everything after '=' is kept, so a trailing TOML comment such as "5 #
                        // note" cannot be parsed and the default is used, while Forge's TOML
                        // reader accepts such comments.
                        read.put(section.isEmpty() ? key : section + "." + key, line.substring(line.indexOf('=') + 1).trim());
                    }
                }
            }
            for (ConfigValue<?> v : values) rewrite |= !v.set(read.get(v.key()));
            if (rewrite) write(file);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private void write(Path file) throws IOException {
        StringBuilder out = new StringBuilder();
        String section = null;
        for (ConfigValue<?> v : values) {
            String s = String.join(".", v.path.subList(0, v.path.size() - 1));
            if (!s.equals(section)) {
                section = s;
                if (!s.isEmpty()) out.append('\n').append("[").append(s.matches("[A-Za-z0-9_.-]+") ? s : "\"" + s + "\"").append("]\n");
            }
            String indent = s.isEmpty() ? "" : "\t";
            if (v.comment != null) for (String c : v.comment.split("\n")) out.append(indent).append('#').append(c).append('\n');
            out.append(indent).append("#Range: ").append(v.min).append(" ~ ").append(v.max).append('\n');
            out.append(indent).append(v.path.get(v.path.size() - 1)).append(" = ").append(v.value).append('\n');
        }
        if (file.getParent() != null) Files.createDirectories(file.getParent());
        Files.writeString(file, out.toString().stripLeading(), StandardCharsets.UTF_8);
    }

    public static class Builder {
        private final List<String> path = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String comment;

        public Builder comment(String comment) { this.comment = comment; return this; }
        /**
         * A pending comment is thrown away here, so no section comment is written; Forge keeps a
         * comment given before push as that section's comment in the file.
         */
        public Builder push(String name) { path.add(name); comment = null; return this; }
        public Builder pop() { path.remove(path.size() - 1); return this; }

        public IntValue defineInRange(String name, int def, int min, int max) {
            return add(new IntValue(path(name), comment, def, min, max));
        }

        public DoubleValue defineInRange(String name, double def, double min, double max) {
            return add(new DoubleValue(path(name), comment, def, min, max));
        }

        public ForgeConfigSpec build() { return new ForgeConfigSpec(List.copyOf(values)); }

        private List<String> path(String name) {
            List<String> p = new ArrayList<>(path);
            p.add(name);
            return List.copyOf(p);
        }

        private <V extends ConfigValue<?>> V add(V v) {
            values.add(v);
            comment = null;
            return v;
        }
    }

    public abstract static class ConfigValue<T extends Comparable<T>> {
        final List<String> path;
        final String comment;
        final T def, min, max;
        T value;

        ConfigValue(List<String> path, String comment, T def, T min, T max) {
            this.path = path; this.comment = comment; this.def = def; this.min = min; this.max = max;
        }

        public T get() {
            if (value == null) throw new IllegalStateException("Cannot get config value before config is loaded: " + key());
            return value;
        }

        String key() { return String.join(".", path); }

        abstract T parse(String text);

        /** Takes the file's text; returns false if it was missing or invalid and the default was used. */
        boolean set(String text) {
            T v = null;
            try { if (text != null) v = parse(text); } catch (NumberFormatException ignored) { }
            boolean ok = v != null && v.compareTo(min) >= 0 && v.compareTo(max) <= 0;
            value = ok ? v : def;
            return ok;
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(List<String> path, String comment, int def, int min, int max) { super(path, comment, def, min, max); }
        @Override Integer parse(String text) { return Integer.valueOf(text); }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(List<String> path, String comment, double def, double min, double max) { super(path, comment, def, min, max); }
        @Override Double parse(String text) { return Double.valueOf(text); }
    }
}
