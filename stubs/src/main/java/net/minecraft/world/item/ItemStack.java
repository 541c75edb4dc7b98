// Stand-in for Minecraft 1.20.1's ItemStack, written for the Fentrium mod (not the real code).
package net.minecraft.world.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Unlike Minecraft, an empty stack here holds a private, unregistered item instead of the
 * registered air item, so is(Item) never matches air on an empty stack, and save writes Count as
 * an int where Minecraft writes a byte.
 */
public final class ItemStack {
    private static final Item AIR = new Item(new Item.Properties());
    public static final ItemStack f_41583_ = new ItemStack(AIR, 0);

    private final Item item;
    private int count;
    private CompoundTag tag;

    public ItemStack(Item item) { this(item, 1); }

    public ItemStack(Item item, int count) {
        this.item = item == null ? AIR : item;
        this.count = count;
    }

    /** getItem (an empty stack holds air) */
    public Item m_41720_() { return m_41619_() ? AIR : item; }
    /** isEmpty */
    public boolean m_41619_() { return item == AIR || count <= 0; }
    /** getCount */
    public int m_41613_() { return m_41619_() ? 0 : count; }
    /** shrink */
    public void m_41774_(int n) { count -= n; }
    /** getMaxStackSize */
    public int m_41741_() { return item.getMaxStackSize(); }
    /** is(Item) */
    public boolean m_150930_(Item other) { return !m_41619_() && item == other; }

    /** hasTag */
    public boolean m_41782_() { return tag != null; }
    /** getTag */
    public CompoundTag m_41783_() { return tag; }
    /** setTag */
    public void m_41751_(CompoundTag t) { tag = t; }
    /** getOrCreateTag */
    public CompoundTag m_41784_() {
        if (tag == null) tag = new CompoundTag();
        return tag;
    }

    /** copy */
    public ItemStack m_41777_() { return m_255036_(count); }
    /** copyWithCount */
    public ItemStack m_255036_(int n) {
        if (m_41619_()) return f_41583_;
        ItemStack s = new ItemStack(item, n);
        if (tag != null) s.tag = tag.m_6426_();
        return s;
    }

    /** save: id, Count and tag */
    public CompoundTag m_41739_(CompoundTag out) {
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(item);
        out.m_128359_("id", m_41619_() || id == null ? "minecraft:air" : id.toString());
        out.m_128405_("Count", m_41613_());
        if (tag != null) out.m_128365_("tag", tag.m_6426_());
        return out;
    }

    /** of: reads what save wrote */
    public static ItemStack m_41712_(CompoundTag in) {
        String id = in.m_128461_("id");
        Item item = id.isEmpty() || id.equals("minecraft:air") ? null : ForgeRegistries.ITEMS.getValue(new ResourceLocation(id));
        if (item == null) return f_41583_;
        ItemStack s = new ItemStack(item, in.m_128451_("Count"));
        if (in.contains("tag")) s.tag = in.m_128469_("tag").m_6426_();
        return s;
    }

    @Override
    public String toString() {
        return m_41619_() ? "empty" : count + " " + item + (tag != null ? " " + tag : "");
    }
}
