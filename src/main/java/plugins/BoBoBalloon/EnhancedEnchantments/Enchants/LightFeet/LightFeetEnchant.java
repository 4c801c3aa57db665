/*
 * Gives Jump Boost to players whose boots carry this enchantment. Once the server finishes
 * loading, the listener starts a repeating task. That task checks each online player's boots and
 * applies a short, particle-free effect whose strength comes from the lore level. It also strips
 * that effect from players who wear no boots.
 */
package plugins.BoBoBalloon.EnhancedEnchantments.Enchants.LightFeet;

import org.bukkit.Bukkit;
import org.bukkit.NamespacedKey;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.enchantments.EnchantmentTarget;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.server.ServerLoadEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

import plugins.BoBoBalloon.EnhancedEnchantments.Enchants.EnchantUtils;
import plugins.BoBoBalloon.EnhancedEnchantments.Main;
import plugins.BoBoBalloon.EnhancedEnchantments.Utils.Conditions;

public class LightFeetEnchant extends Enchantment implements Listener {

	public LightFeetEnchant(final String namespace) {
		super(new NamespacedKey(Main.getPlugin(), namespace));
	}

	@EventHandler
	public void enchantmentEffect(final ServerLoadEvent event) {
		// Runs on the main thread, first after 20 ticks and then every 80 ticks; each effect lasts
		// 300 ticks, so it is renewed well before it runs out while the boots stay on.
		Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(Main.PLUGIN, new Runnable() {
			@Override
			public void run() {
				for (final Player player : Bukkit.getServer().getOnlinePlayers()) {
					if (player.getInventory().getBoots() != null) {
						if (player.getInventory().getBoots().getItemMeta().hasEnchants()) {
							if (player.getInventory().getBoots().getEnchantments()
									.containsKey(Enchantment.getByKey(Main.lightFeetEnchant.getKey()))) {
								player.addPotionEffect(new PotionEffect(PotionEffectType.JUMP, 300,
										EnchantUtils.getLevel(Main.lightFeetEnchant,
												player.getInventory().getBoots().getItemMeta().getLore()) - 1,
										false, false),
										true);
							}
						}
					} else {
						// Only the no-boots case removes the effect; boots without this
						// enchantment leave any jump effect in place.
						if (hasJumpBoost(player)) {
							player.removePotionEffect(PotionEffectType.JUMP);
						}
					}
				}
			}
		}, 20, 80);
	}

	private static boolean hasJumpBoost(final Player player) {
		boolean value = false;
		for (final PotionEffect effect : player.getActivePotionEffects()) {
			if (effect.getType().getName() == PotionEffectType.JUMP.getName()) {
				// An effect from this task is built without particles and has dropped below 300
				// ticks by the next run, so it matches; jump effects with particles or with 300 or
				// more ticks left are kept.
				if (effect.getDuration() < 300 && !effect.hasIcon() && !effect.hasParticles()) {
					value = true;
					break;
				}
			}
		}
		return value;
	}

	@Override
	public EnchantmentTarget getItemTarget() {

		return null;
	}

	@Override
	public String getName() {

		return "Light Feet";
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
		if (Conditions.isBoots(item)) {
			return true;
		}
		return false;
	}
}
