// Stand-in of the Bukkit API (stubs/), not the real server: 36 slots of stacks, one of them held.
package org.bukkit.inventory;

import java.util.HashMap;

import org.bukkit.Material;

/**
 * Works on a flat array of 36 slots and ignores the material's own stack limit.
 */
public class PlayerInventory {
    private final ItemStack[] slots = new ItemStack[36];
    private int held;

    public int getSize() {
        return slots.length;
    }

    public ItemStack getItem(int index) {
        return slots[index];
    }

    public void setItem(int index, ItemStack item) {
        slots[index] = item;
    }

    public int getHeldItemSlot() {
        return held;
    }

    /**
     * Any index is accepted here, whereas Bukkit only allows hotbar slots 0 to 8.
     */
    public void setHeldItemSlot(int slot) {
        held = slot;
    }

    public ItemStack getItemInHand() {
        return slots[held] == null ? new ItemStack(Material.AIR, 0) : slots[held];
    }

    public int first(Material type) {
        for (int i = 0; i < slots.length; i++) {
            if (slots[i] != null && slots[i].getType() == type) {
                return i;
            }
        }
        return -1;
    }

    public boolean contains(Material type) {
        return first(type) >= 0;
    }

    /** At least that many items like the given stack, over all slots. */
    public boolean containsAtLeast(ItemStack item, int amount) {
        int found = 0;
        for (ItemStack slot : slots) {
            if (slot != null && slot.isSimilar(item)) {
                found += slot.getAmount();
            }
        }
        return found >= amount;
    }

    /** Fills stacks like each item up to 64, then empty slots; returns what did not fit. */
    public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
        HashMap<Integer, ItemStack> left = new HashMap<Integer, ItemStack>();
        for (int n = 0; n < items.length; n++) {
            int amount = items[n].getAmount();
            for (int i = 0; i < slots.length && amount > 0; i++) {
                if (slots[i] != null && slots[i].isSimilar(items[n]) && slots[i].getAmount() < 64) {
                    // Stacks are capped at 64 for every material, where Bukkit uses the material's
                    // maximum stack size, for example 16.
                    int moved = Math.min(amount, 64 - slots[i].getAmount());
                    slots[i].setAmount(slots[i].getAmount() + moved);
                    amount -= moved;
                }
            }
            for (int i = 0; i < slots.length && amount > 0; i++) {
                if (slots[i] == null) {
                    slots[i] = items[n].clone();
                    slots[i].setAmount(Math.min(amount, 64));
                    amount -= slots[i].getAmount();
                }
            }
            if (amount > 0) {
                ItemStack rest = items[n].clone();
                rest.setAmount(amount);
                left.put(n, rest);
            }
        }
        return left;
    }
}
