/*
 * Defines a helmet enchantment that grants Night Vision while worn. When the server finishes
 * loading, enchantmentEffect starts a repeating task that checks each online player's helmet. An
 * enchanted helmet keeps a hidden Night Vision effect refreshed, and an empty helmet slot lets
 * hasNightVision find that effect so it can be removed. The other overrides describe the
 * enchantment to Bukkit, and canEnchantItem limits it to helmets through Conditions.
 */
package plugins.BoBoBalloon.EnhancedEnchantments.Enchants.AllSeeingEye;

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

import plugins.BoBoBalloon.EnhancedEnchantments.Main;
import plugins.BoBoBalloon.EnhancedEnchantments.Utils.Conditions;

public class AllSeeingEyeEnchant extends Enchantment implements Listener {

		public AllSeeingEyeEnchant(String namespace) {
			
			super(new NamespacedKey(Main.getPlugin(), namespace));
			
		}
		
		@EventHandler
		public void enchantmentEffect(ServerLoadEvent event) {

		// The task first runs 20 ticks after scheduling and then every 80 ticks on the main
		// thread.
		Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(Main.PLUGIN, new Runnable() {

			@Override
			public void run() {

				for (Player player : Bukkit.getServer().getOnlinePlayers()) {

					// hasEnchants is checked first, then the helmet's enchantment map is searched
					// for the enchantment found under Main.allSeeingEnchant's key.
					if (player.getInventory().getHelmet() != null && player.getInventory().getHelmet().getItemMeta().hasEnchants() &&
							player.getInventory().getHelmet().getEnchantments().containsKey(Enchantment.getByKey(Main.allSeeingEnchant.getKey()))) {

						// Duration 300 ticks, amplifier 99, not ambient, no particles; force true
						// replaces the running effect, so each 80-tick pass resets it to 300 and
						// it never runs out while worn.
						player.addPotionEffect(new PotionEffect(PotionEffectType.NIGHT_VISION, 300, 99, false, false), true);

					} else if (player.getInventory().getHelmet() == null && hasNightVision(player)) {
						
						// Removal happens only with an empty helmet slot; wearing an unenchanted
						// helmet leaves the effect to run out within 300 ticks.
						player.removePotionEffect(PotionEffectType.NIGHT_VISION);
						
					}

				}

			}

		}, 20L, 80L);

	}
		
	//Checks if the given player has the short, hidden Night Vision effect that this enchantment applies.
	//This is needed so only that effect is removed once the helmet is taken off, since the enchantment works through a repeating potion effect
	private static boolean hasNightVision(Player player) {
		
		boolean value = false;
		
		for (PotionEffect effect : player.getActivePotionEffects()) {
			
			// Example: a pass after the helmet is taken off sees about 220 ticks left (300 minus
			// the 80-tick period), which is below 300, so the effect matches.
			if (effect.getType().getName() == PotionEffectType.NIGHT_VISION.getName() && effect.getDuration() < 300 && !effect.hasIcon() && !effect.hasParticles()) {
				
				value = true;
				break;
				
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
		return "All Seeing Eye";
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
		
		if (Conditions.isHelmet(item)) {
			
			return true;
			
		} else {
			
			return false;
			
		}
		
	}

}
