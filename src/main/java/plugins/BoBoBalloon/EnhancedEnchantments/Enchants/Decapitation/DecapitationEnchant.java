/*
 * Defines a weapon enchantment that makes a slain player drop their own head. onEntityKill handles
 * every entity death. Only when both killer and victim are players, and the killer's main-hand
 * item is a weapon carrying this enchantment, does it add a head built by getHead to the drops.
 * canEnchantItem limits the enchantment to weapons through Conditions.
 */
package plugins.BoBoBalloon.EnhancedEnchantments.Enchants.Decapitation;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.enchantments.EnchantmentTarget;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;

import plugins.BoBoBalloon.EnhancedEnchantments.Main;
import plugins.BoBoBalloon.EnhancedEnchantments.Utils.Conditions;
import plugins.BoBoBalloon.EnhancedEnchantments.Utils.Strings;

public class DecapitationEnchant extends Enchantment implements Listener {

	public DecapitationEnchant(String namespace) {
		
		super(new NamespacedKey(Main.getPlugin(), namespace));
		
	}
	
	/**
	 * Builds one player head named after the player, with its owner set by name so it shows that
	 * player's skin.
	 */
	private static ItemStack getHead(Player player) {
		
		ItemStack item = new ItemStack(Material.PLAYER_HEAD, 1);
		SkullMeta meta = (SkullMeta) item.getItemMeta();
		meta.setDisplayName(Strings.format("&r" + player.getName() + "'s Head"));
		meta.setOwner(player.getName());
		List<String> lore = new ArrayList<String>();
		// The lore line records the server's current local date as two-digit month, two-digit day
		// and four-digit year.
		DateTimeFormatter date = DateTimeFormatter.ofPattern("MM/dd/yyyy");
		LocalDateTime now = LocalDateTime.now();
		lore.add("");
		lore.add(Strings.format("&r&cAquired on &r&a" + date.format(now)));
		meta.setLore(lore);
		item.setItemMeta(meta);
		return item;
		
	}
	
	@EventHandler
	public void onEntityKill(EntityDeathEvent event) {
		
		// getKiller is null for deaths no player caused, and instanceof on null is false, so those
		// deaths are skipped.
		if (event.getEntity().getKiller() instanceof Player) {
			
			if (event.getEntity() instanceof Player) {
				
				// canEnchantItem is reused so the enchantment counts only on an item that
				// Conditions.isWeapon accepts.
				if (canEnchantItem(event.getEntity().getKiller().getInventory().getItemInMainHand())) {
					
					// hasEnchants is checked first, then the item's enchantment map is searched
					// for the enchantment found under Main.decapitationEnchant's key.
					if (event.getEntity().getKiller().getInventory().getItemInMainHand().getItemMeta().hasEnchants() &&
							event.getEntity().getKiller().getInventory().getItemInMainHand().getEnchantments().containsKey(Enchantment.getByKey(Main.decapitationEnchant.getKey()))) {
						
						// The head joins the death's drops list, so it falls with the victim's
						// other items instead of going to the killer.
						event.getDrops().add(getHead((Player) event.getEntity()));
						
					}
					
				}
				
			}
			
		}
		
	}
	
	@Override
	public EnchantmentTarget getItemTarget() {
		return null;
	}
	
	@Override
	public String getName() {
		return "Decapitation";
	}
	
	@Override
	public int getMaxLevel() {
		return 1;
	}
	
	@Override
	public int getStartLevel() {
		return 1;
	}
	
	@Override
	public NamespacedKey getKey() {
		
		return super.getKey();
		
	}
	
	@Override
	public boolean isTreasure() {
		return false;
	}
	
	@Override
	public boolean isCursed() {
		return false;
	}
	
	@Override
	public boolean conflictsWith(Enchantment other) {
		return false;
	}
	
	@Override
	public boolean canEnchantItem(ItemStack item) {
		
		if (Conditions.isWeapon(item)) {
			
			return true;
			
		} else {
			
			return false;
			
		}
		
	}

}
