/* Stand-in for the server's Bukkit API (stubs/): not the real API, written from what the plug-in calls. */
package org.bukkit.event.inventory;

public enum InventoryType {
    CHEST(27, "Chest"), ENDER_CHEST(27, "Ender Chest"), SHULKER_BOX(27, "Shulker Box"), DISPENSER(9, "Dispenser"),
    DROPPER(9, "Dropper"), BARREL(27, "Barrel"), HOPPER(5, "Hopper"), ENCHANTING(2, "Enchant"),
    ANVIL(3, "Repair"), GRINDSTONE(3, "Repair & Disenchant"), CRAFTING(5, "Crafting"), PLAYER(40, "Inventory");

    private final int defaultSize;
    private final String defaultTitle;

    InventoryType(int defaultSize, String defaultTitle) {
        this.defaultSize = defaultSize;
        this.defaultTitle = defaultTitle;
    }

    public int getDefaultSize() {
        return defaultSize;
    }

    public String getDefaultTitle() {
        return defaultTitle;
    }
}
