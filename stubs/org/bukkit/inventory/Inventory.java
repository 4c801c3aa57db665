/* Stand-in for the server's Bukkit API (stubs/): not the real API, written from what the plug-in calls. */
package org.bukkit.inventory;

import java.util.HashMap;

import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryType;

/** Slots hold the stacks they are given; an empty slot, or one set to AIR, reads as null. */
public class Inventory {
    private final InventoryType type;
    private final String title;
    private final ItemStack[] slots;

    public Inventory(InventoryType type, int size, String title) {
        this.type = type;
        this.title = title;
        this.slots = new ItemStack[size];
    }

    public InventoryType getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public int getSize() {
        return slots.length;
    }

    public ItemStack getItem(int slot) {
        return slots[slot];
    }

    public void setItem(int slot, ItemStack item) {
        slots[slot] = item == null || item.getType() == Material.AIR ? null : item;
    }

    public ItemStack[] getContents() {
        return slots.clone();
    }

    public void setContents(ItemStack[] items) {
        for (int i = 0; i < slots.length; i++) {
            setItem(i, i < items.length ? items[i] : null);
        }
    }

    /** The slots that addItem fills. */
    public ItemStack[] getStorageContents() {
        return getContents();
    }

    /** Puts each stack into the first free storage slot; returns those that did not fit, by argument index. */
    public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
        HashMap<Integer, ItemStack> leftover = new HashMap<>();
        for (int i = 0; i < items.length; i++) {
            int free = firstEmpty();
            if (free != -1) {
                slots[free] = items[i];
            } else {
                leftover.put(i, items[i]);
            }
        }
        return leftover;
    }

    /** The first empty storage slot, or -1 when there is none. */
    public int firstEmpty() {
        ItemStack[] storage = getStorageContents();
        for (int slot = 0; slot < storage.length; slot++) {
            if (storage[slot] == null) {
                return slot;
            }
        }
        return -1;
    }

    /** Takes away as many similar items as each stack's amount; returns what could not be found. */
    public HashMap<Integer, ItemStack> removeItem(ItemStack... items) {
        HashMap<Integer, ItemStack> leftover = new HashMap<>();
        for (int i = 0; i < items.length; i++) {
            int toRemove = items[i].getAmount();
            for (int slot = 0; slot < slots.length && toRemove > 0; slot++) {
                ItemStack stack = slots[slot];
                if (stack != null && stack.isSimilar(items[i])) {
                    if (stack.getAmount() <= toRemove) {
                        toRemove -= stack.getAmount();
                        slots[slot] = null;
                    } else {
                        stack.setAmount(stack.getAmount() - toRemove);
                        toRemove = 0;
                    }
                }
            }
            if (toRemove > 0) {
                leftover.put(i, new ItemStack(items[i].getType(), toRemove));
            }
        }
        return leftover;
    }

    /** Empties every slot whose stack equals this one, amount included. */
    public void remove(ItemStack item) {
        for (int slot = 0; slot < slots.length; slot++) {
            if (item.equals(slots[slot])) {
                slots[slot] = null;
            }
        }
    }
}
