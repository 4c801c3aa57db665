/*
 * Replaces every anvil a player opens with the plugin's custom anvil menu.
 */
package plugins.BoBoBalloon.EnhancedEnchantments.GUI.Anvil;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.event.inventory.InventoryType;

public class AnvilOpenListener implements Listener {
	
	@EventHandler
	public void anvilOpen(InventoryOpenEvent e) {
		if (e.getPlayer() instanceof Player) {
			if (e.getInventory().getType().equals(InventoryType.ANVIL)) {
				Player player = (Player) e.getPlayer();
				player.openInventory(AnvilMenuUI.GUI(player));
			}
		}
		if (e.getPlayer() instanceof Player) {
			if (e.getInventory().getType().equals(InventoryType.ANVIL)) {
				// Cancelling stops the vanilla anvil. The custom menu is chest-type, so opening it
				// does not match ANVIL again.
				e.setCancelled(true);
			}
		}
	}
	
}
