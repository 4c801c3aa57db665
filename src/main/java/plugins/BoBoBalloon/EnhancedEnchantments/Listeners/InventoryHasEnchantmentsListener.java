/*
 * Strips standard enchantments and unlored enchanted books from items at three moments: when a
 * storage container that is not a plugin GUI opens, when a player joins, and when a creative-mode
 * player places a book. The container checks skip any view whose title appears in
 * GUIUtils.getGUINames(), so plugin menus keep their display items. Enchantments are taken off by
 * calling removeEnchantment on the ItemStack objects from getContents(), while books are taken out
 * through Inventory.remove. The container-type list and the enchantment list are written out
 * twice, so any change to one copy must be made in the other.
 */
package plugins.BoBoBalloon.EnhancedEnchantments.Listeners;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryCreativeEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;

import plugins.BoBoBalloon.EnhancedEnchantments.GUI.GUIUtils;

public class InventoryHasEnchantmentsListener implements Listener{
	
	// Strips vanilla enchantments from items in storage inventories that are not plugin GUIs
	@EventHandler
	public void checkIfValidItem(InventoryOpenEvent event){
		// The title is matched as an exact string, so any container whose title equals a GUI name
		// is skipped as well.
		if(!GUIUtils.getGUINames().contains(event.getView().getTitle())){
		  // Only these seven storage types are scanned; furnaces, anvils, player inventories and
		  // every other type pass through untouched.
		  if(event.getInventory().getType() == InventoryType.CHEST|| 
				  event.getInventory().getType() == InventoryType.ENDER_CHEST||
				  event.getInventory().getType() == InventoryType.SHULKER_BOX||
				  event.getInventory().getType() == InventoryType.DISPENSER||
				  event.getInventory().getType() == InventoryType.DROPPER||
				  event.getInventory().getType() == InventoryType.BARREL||
				  event.getInventory().getType() == InventoryType.HOPPER){
			  // Empty slots come back as null in getContents(), hence the null check below.
			  for(ItemStack item : event.getInventory().getContents()){
				  if(item != null){
					  // Enchanted books hold their enchantments as stored enchantments, which
					  // hasEnchants does not report, so books are handled by checkIfValidBook
					  // instead.
					  if(item.hasItemMeta() && item.getItemMeta().hasEnchants()){
						  // Any enchantment that is not in the list below stays on the item.
						  for(Enchantment e : item.getEnchantments().keySet()){
							  // The constants use the legacy Bukkit names, such as DAMAGE_ALL for
							  // sharpness and DURABILITY for unbreaking; an enchantment missing
							  // here must also be added to the copy in checkIfValidItemPlayer.
							  if(e.equals(Enchantment.ARROW_DAMAGE)||
									  e.equals(Enchantment.ARROW_FIRE)||
									  e.equals(Enchantment.ARROW_INFINITE)||
									  e.equals(Enchantment.ARROW_KNOCKBACK)||
									  e.equals(Enchantment.BINDING_CURSE)||
									  e.equals(Enchantment.CHANNELING)||
									  e.equals(Enchantment.DAMAGE_ALL)||
									  e.equals(Enchantment.DAMAGE_ARTHROPODS)||
									  e.equals(Enchantment.DAMAGE_UNDEAD)||
									  e.equals(Enchantment.DEPTH_STRIDER)||
									  e.equals(Enchantment.DIG_SPEED)||
									  e.equals(Enchantment.DURABILITY)||
									  e.equals(Enchantment.FIRE_ASPECT)||
									  e.equals(Enchantment.FROST_WALKER)||
									  e.equals(Enchantment.IMPALING)||
									  e.equals(Enchantment.KNOCKBACK)||
									  e.equals(Enchantment.LOOT_BONUS_BLOCKS)||
									  e.equals(Enchantment.LOOT_BONUS_MOBS)||
									  e.equals(Enchantment.LOYALTY)||
									  e.equals(Enchantment.LUCK)||
									  e.equals(Enchantment.LURE)||
									  e.equals(Enchantment.MENDING)||
									  e.equals(Enchantment.MULTISHOT)||
									  e.equals(Enchantment.OXYGEN)||
									  e.equals(Enchantment.PIERCING)||
									  e.equals(Enchantment.PROTECTION_ENVIRONMENTAL)||
									  e.equals(Enchantment.PROTECTION_EXPLOSIONS)||
									  e.equals(Enchantment.PROTECTION_FALL)||
									  e.equals(Enchantment.PROTECTION_FIRE)||
									  e.equals(Enchantment.PROTECTION_PROJECTILE)||
									  e.equals(Enchantment.QUICK_CHARGE)||
									  e.equals(Enchantment.RIPTIDE)||
									  e.equals(Enchantment.SILK_TOUCH)||
									  e.equals(Enchantment.SWEEPING_EDGE)||
									  e.equals(Enchantment.THORNS)||
									  e.equals(Enchantment.VANISHING_CURSE)||
									  e.equals(Enchantment.WATER_WORKER)){
								  item.removeEnchantment(e);
							  }
						  }
					  }
				  }
			  }
		  }
		  
		}
	}
	
	// Strips vanilla enchantments from the joining player's inventory
	@EventHandler
	public void checkIfValidItemPlayer(PlayerJoinEvent event){
	  // Only the moment of joining is checked, so items gained later in the session are not
	  // examined by this handler.
	  for(ItemStack item : event.getPlayer().getInventory().getContents()){
		  if(item != null){
			  if(item.hasItemMeta() && item.getItemMeta().hasEnchants()){
				  for(Enchantment e : item.getEnchantments().keySet()){
					  // Same list as in checkIfValidItem; keep the two identical.
					  if(e.equals(Enchantment.ARROW_DAMAGE)||
							  e.equals(Enchantment.ARROW_FIRE)||
							  e.equals(Enchantment.ARROW_INFINITE)||
							  e.equals(Enchantment.ARROW_KNOCKBACK)||
							  e.equals(Enchantment.BINDING_CURSE)||
							  e.equals(Enchantment.CHANNELING)||
							  e.equals(Enchantment.DAMAGE_ALL)||
							  e.equals(Enchantment.DAMAGE_ARTHROPODS)||
							  e.equals(Enchantment.DAMAGE_UNDEAD)||
							  e.equals(Enchantment.DEPTH_STRIDER)||
							  e.equals(Enchantment.DIG_SPEED)||
							  e.equals(Enchantment.DURABILITY)||
							  e.equals(Enchantment.FIRE_ASPECT)||
							  e.equals(Enchantment.FROST_WALKER)||
							  e.equals(Enchantment.IMPALING)||
							  e.equals(Enchantment.KNOCKBACK)||
							  e.equals(Enchantment.LOOT_BONUS_BLOCKS)||
							  e.equals(Enchantment.LOOT_BONUS_MOBS)||
							  e.equals(Enchantment.LOYALTY)||
							  e.equals(Enchantment.LUCK)||
							  e.equals(Enchantment.LURE)||
							  e.equals(Enchantment.MENDING)||
							  e.equals(Enchantment.MULTISHOT)||
							  e.equals(Enchantment.OXYGEN)||
							  e.equals(Enchantment.PIERCING)||
							  e.equals(Enchantment.PROTECTION_ENVIRONMENTAL)||
							  e.equals(Enchantment.PROTECTION_EXPLOSIONS)||
							  e.equals(Enchantment.PROTECTION_FALL)||
							  e.equals(Enchantment.PROTECTION_FIRE)||
							  e.equals(Enchantment.PROTECTION_PROJECTILE)||
							  e.equals(Enchantment.QUICK_CHARGE)||
							  e.equals(Enchantment.RIPTIDE)||
							  e.equals(Enchantment.SILK_TOUCH)||
							  e.equals(Enchantment.SWEEPING_EDGE)||
							  e.equals(Enchantment.THORNS)||
							  e.equals(Enchantment.VANISHING_CURSE)||
							  e.equals(Enchantment.WATER_WORKER)){
						  item.removeEnchantment(e);
					  }
				  }
			  }
		  }
	  }
	}
	
	// Removes enchanted books without lore from storage inventories that are not plugin GUIs
	@EventHandler 
	public void checkIfValidBook(InventoryOpenEvent event){
		// Same GUI-title skip and container-type filter as checkIfValidItem.
		if(!GUIUtils.getGUINames().contains(event.getView().getTitle())){
			if(event.getInventory().getType() == InventoryType.CHEST|| 
					  event.getInventory().getType() == InventoryType.ENDER_CHEST||
					  event.getInventory().getType() == InventoryType.SHULKER_BOX||
					  event.getInventory().getType() == InventoryType.DISPENSER||
					  event.getInventory().getType() == InventoryType.DROPPER||
					  event.getInventory().getType() == InventoryType.BARREL||
					  event.getInventory().getType() == InventoryType.HOPPER){
				for(ItemStack item : event.getInventory().getContents()){
					if(item != null){
						// A book that carries any lore line is kept, and so is one without meta,
						// because hasItemMeta is tested first.
						if(item.hasItemMeta() && !item.getItemMeta().hasLore() && item.getType() == Material.ENCHANTED_BOOK){
							// Inventory.remove(ItemStack) removes every stack that matches this
							// one, so identical books in other slots go in the same call.
							event.getInventory().remove(item);
						}
					}
				}
			}
		}
	}
	
	/**
	 * Acts only on creative-mode PLACE_ALL clicks: if the cursor holds an enchanted book whose
	 * meta has no lore, the book is discarded before it reaches the slot.
	 */
	@EventHandler
	public void checkIfValidBookFromAdmin(InventoryCreativeEvent event){
		if(event.getAction() == InventoryAction.PLACE_ALL){
			if(event.getCursor().getType() == Material.ENCHANTED_BOOK){
				if(event.getCursor().hasItemMeta()){
					if(!event.getCursor().getItemMeta().hasLore()){
						// Replacing the cursor with air discards the book, and cancelling the
						// event leaves the target slot as it was.
						event.setCursor(new ItemStack(Material.AIR));
						event.setCancelled(true);
					}
				}
			}
		}
	}
	
}
