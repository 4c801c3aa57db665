/*
 * When a player opens an enchanting-table inventory, this opens the menu built by
 * EnchantmentMenuUI.GUI in its place and cancels the original open event, so the vanilla
 * enchanting screen is not shown. Other inventory types and viewers that are not players pass
 * through untouched.
 */
package plugins.BoBoBalloon.EnhancedEnchantments.GUI.EnchantingTable;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.event.inventory.InventoryType;

public class EnchantingTableOpenListener implements Listener {
    @EventHandler
    public void enchantingTableOpen(InventoryOpenEvent event) {
        if ((event.getPlayer() instanceof Player) && (event.getInventory().getType().equals(InventoryType.ENCHANTING))) {
            Player player = (Player) event.getPlayer();
            player.openInventory(EnchantmentMenuUI.GUI(player));
        }

        if ((event.getPlayer() instanceof Player) && (event.getInventory().getType().equals(InventoryType.ENCHANTING))) {
            event.setCancelled(true);
        }
    }
}
