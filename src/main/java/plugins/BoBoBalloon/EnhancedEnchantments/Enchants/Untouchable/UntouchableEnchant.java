/*
 * Defines the Untouchable chestplate enchantment and, as a listener, cuts the damage a sneaking
 * player takes while wearing a chestplate that carries it. The damage handler first checks that a
 * chestplate exists, has meta and holds this enchantment. It then reads the level from the
 * chestplate's lore through EnchantUtils and scales the event damage by a fixed fraction for that
 * level. The level comes from the lore, not from the value in the enchantment map.
 */
package plugins.BoBoBalloon.EnhancedEnchantments.Enchants.Untouchable;

import org.bukkit.NamespacedKey;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.enchantments.EnchantmentTarget;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.inventory.ItemStack;

import plugins.BoBoBalloon.EnhancedEnchantments.Enchants.EnchantUtils;
import plugins.BoBoBalloon.EnhancedEnchantments.Main;
import plugins.BoBoBalloon.EnhancedEnchantments.Utils.Conditions;

public class UntouchableEnchant extends Enchantment implements Listener {

	public UntouchableEnchant(String namespace) {
		super(new NamespacedKey(Main.getPlugin(), namespace));
	}
	
	@EventHandler
	public void onPlayerDamage(EntityDamageEvent e) {
		if (e.getEntity() instanceof Player) {
			Player player = (Player) e.getEntity();
			if (player.getInventory().getChestplate() != null) {
				if (player.getInventory().getChestplate().hasItemMeta()) {
					if (player.getInventory().getChestplate().getItemMeta().hasEnchants()) {
						// Presence is tested through the enchantment registered under
						// Main.untouchableEnchant's key rather than through this instance, so the
						// check only matches once that key is registered.
						if (player.getInventory().getChestplate().getEnchantments().containsKey(Enchantment.getByKey(Main.untouchableEnchant.getKey()))) {
							// Standing players get no reduction; only sneaking changes the damage.
							if (player.isSneaking()) {
								if (EnchantUtils.getLevel(this, player.getInventory().getChestplate().getItemMeta().getLore()) == 1) {
									// Each level sets damage to a fraction of the damage before
									// armour, e.g. 10 damage at level 2 becomes 6.5.
									e.setDamage(e.getDamage() * 0.85);
								} else if (EnchantUtils.getLevel(this, player.getInventory().getChestplate().getItemMeta().getLore()) == 2) {
									e.setDamage(e.getDamage() * 0.65);
								} else if (EnchantUtils.getLevel(this, player.getInventory().getChestplate().getItemMeta().getLore()) == 3) {
									e.setDamage(e.getDamage() * 0.5);
								} else if (EnchantUtils.getLevel(this, player.getInventory().getChestplate().getItemMeta().getLore()) == 4) {
									e.setDamage(e.getDamage() * 0.35);
								} else if (EnchantUtils.getLevel(this, player.getInventory().getChestplate().getItemMeta().getLore()) == 5) {
									e.setDamage(e.getDamage() * 0.15);
								} else {
									// Any other level the lore yields, such as one beyond 5,
									// removes the damage entirely by setting it to 0.
									e.setDamage(0);
								}
							}
						}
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
		return "Untouchable";
	}

	@Override
	public int getMaxLevel() {
		return 5;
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

	/**
	 * Chestplate applicability is decided only here, since getItemTarget gives no category.
	 */
	@Override
	public boolean canEnchantItem(ItemStack item) {
		if (Conditions.isChestplate(item)) return true;
		return false;
	}

}
