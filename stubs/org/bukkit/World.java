/* Stand-in for the server's Bukkit API (stubs/): not the real API, written from what the plug-in calls. */
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.inventory.ItemStack;

/** No world simulation: a world only keeps the items dropped into it. */
public class World {
    private final List<ItemStack> droppedItems = new ArrayList<>();

    public void dropItem(Location location, ItemStack item) {
        droppedItems.add(item);
    }

    public List<ItemStack> getDroppedItems() {
        return droppedItems;
    }
}
