// Stand-in for Minecraft 1.20.1's Inventory, written for the Fentrium mod (not the real code).
package net.minecraft.world.entity.player;

import java.util.*;
import net.minecraft.world.item.ItemStack;

/** 36 main slots (0-8 hotbar), 4 armour slots (36-39: feet, legs, chest, head) and the off hand (40). */
public class Inventory {
    public final Player f_35978_;
    public final List<ItemStack> f_35974_ = slots(36), f_35975_ = slots(4), f_35976_ = slots(1);
    public int f_35977_;

    public Inventory(Player player) { this.f_35978_ = player; }

    private static List<ItemStack> slots(int n) { return Arrays.asList(Collections.nCopies(n, ItemStack.f_41583_).toArray(new ItemStack[0])); }

    private List<ItemStack> listFor(int slot) { return slot < 36 ? f_35974_ : slot < 40 ? f_35975_ : f_35976_; }
    private int indexIn(int slot) { return slot < 36 ? slot : slot < 40 ? slot - 36 : 0; }

    public ItemStack m_8020_(int slot) { return slot < 0 || slot >= 41 ? ItemStack.f_41583_ : listFor(slot).get(indexIn(slot)); }
    public void m_6836_(int slot, ItemStack stack) { listFor(slot).set(indexIn(slot), stack); }
    public ItemStack m_36056_() { return f_35974_.get(f_35977_); }

    public ItemStack m_7407_(int slot, int count) {
        ItemStack s = m_8020_(slot);
        if (s.m_41619_() || count <= 0) return ItemStack.f_41583_;
        ItemStack taken = s.m_255036_(Math.min(count, s.m_41613_()));
        s.m_41774_(taken.m_41613_());
        if (s.m_41619_()) m_6836_(slot, ItemStack.f_41583_);
        return taken;
    }

    /** Merges into matching stacks (selected slot, off hand, then the rest), then fills empty slots; the stack shrinks by what was taken. */
    public boolean m_36054_(ItemStack stack) {
        if (stack.m_41619_()) return false;
        int before = stack.m_41613_();
        List<Integer> order = new ArrayList<>(List.of(f_35977_, 40));
        for (int i = 0; i < 36; i++) if (i != f_35977_) order.add(i);
        for (int slot : order) {
            ItemStack s = m_8020_(slot);
            if (stack.m_41619_()) break;
            if (s.m_41619_() || s.m_41720_() != stack.m_41720_() || !Objects.equals(s.m_41783_(), stack.m_41783_())) continue;
            int move = Math.min(stack.m_41613_(), s.m_41741_() - s.m_41613_());
            if (move <= 0) continue;
            m_6836_(slot, s.m_255036_(s.m_41613_() + move));
            stack.m_41774_(move);
        }
        for (int i = 0; i < 36 && !stack.m_41619_(); i++) {
            if (!f_35974_.get(i).m_41619_()) continue;
            int move = Math.min(stack.m_41613_(), stack.m_41741_());
            f_35974_.set(i, stack.m_255036_(move));
            stack.m_41774_(move);
        }
        // No creative fallback; Minecraft empties the stack and returns true when a creative
        // player's inventory is full.
        return stack.m_41613_() < before;
    }

    /** Engine entry point: runs every carried item's inventoryTick once per tick. */
    public void m_36068_() {
        for (int slot = 0; slot < 41; slot++) {
            ItemStack s = m_8020_(slot);
            // Minecraft compares selected with the index within each compartment instead.
            if (!s.m_41619_()) s.m_41720_().m_6883_(s, f_35978_.m_9236_(), f_35978_, indexIn(slot), slot == f_35977_);
        }
    }
}
