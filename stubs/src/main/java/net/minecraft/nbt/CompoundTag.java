// Stand-in for Minecraft 1.20.1's CompoundTag, written for the Fentrium mod (not the real code).
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

/** Typed map: numbers (booleans are stored as bytes, as NBT does), strings and nested tags. */
public class CompoundTag implements Tag {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public void m_128405_(String key, int v) { values.put(key, v); }
    public void m_128359_(String key, String v) { values.put(key, v); }
    public void m_128379_(String key, boolean v) { values.put(key, (byte) (v ? 1 : 0)); }
    public Tag m_128365_(String key, Tag tag) { return (Tag) values.put(key, tag); }

    public int m_128451_(String key) { return values.get(key) instanceof Number n ? n.intValue() : 0; }
    public boolean m_128471_(String key) { return values.get(key) instanceof Number n && n.byteValue() != 0; }
    public String m_128461_(String key) { return values.get(key) instanceof String s ? s : ""; }
    public CompoundTag m_128469_(String key) { return values.get(key) instanceof CompoundTag c ? c : new CompoundTag(); }

    public boolean contains(String key) { return values.containsKey(key); }

    @Override
    public CompoundTag m_6426_() {
        CompoundTag copy = new CompoundTag();
        values.forEach((k, v) -> copy.values.put(k, v instanceof Tag t ? t.m_6426_() : v));
        return copy;
    }

    @Override public boolean equals(Object o) { return o instanceof CompoundTag c && c.values.equals(values); }
    @Override public int hashCode() { return values.hashCode(); }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        values.forEach((k, v) -> {
            if (sb.length() > 1) sb.append(',');
            // Strings are wrapped in double quotes with no escaping, and keys are never quoted
            // here; Minecraft's text form escapes strings and quotes keys that need it.
            sb.append(k).append(':').append(v instanceof String s ? '"' + s + '"' : v instanceof Byte b ? b + "b" : v);
        });
        return sb.append('}').toString();
    }
}
