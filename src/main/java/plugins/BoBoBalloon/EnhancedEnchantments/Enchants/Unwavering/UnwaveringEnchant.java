/*
 * Defines the Unwavering enchantment and, as a listener, cancels durability loss on an enchanted
 * weapon, tool or armour piece with a chance that grows with level. The handler checks for this
 * enchantment by its registered key and rechecks the item type with canEnchantItem. It then reads
 * the level from the item's lore through EnchantUtils.
 */
package plugins.BoBoBalloon.EnhancedEnchantments.Enchants.Unwavering;

import java.util.Random;

import org.bukkit.NamespacedKey;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.enchantments.EnchantmentTarget;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerItemDamageEvent;
import org.bukkit.inventory.ItemStack;

import plugins.BoBoBalloon.EnhancedEnchantments.Enchants.EnchantUtils;
import plugins.BoBoBalloon.EnhancedEnchantments.Main;
import plugins.BoBoBalloon.EnhancedEnchantments.Utils.Conditions;

public class UnwaveringEnchant extends Enchantment implements Listener {

	public UnwaveringEnchant(String namespace) {
		super(new NamespacedKey(Main.getPlugin(), namespace));
	}
	
	@EventHandler
	public void onItemDamage(PlayerItemDamageEvent e) {
		if (e.getItem().getItemMeta().hasEnchants()) {
			if (e.getItem().getEnchantments().containsKey(Enchantment.getByKey(Main.unwaveringEnchant.getKey()))) {
				if (canEnchantItem(e.getItem())) {
					if (EnchantUtils.getLevel(this, e.getItem().getItemMeta().getLore()) == 1) {
						// nextInt(4)+1 ranges over 1 to 4 and only a 1 cancels, so the chance is 1
						// in 4.
						int chance = new Random().nextInt(4) + 1;
						if (chance == 1) {
							e.setCancelled(true);
						}
					} else if(EnchantUtils.getLevel(this, e.getItem().getItemMeta().getLore()) == 2) {
						// Level 2 cancels on a coin flip, 1 in 2.
						boolean chance = new Random().nextBoolean();
						if (chance) {
							e.setCancelled(true);
						}
					} else if (EnchantUtils.getLevel(this, e.getItem().getItemMeta().getLore()) == 3) {
						// Same roll as level 1 but inverted: 2, 3 or 4 cancels, 3 in 4.
						int chance = new Random().nextInt(4) + 1;
						if (chance != 1) {
							e.setCancelled(true);
						}
					} else {
						// Any other level the lore gives, including ones above 3, cancels every
						// time, so durability is kept.
						e.setCancelled(true);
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
		return "Unwavering";
	}

	@Override
	public int getMaxLevel() {
		return 3;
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
	public boolean conflictsWith(Enchantment enchant) {
		return false;
	}

	@Override
	public boolean canEnchantItem(ItemStack item) {
		if (Conditions.isWeapon(item) || Conditions.isTool(item) || Conditions.isArmor(item)) return true;
		return false;
	}

}
