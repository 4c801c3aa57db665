/* Stand-in for the server's Bukkit API (stubs/): not the real API, written from what the plug-in calls. */
package org.bukkit.inventory;

import java.util.Arrays;

import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryType;

/** 36 storage slots (0 to 8 the hotbar), then boots, leggings, chestplate and helmet in 36 to 39. */
public class PlayerInventory extends Inventory {
    private static final int STORAGE = 36;
    private final int heldItemSlot = 0;

    public PlayerInventory() {
        super(InventoryType.PLAYER, STORAGE + 4, InventoryType.PLAYER.getDefaultTitle());
    }

    @Override
    public ItemStack[] getStorageContents() {
        return Arrays.copyOf(getContents(), STORAGE);
    }

    public ItemStack getItemInMainHand() {
        ItemStack item = getItem(heldItemSlot);
        return item == null ? new ItemStack(Material.AIR) : item;
    }

    public void setItemInMainHand(ItemStack item) {
        setItem(heldItemSlot, item);
    }

    public ItemStack getBoots() {
        return getItem(STORAGE);
    }

    public void setBoots(ItemStack item) {
        setItem(STORAGE, item);
    }

    public ItemStack getChestplate() {
        return getItem(STORAGE + 2);
    }

    public void setChestplate(ItemStack item) {
        setItem(STORAGE + 2, item);
    }

    public ItemStack getHelmet() {
        return getItem(STORAGE + 3);
    }

    public void setHelmet(ItemStack item) {
        setItem(STORAGE + 3, item);
    }
}
