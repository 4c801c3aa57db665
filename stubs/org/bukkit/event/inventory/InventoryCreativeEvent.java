/* Stand-in for the server's Bukkit API (stubs/): not the real API, written from what the plug-in calls. */
package org.bukkit.event.inventory;

import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

/** A creative player placing the stack on the cursor into a raw slot. */
public class InventoryCreativeEvent extends InventoryClickEvent {
    private ItemStack cursor;

    public InventoryCreativeEvent(InventoryView view, int rawSlot, ItemStack cursor) {
        super(view, rawSlot, ClickType.LEFT, InventoryAction.PLACE_ALL);
        this.cursor = cursor;
    }

    public ItemStack getCursor() {
        return cursor;
    }

    public void setCursor(ItemStack cursor) {
        this.cursor = cursor;
    }
}
