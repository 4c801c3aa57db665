/*
 * Keeps chosen gear through death. On a death without keep-inventory, each weapon, tool or armour
 * piece carrying Soulbound loses the enchantment and its lore line, is taken out of the drops, and
 * is stored under the player's name. On that player's next respawn the stored items are put back
 * into the inventory and the entry is cleared. The map is the only state the two handlers share,
 * and because the enchantment is stripped, an item survives one death only.
 */
package plugins.BoBoBalloon.EnhancedEnchantments.Enchants.Soulbound;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.NamespacedKey;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.enchantments.EnchantmentTarget;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import plugins.BoBoBalloon.EnhancedEnchantments.Main;
import plugins.BoBoBalloon.EnhancedEnchantments.Utils.Conditions;

public class SoulboundEnchant extends Enchantment implements Listener {
	
	public SoulboundEnchant(String namespace) {
		super(new NamespacedKey(Main.getPlugin(), namespace));
	}
	/**
	 * Holds the items saved for each dead player until they respawn, keyed by player name; an
	 * entry is only created when at least one item was saved.
	 */
	private HashMap<String, List<ItemStack>> items = new HashMap<String, List<ItemStack>>();
	
	/**
	 * Changes the given stack in place and returns it. It drops the enchantment and rebuilds the
	 * lore, keeping only lines that do not contain the name Soulbound.
	 */
	private ItemStack removeSoulbound(ItemStack item) {
		item.removeEnchantment(this);
		ItemMeta meta = item.getItemMeta();
		List<String> lore = new ArrayList<String>();
		for(String s : item.getItemMeta().getLore()) {
			if(s.contains(this.getName()) == false) { lore.add(s); }
		}
		meta.setLore(lore);
		item.setItemMeta(meta);
		return item;
	}
	
	@EventHandler public void onPlayerDeath(PlayerDeathEvent event) {
		if(!(event.getKeepInventory())) {
			List<ItemStack> items = new ArrayList<ItemStack>();
			for(ItemStack item : event.getEntity().getInventory().getContents()) {
				if(item == null) { continue; }
				if(item.hasItemMeta() && item.getItemMeta().hasEnchants()) {
					// Items that carry Soulbound but are of a type it cannot enchant are left to
					// drop as usual.
					if(item.getEnchantments().containsKey(Enchantment.getByKey(Main.soulboundEnchant.getKey()))) {
						if(this.canEnchantItem(item)) {
							items.add(removeSoulbound(item));
							event.getDrops().remove(item);
						}
					}
				}
			}
			// Only non-empty lists are stored, so a death with nothing soulbound leaves any
			// earlier entry untouched.
			if(!(items.isEmpty())) { this.items.put(event.getEntity().getName(), items); }
		}
	}
	/**
	 * Items go back through addItem, and the entry is then removed so they are returned only once.
	 */
	@EventHandler public void onPlayerRespawn(PlayerRespawnEvent event) {
		if(items.containsKey(event.getPlayer().getName())) {
			for(ItemStack item : items.get(event.getPlayer().getName())) {
				event.getPlayer().getInventory().addItem(item);
			}
			event.getPlayer().updateInventory();
			items.remove(event.getPlayer().getName());
		}
	}
	
	@Override public EnchantmentTarget getItemTarget() { return null; }
	@Override public String getName() { return "Soulbound"; }
	@Override public int getMaxLevel() { return 1; }
	@Override public int getStartLevel() { return 1; }
	@Override public NamespacedKey getKey() { return super.getKey(); }
	@Override public boolean isTreasure() { return false; }
	@Override public boolean isCursed() { return false; }
	@Override public boolean conflictsWith(Enchantment enchantment) { return false; }
	
	@Override public boolean canEnchantItem(ItemStack item) {
		if(Conditions.isWeapon(item) || Conditions.isTool(item) || Conditions.isArmor(item)) { return true; }
		return false;
	}
	
}
