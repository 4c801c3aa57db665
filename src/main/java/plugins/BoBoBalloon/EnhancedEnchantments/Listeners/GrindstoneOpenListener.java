/*
 * Cancels the open of any grindstone inventory when the viewer is a player, so no player can use a
 * grindstone's interface.
 */
package plugins.BoBoBalloon.EnhancedEnchantments.Listeners;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.event.inventory.InventoryType;

public class GrindstoneOpenListener implements Listener{
	
	@EventHandler
	public void grindstoneOpen(InventoryOpenEvent event){
		// getPlayer returns a HumanEntity, so this check limits the cancellation to Player
		// instances.
		if (event.getPlayer() instanceof Player) {
		if(event.getInventory().getType().equals(InventoryType.GRINDSTONE)){
			event.setCancelled(true);
		}
		}
	}
	
}
