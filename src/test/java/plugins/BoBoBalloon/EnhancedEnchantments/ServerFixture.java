package plugins.BoBoBalloon.EnhancedEnchantments;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/**
 * One server with the plug-in loaded from plugin.yml for the whole test run: Main's fields and the
 * enchantment registry are static.
 */
public final class ServerFixture {
    public static final Server SERVER = Server.start();
    private static int joined;

    private ServerFixture() {
    }

    /** A new player joins the server. */
    public static Player join() {
        Player player = new Player("Player" + ++joined, new Location(new World()));
        SERVER.join(player);
        return player;
    }

    public static void ticks(int count) {
        for (int i = 0; i < count; i++) {
            SERVER.tick();
        }
    }

    /** A click on a raw slot of the player's open view. */
    public static InventoryClickEvent click(Player player, int rawSlot, ClickType click, InventoryAction action) {
        InventoryClickEvent event = new InventoryClickEvent(player.getOpenInventory(), rawSlot, click, action);
        SERVER.getPluginManager().callEvent(event);
        return event;
    }

    /** The book a player gets from /customenchant, taken out of their inventory. */
    public static ItemStack book(Player player, String enchantment, int level) {
        PlayerInventory inventory = player.getInventory();
        ItemStack[] before = inventory.getContents();
        player.setOp(true);
        SERVER.dispatchCommand(player, "customenchant " + enchantment + " " + level);
        for (int slot = 0; slot < before.length; slot++) {
            if (before[slot] == null && inventory.getItem(slot) != null) {
                ItemStack book = inventory.getItem(slot);
                inventory.setItem(slot, null);
                return book;
            }
        }
        throw new AssertionError("no book was given for " + enchantment + " " + level);
    }

    /**
     * Enchants the item as a player does: the book from /customenchant on the cursor, swapped onto
     * the item in the player's own inventory. Returns the item, taken back out of the inventory.
     */
    public static ItemStack enchant(Player player, ItemStack item, String enchantment, int level) {
        player.setItemOnCursor(book(player, enchantment, level));
        PlayerInventory inventory = player.getInventory();
        int slot = 0;
        while (inventory.getItem(slot) != null) {
            slot++;
        }
        inventory.setItem(slot, item);
        click(player, player.getOpenInventory().getTopInventory().getSize() + slot, ClickType.LEFT,
                InventoryAction.SWAP_WITH_CURSOR);
        inventory.setItem(slot, null);
        return item;
    }
}
