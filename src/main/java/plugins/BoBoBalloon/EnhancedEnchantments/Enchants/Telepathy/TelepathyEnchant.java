/*
 * Sends the results of mining and killing straight to the player. When a non-creative player
 * breaks a block with a telepathic tool, or kills a non-player mob with a telepathic weapon, the
 * drops go into the inventory and the experience is given directly. Drops are smelted first when
 * the held item also has Molten Touch, and experience is recalculated by InquiringEnchant when it
 * has Inquiring. With no empty storage slot, items fall normally but experience is still given
 * directly, along with a warning message and sound.
 */
package plugins.BoBoBalloon.EnhancedEnchantments.Enchants.Telepathy;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.NamespacedKey;
import org.bukkit.Sound;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.enchantments.EnchantmentTarget;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.inventory.ItemStack;

import plugins.BoBoBalloon.EnhancedEnchantments.Enchants.Inquiring.InquiringEnchant;
import plugins.BoBoBalloon.EnhancedEnchantments.Enchants.MoltenTouch.MoltenTouchEnchant;
import plugins.BoBoBalloon.EnhancedEnchantments.Main;
import plugins.BoBoBalloon.EnhancedEnchantments.Utils.Conditions;
import plugins.BoBoBalloon.EnhancedEnchantments.Utils.Strings;

public class TelepathyEnchant extends Enchantment implements Listener {
	
	public TelepathyEnchant(String namespace) {
		super(new NamespacedKey(Main.getPlugin(), namespace));
	}
	
	/**
	 * The inventory counts as full only when no storage slot is empty. Partly filled stacks that
	 * could still take items do not count, which is why addOrDrop handles leftovers.
	 */
	private static boolean inventorySpaceFull(Player player) {
		boolean full = true;
		for(ItemStack item : player.getInventory().getStorageContents()) { if(item == null) { full = false; break; } }
		return full;
	}
	
	/**
	 * Adds the item to the inventory; whatever does not fit falls at the location.
	 */
	private static void addOrDrop(Player player, ItemStack item, Location location) {
		// addItem returns the stacks it could not place, so an empty map means everything fit and
		// nothing is dropped.
		for(ItemStack left : player.getInventory().addItem(item).values()) { location.getWorld().dropItem(location, left); }
	}
	
	@EventHandler public void onBlockBreak(BlockBreakEvent event) {
		Player player = event.getPlayer();
		// Creative players keep the normal block-breaking behaviour.
		if(player.getGameMode() == GameMode.CREATIVE) { return; }
		if(Conditions.isTool(player.getInventory().getItemInMainHand())) {
			if(player.getInventory().getItemInMainHand().getItemMeta().hasEnchants()) {
				if(player.getInventory().getItemInMainHand().getEnchantments().containsKey(Enchantment.getByKey(Main.telepathyEnchant.getKey()))) {
					if(!(inventorySpaceFull(player))) {
						// Drops are computed for the held tool, so tool-dependent drops match what
						// the block would normally yield.
						for(ItemStack drop : event.getBlock().getDrops(player.getInventory().getItemInMainHand())) {
							if(player.getInventory().getItemInMainHand().getEnchantments().containsKey(Enchantment.getByKey(Main.moltenTouchEnchant.getKey()))) {
								addOrDrop(player, MoltenTouchEnchant.smeltItem(drop), event.getBlock().getLocation());
							} else {															addOrDrop(player, drop, event.getBlock().getLocation()); }
						}
						// Experience starts at 0, so a block with no experience gives none.
						// Otherwise the event's amount is used, or InquiringEnchant's result when
						// the tool has Inquiring.
						int exp = 0;
						if(event.getExpToDrop() != 0) {
							exp = event.getExpToDrop();
							if(player.getInventory().getItemInMainHand().getEnchantments().containsKey(Enchantment.getByKey(Main.inquiringEnchant.getKey()))) {
								exp = InquiringEnchant.getInquiring(player.getInventory().getItemInMainHand(), exp);
							}
						}
						player.giveExp(exp);
						// Zeroing the event's experience stops orbs from spawning on top of the
						// direct award.
						event.setExpToDrop(0);
						// The items already went into the inventory or fell, so the block drops none.
						event.setDropItems(false);
					} else {
						// With no empty slot, the items are left to drop from the block, but
						// experience is still handed over directly.
						int exp = 0;
						if(event.getExpToDrop() != 0) {
							exp = event.getExpToDrop();
							if(player.getInventory().getItemInMainHand().getEnchantments().containsKey(Enchantment.getByKey(Main.inquiringEnchant.getKey()))) {
								exp = InquiringEnchant.getInquiring(player.getInventory().getItemInMainHand(), exp);
							}
						}
						player.giveExp(exp);
						player.sendMessage(Strings.format("&r&cFull inventory!"));
						player.playSound(player.getLocation(), Sound.ENTITY_ITEM_BREAK, 2, 1);
						event.setExpToDrop(0);
						event.setDropItems(true);
					}
				}
			}
		} else {
			return;
		}
	}
	@EventHandler public void onEntityKill(EntityDeathEvent event) {
		// Only player kills of non-player mobs qualify; player victims drop normally.
		if(event.getEntity().getKiller() instanceof Player) {
			if(!(event.getEntity() instanceof Player)) {
				if(event.getEntity() instanceof LivingEntity) {
					if(event.getEntity().getKiller().getGameMode() == GameMode.CREATIVE) { return; }
					if(Conditions.isWeapon(event.getEntity().getKiller().getInventory().getItemInMainHand())) {
						if(event.getEntity().getKiller().getInventory().getItemInMainHand().getItemMeta().hasEnchants()) {
							if(event.getEntity().getKiller().getInventory().getItemInMainHand().getEnchantments().containsKey(Enchantment.getByKey(Main.telepathyEnchant.getKey()))) {
								Player player = event.getEntity().getKiller();
								if(!(inventorySpaceFull(player))) {
									// The mob's own drop list is moved into the inventory, with
									// each item smelted first when the weapon has Molten Touch.
									for(ItemStack drop : event.getDrops()) {
										if(player.getInventory().getItemInMainHand().getEnchantments().containsKey(Enchantment.getByKey(Main.moltenTouchEnchant.getKey()))) {
											addOrDrop(player, MoltenTouchEnchant.smeltItem(drop), event.getEntity().getLocation());
										} else {															addOrDrop(player, drop, event.getEntity().getLocation()); }
									}
									// Clearing after the loop leaves the list intact while it is
									// iterated and stops the same items from also falling at the
									// mob.
									event.getDrops().clear();
									int exp = 0;
									if(event.getDroppedExp() != 0) {
										exp = event.getDroppedExp();
										if(player.getInventory().getItemInMainHand().getEnchantments().containsKey(Enchantment.getByKey(Main.inquiringEnchant.getKey()))) {
											exp = InquiringEnchant.getInquiring(player.getInventory().getItemInMainHand(), exp);
										}
									}
									player.giveExp(exp);
									event.setDroppedExp(0);
								} else {
									int exp = 0;
									if(event.getDroppedExp() != 0) {
										exp = event.getDroppedExp();
										if(player.getInventory().getItemInMainHand().getEnchantments().containsKey(Enchantment.getByKey(Main.inquiringEnchant.getKey()))) {
											exp = InquiringEnchant.getInquiring(player.getInventory().getItemInMainHand(), exp);
										}
									}
									// In the full-inventory branch the drop list is left alone, so
									// items fall at the mob as usual.
									event.setDroppedExp(0);
									player.giveExp(exp);
									player.sendMessage(Strings.format("&r&cFull inventory!"));
									player.playSound(player.getLocation(), Sound.ENTITY_ITEM_BREAK, 2, 1);
								}
							}
						}
					}
				}
			}
		}
	}
	
	@Override public EnchantmentTarget getItemTarget() { return null; }
	@Override public String getName() { return "Telepathy"; }
	@Override public int getMaxLevel() { return 1; }
	@Override public int getStartLevel() { return 1; }
	@Override public NamespacedKey getKey() { return super.getKey(); }
	@Override public boolean isTreasure() { return false; }
	@Override public boolean isCursed() { return false; }
	@Override public boolean conflictsWith(Enchantment enchantment) { return false; }
	
	/**
	 * Accepts weapons and tools only; unlike Soulbound, armour is excluded.
	 */
	@Override public boolean canEnchantItem(ItemStack item) {
		if(Conditions.isWeapon(item) || Conditions.isTool(item)) { return true; }
		return false;
	}
	
}
