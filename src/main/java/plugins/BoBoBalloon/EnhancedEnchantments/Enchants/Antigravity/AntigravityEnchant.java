/*
 * Defines a boots enchantment that grants Slow Falling while worn. When the server finishes
 * loading, enchantmentEffect starts a repeating task that checks each online player's boots.
 * Enchanted boots keep a hidden Slow Falling effect refreshed, and an empty boots slot lets
 * hasSlowFalling find that effect so it can be removed. canEnchantItem limits the enchantment to
 * boots through Conditions.
 */
package plugins.BoBoBalloon.EnhancedEnchantments.Enchants.Antigravity;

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

public class AntigravityEnchant extends Enchantment implements Listener {

		public AntigravityEnchant(String namespace) {
			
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

					// hasEnchants is checked first, then the boots' enchantment map is searched
					// for the enchantment found under Main.antigravityEnchant's key.
					if (player.getInventory().getBoots() != null && player.getInventory().getBoots().getItemMeta().hasEnchants() &&
							player.getInventory().getBoots().getEnchantments().containsKey(Enchantment.getByKey(Main.antigravityEnchant.getKey()))) {

						// Duration 300 ticks, amplifier 99, not ambient, no particles; force true
						// replaces the running effect, so each 80-tick pass resets it to 300 while
						// the boots are worn.
						player.addPotionEffect(new PotionEffect(PotionEffectType.SLOW_FALLING, 300, 99, false, false), true);
						
					} else if (player.getInventory().getBoots() == null && hasSlowFalling(player)) {
						
						// Removal happens only with an empty boots slot; unenchanted boots leave
						// the effect to run out within 300 ticks.
						player.removePotionEffect(PotionEffectType.SLOW_FALLING);
						
					}
					
				}

			}

		}, 20L, 80L);

	}
		
	//See the other "hasNightVision" method. This does the same thing but with slow falling
	private static boolean hasSlowFalling(Player player) {
		
		boolean value = false;
		
		for (PotionEffect effect : player.getActivePotionEffects()) {
			
			// Example: a pass after the boots come off sees about 220 ticks left (300 minus the
			// 80-tick period), which is below 300, so the effect matches.
			if (effect.getType().getName() == PotionEffectType.SLOW_FALLING.getName() && effect.getDuration() < 300 && !effect.hasIcon() && !effect.hasParticles()) {
				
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
		return "Antigravity";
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
		
		if (Conditions.isBoots(item)) {
			
			return true;
			
		} else {
			
			return false;
			
		}
		
	}

}
