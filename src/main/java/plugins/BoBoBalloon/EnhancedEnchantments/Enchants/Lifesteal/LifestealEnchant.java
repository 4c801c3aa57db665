/*
 * Heals a player for a share of the damage they deal with a weapon that carries this enchantment.
 * The damage listener checks the main-hand item step by step and reads the level from the item's
 * lore through EnchantUtils.getLevel. It then turns the final damage into health with getLifesteal
 * and applies it through addHealth, which caps the result. The handler looks the enchantment up by
 * the key of Main.lifestealEnchant, and that key is built from the plugin instance.
 */
package plugins.BoBoBalloon.EnhancedEnchantments.Enchants.Lifesteal;

import org.bukkit.NamespacedKey;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.enchantments.EnchantmentTarget;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.inventory.ItemStack;

import plugins.BoBoBalloon.EnhancedEnchantments.Enchants.EnchantUtils;
import plugins.BoBoBalloon.EnhancedEnchantments.Main;
import plugins.BoBoBalloon.EnhancedEnchantments.Utils.Conditions;

public class LifestealEnchant extends Enchantment implements Listener {

	public LifestealEnchant(final String namespace) {
		super(new NamespacedKey(Main.getPlugin(), namespace));
	}

	/**
	 * Adds the stolen health but never sets more than 20; for example, 18 current health plus 3
	 * stolen gives 21, which is cut to 20.
	 */
	private static void addHealth(final Player player, final double health) {
		double add = player.getHealth() + health;
		if (add > 20) {
			add = 20;
		}
		player.setHealth(add);
	}

	/**
	 * Level 1 returns 5% of the damage; any other level uses 0.10 × level + 0.05, so level 2 gives
	 * 25% and level 3 gives 35%, and 10 damage at level 3 heals 3.5.
	 */
	private double getLifesteal(final double damage, final ItemStack item) {
		double health = 0;
		if (EnchantUtils.getLevel(this, item.getItemMeta().getLore()) == 1) {
			health = damage * 0.05;
		} else {
			final int level = EnchantUtils.getLevel(this, item.getItemMeta().getLore());
			final double number = (0.10 * level) + 0.05;
			health = damage * number;
		}
		return health;
	}

	@EventHandler
	public void onEntityDamage(final EntityDamageByEntityEvent event) {
		// Cancelled hits and hits by non-players are ignored, and healing uses the final damage
		// after the server's reductions.
		if (!event.isCancelled() && event.getDamager() instanceof Player && event.getEntity() instanceof LivingEntity) {
			final Player player = (Player) event.getDamager();
			if (player.getInventory().getItemInMainHand() != null) {
				if (player.getInventory().getItemInMainHand().hasItemMeta()) {
					if (player.getInventory().getItemInMainHand().getItemMeta().hasEnchants()) {
						if (player.getInventory().getItemInMainHand().getEnchantments()
								.containsKey(Enchantment.getByKey(Main.lifestealEnchant.getKey()))) {
							if (canEnchantItem(player.getInventory().getItemInMainHand())) {
								// A lore level of 0 skips healing even when the Bukkit enchantment
								// itself is on the item.
								if (EnchantUtils.getLevel(this,
										player.getInventory().getItemInMainHand().getItemMeta().getLore()) != 0) {
									addHealth(player, getLifesteal(event.getFinalDamage(),
											player.getInventory().getItemInMainHand()));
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

		return "Lifesteal";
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
	public boolean conflictsWith(final Enchantment other) {

		return false;
	}

	@Override
	public boolean canEnchantItem(final ItemStack item) {
		if (Conditions.isWeapon(item)) {
			return true;
		}
		return false;
	}

}
