/*
 * Smelts what a player gets from breaking blocks with a tool or from killing mobs with a weapon
 * that carries this enchantment. Both listeners check the main-hand item and step aside when it
 * also carries the Telepathy enchantment. They pass each drop through smeltItem and spawn the
 * results in the world themselves instead of leaving them to the event. smeltItem maps raw
 * materials to their furnace product and keeps the stack size.
 */
package plugins.BoBoBalloon.EnhancedEnchantments.Enchants.MoltenTouch;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.enchantments.EnchantmentTarget;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.inventory.ItemStack;

import plugins.BoBoBalloon.EnhancedEnchantments.Main;
import plugins.BoBoBalloon.EnhancedEnchantments.Utils.Conditions;

public class MoltenTouchEnchant extends Enchantment implements Listener {

	public MoltenTouchEnchant(final String namespace) {
		super(new NamespacedKey(Main.getPlugin(), namespace));
	}

	/**
	 * Maps one stack by its material and keeps the amount, so 5 IRON_ORE become 5 IRON_INGOT and 3
	 * SAND or RED_SAND become 3 GLASS. A material that is not listed returns the same stack object
	 * unchanged, so the result is never null.
	 */
	public static ItemStack smeltItem(final ItemStack item) {
		final Material type = item.getType();
		ItemStack result = null;
		if (type == Material.PORKCHOP) {
			result = new ItemStack(Material.COOKED_PORKCHOP, item.getAmount());
		} else if (type == Material.BEEF) {
			result = new ItemStack(Material.COOKED_BEEF, item.getAmount());
		} else if (type == Material.CHICKEN) {
			result = new ItemStack(Material.COOKED_CHICKEN, item.getAmount());
		} else if (type == Material.COD) {
			result = new ItemStack(Material.COOKED_COD, item.getAmount());
		} else if (type == Material.SALMON) {
			result = new ItemStack(Material.COOKED_SALMON, item.getAmount());
		} else if (type == Material.POTATO) {
			result = new ItemStack(Material.BAKED_POTATO, item.getAmount());
		} else if (type == Material.MUTTON) {
			result = new ItemStack(Material.COOKED_MUTTON, item.getAmount());
		} else if (type == Material.RABBIT) {
			result = new ItemStack(Material.COOKED_RABBIT, item.getAmount());
		} else if (type == Material.KELP) {
			result = new ItemStack(Material.DRIED_KELP, item.getAmount());
		} else if (type == Material.SAND || type == Material.RED_SAND) {
			result = new ItemStack(Material.GLASS, item.getAmount());
		} else if (type == Material.CLAY_BALL) {
			result = new ItemStack(Material.BRICK, item.getAmount());
		} else if (type == Material.CACTUS) {
			result = new ItemStack(Material.GREEN_DYE, item.getAmount());
		} else if (type == Material.OAK_LOG || type == Material.ACACIA_LOG || type == Material.BIRCH_LOG
				|| type == Material.DARK_OAK_LOG || type == Material.JUNGLE_LOG || type == Material.SPRUCE_LOG) {
			result = new ItemStack(Material.CHARCOAL, item.getAmount());
		} else if (type == Material.WET_SPONGE) {
			result = new ItemStack(Material.SPONGE, item.getAmount());
		} else if (type == Material.IRON_ORE) {
			result = new ItemStack(Material.IRON_INGOT, item.getAmount());
		} else if (type == Material.GOLD_ORE) {
			result = new ItemStack(Material.GOLD_INGOT, item.getAmount());
		} else if (type == Material.COBBLESTONE) {
			result = new ItemStack(Material.STONE, item.getAmount());
		} else if (type == Material.NETHERRACK) {
			result = new ItemStack(Material.NETHER_BRICK, item.getAmount());
		} else {
			result = item;
		}
		return result;
	}

	@EventHandler
	public void onBlockBreak(final BlockBreakEvent event) {
		if (event.getPlayer().getInventory().getItemInMainHand().hasItemMeta()) {
			if (event.getPlayer().getInventory().getItemInMainHand().getItemMeta().hasEnchants()) {
				if (event.getPlayer().getInventory().getItemInMainHand().getEnchantments()
						.containsKey(Enchantment.getByKey(Main.moltenTouchEnchant.getKey()))) {
					// When the held item also has Telepathy, this handler leaves the drops
					// untouched.
					if (!event.getPlayer().getInventory().getItemInMainHand().getEnchantments()
							.containsKey(Enchantment.getByKey(Main.telepathyEnchant.getKey()))) {
						// Only tools trigger block smelting, although canEnchantItem also accepts
						// weapons, so a weapon with this enchantment leaves block drops as they
						// are.
						if (Conditions.isTool(event.getPlayer().getInventory().getItemInMainHand())) {
							// Creative mode is skipped, so nothing extra is spawned there.
							if (event.getPlayer().getGameMode() != GameMode.CREATIVE) {
								final List<ItemStack> drops = new ArrayList<ItemStack>();
								// Asks the block what it would drop for the held item, so the kind
								// of tool is taken into account.
								for (final ItemStack drop : event.getBlock()
										.getDrops(event.getPlayer().getInventory().getItemInMainHand())) {
									drops.add(smeltItem(drop));
								}
								for (final ItemStack drop : drops) {
									event.getBlock().getLocation().getWorld().dropItem(event.getBlock().getLocation(),
											drop);
								}
								// Turns off the normal drops; without this step the block would
								// drop both the raw items and the smelted ones.
								event.setDropItems(false);
							}
						}
					}
				}
			}
		}
	}

	@EventHandler
	public void onEntityKill(final EntityDeathEvent event) {
		if (event.getEntity() instanceof LivingEntity) {
			// Players are excluded, so their inventories drop as usual.
			if (!(event.getEntity() instanceof Player)) {
				if (event.getEntity().getKiller() instanceof Player) {
					if (event.getEntity().getKiller().getInventory().getItemInMainHand().hasItemMeta()) {
						if (event.getEntity().getKiller().getInventory().getItemInMainHand().getItemMeta()
								.hasEnchants()) {
							if (event.getEntity().getKiller().getInventory().getItemInMainHand().getEnchantments()
									.containsKey(Enchantment.getByKey(Main.moltenTouchEnchant.getKey()))) {
								if (!event.getEntity().getKiller().getInventory().getItemInMainHand().getEnchantments()
										.containsKey(Enchantment.getByKey(Main.telepathyEnchant.getKey()))) {
									if (Conditions.isWeapon(
											event.getEntity().getKiller().getInventory().getItemInMainHand())) {
										// The smelted stacks are collected before the list is
										// cleared, because removeAll empties the same list that
										// this loop reads from.
										final List<ItemStack> drops = new ArrayList<ItemStack>();
										for (final ItemStack drop : event.getDrops()) {
											drops.add(smeltItem(drop));
										}
										// Clearing the event's list stops the raw items from
										// dropping; the smelted ones are spawned directly at the
										// entity's location instead of being put back into the
										// event.
										event.getDrops().removeAll(event.getDrops());
										for (final ItemStack drop : drops) {
											event.getEntity().getLocation().getWorld()
													.dropItem(event.getEntity().getLocation(), drop);
										}
									}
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

		return "Molten Touch";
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
	public boolean conflictsWith(final Enchantment other) {

		return false;
	}

	@Override
	public boolean canEnchantItem(final ItemStack item) {
		// Accepts an item that is either a weapon or a tool and rejects everything else.
		if (!Conditions.isWeapon(item)) {
			if (!Conditions.isTool(item)) {
				return false;
			}
		}
		return true;
	}
}
