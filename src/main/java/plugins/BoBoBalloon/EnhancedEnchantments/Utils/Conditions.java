/*
 * Classifies gear by testing a Material against fixed lists of enum constants and returns a
 * boolean for each category. Every check comes as a pair: one overload takes an ItemStack and
 * reads getType(), and the other compares a Material directly. The two lists in a pair must stay
 * identical, or the same item would be judged differently depending on which overload a caller
 * uses. The lists cover the leather, chainmail, golden, iron, wooden, stone and diamond tiers
 * only, so any other material falls to false.
 */
package plugins.BoBoBalloon.EnhancedEnchantments.Utils;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

/**
 * Holds no state; every method is static and needs no instance.
 */
public class Conditions {

	/**
	 * True for the twenty pieces of leather, chainmail, golden, iron and diamond armour, which is
	 * exactly the union of isHelmet, isChestplate, isLeggings and isBoots. item must be non-null
	 * because getType is called on it directly.
	 */
	public static boolean isArmor(ItemStack item) {
		if((item.getType() == Material.GOLDEN_HELMET)||
				(item.getType() == Material.GOLDEN_CHESTPLATE)||
				(item.getType() == Material.GOLDEN_LEGGINGS)||
				(item.getType() == Material.GOLDEN_BOOTS)||
				(item.getType() == Material.CHAINMAIL_HELMET)||
				(item.getType() == Material.CHAINMAIL_CHESTPLATE)||
				(item.getType() == Material.CHAINMAIL_LEGGINGS)||
				(item.getType() == Material.CHAINMAIL_BOOTS)||
				(item.getType() == Material.LEATHER_HELMET)||
				(item.getType() == Material.LEATHER_CHESTPLATE)||
				(item.getType() == Material.LEATHER_LEGGINGS)||
				(item.getType() == Material.LEATHER_BOOTS)||
				(item.getType() == Material.IRON_HELMET)||
				(item.getType() == Material.IRON_CHESTPLATE)||
				(item.getType() == Material.IRON_LEGGINGS)||
				(item.getType() == Material.IRON_BOOTS)||
				(item.getType() == Material.DIAMOND_HELMET)||
				(item.getType() == Material.DIAMOND_CHESTPLATE)||
				(item.getType() == Material.DIAMOND_LEGGINGS)||
				(item.getType() == Material.DIAMOND_BOOTS)
				){
			return true;
		}else{
			return false;
		}
	}

	/**
	 * Material twin of the check above; the enum values are compared by identity, so for example
	 * IRON_BOOTS gives true and TURTLE_HELMET gives false.
	 */
	public static boolean isArmor(Material item) {
		if((item == Material.GOLDEN_HELMET)||
				(item == Material.GOLDEN_CHESTPLATE)||
				(item == Material.GOLDEN_LEGGINGS)||
				(item == Material.GOLDEN_BOOTS)||
				(item == Material.CHAINMAIL_HELMET)||
				(item == Material.CHAINMAIL_CHESTPLATE)||
				(item == Material.CHAINMAIL_LEGGINGS)||
				(item == Material.CHAINMAIL_BOOTS)||
				(item == Material.LEATHER_HELMET)||
				(item == Material.LEATHER_CHESTPLATE)||
				(item == Material.LEATHER_LEGGINGS)||
				(item == Material.LEATHER_BOOTS)||
				(item == Material.IRON_HELMET)||
				(item == Material.IRON_CHESTPLATE)||
				(item == Material.IRON_LEGGINGS)||
				(item == Material.IRON_BOOTS)||
				(item == Material.DIAMOND_HELMET)||
				(item == Material.DIAMOND_CHESTPLATE)||
				(item == Material.DIAMOND_LEGGINGS)||
				(item == Material.DIAMOND_BOOTS)
				){
			return true;
		}else{
			return false;
		}
	}

	/**
	 * Helmets of the five armour tiers; item must be non-null.
	 */
	public static boolean isHelmet(ItemStack item) {
		if((item.getType() == Material.LEATHER_HELMET)||
				(item.getType() == Material.CHAINMAIL_HELMET)||
				(item.getType() == Material.GOLDEN_HELMET)||
				(item.getType() == Material.IRON_HELMET)||
				(item.getType() == Material.DIAMOND_HELMET)
				){
			return true;
		}else{
			return false;
		}
	}

	/**
	 * Same five constants as the ItemStack overload, so isHelmet(Material.GOLDEN_HELMET) returns
	 * true.
	 */
	public static boolean isHelmet(Material item) {
		if((item == Material.LEATHER_HELMET)||
				(item == Material.CHAINMAIL_HELMET)||
				(item == Material.GOLDEN_HELMET)||
				(item == Material.IRON_HELMET)||
				(item == Material.DIAMOND_HELMET)
				){
			return true;
		}else{
			return false;
		}
	}

	/**
	 * Chestplates of the five armour tiers; ELYTRA is not in the list and returns false. item must
	 * be non-null.
	 */
	public static boolean isChestplate(ItemStack item) {
		if((item.getType() == Material.LEATHER_CHESTPLATE)||
				(item.getType() == Material.CHAINMAIL_CHESTPLATE)||
				(item.getType() == Material.GOLDEN_CHESTPLATE)||
				(item.getType() == Material.IRON_CHESTPLATE)||
				(item.getType() == Material.DIAMOND_CHESTPLATE)
				){
			return true;
		}else{
			return false;
		}
	}

	/**
	 * Must stay in step with the ItemStack overload above.
	 */
	public static boolean isChestplate(Material item) {
		if((item == Material.LEATHER_CHESTPLATE)||
				(item == Material.CHAINMAIL_CHESTPLATE)||
				(item == Material.GOLDEN_CHESTPLATE)||
				(item == Material.IRON_CHESTPLATE)||
				(item == Material.DIAMOND_CHESTPLATE)
				){
			return true;
		}else{
			return false;
		}
	}

	/**
	 * Leggings of the five armour tiers; item must be non-null.
	 */
	public static boolean isLeggings(ItemStack item) {
		if((item.getType() == Material.LEATHER_LEGGINGS)||
				(item.getType() == Material.CHAINMAIL_LEGGINGS)||
				(item.getType() == Material.GOLDEN_LEGGINGS)||
				(item.getType() == Material.IRON_LEGGINGS)||
				(item.getType() == Material.DIAMOND_LEGGINGS)
				){
			return true;
		}else{
			return false;
		}
	}

	/**
	 * Must stay in step with the ItemStack overload above.
	 */
	public static boolean isLeggings(Material item) {
		if((item == Material.LEATHER_LEGGINGS)||
				(item == Material.CHAINMAIL_LEGGINGS)||
				(item == Material.GOLDEN_LEGGINGS)||
				(item == Material.IRON_LEGGINGS)||
				(item == Material.DIAMOND_LEGGINGS)
				){
			return true;
		}else{
			return false;
		}
	}

	/**
	 * Boots of the five armour tiers; item must be non-null.
	 */
	public static boolean isBoots(ItemStack item) {
		if((item.getType() == Material.LEATHER_BOOTS)||
				(item.getType() == Material.CHAINMAIL_BOOTS)||
				(item.getType() == Material.GOLDEN_BOOTS)||
				(item.getType() == Material.IRON_BOOTS)||
				(item.getType() == Material.DIAMOND_BOOTS)
				){
			return true;
		}else{
			return false;
		}
	}

	/**
	 * Must stay in step with the ItemStack overload above.
	 */
	public static boolean isBoots(Material item) {
		if((item == Material.LEATHER_BOOTS)||
				(item == Material.CHAINMAIL_BOOTS)||
				(item == Material.GOLDEN_BOOTS)||
				(item == Material.IRON_BOOTS)||
				(item == Material.DIAMOND_BOOTS)
				){
			return true;
		}else{
			return false;
		}
	}

	/**
	 * Only the five swords count as weapons here: axes return false because they belong to isTool,
	 * and bows, crossbows and tridents are in neither list. item must be non-null.
	 */
	public static boolean isWeapon(ItemStack item) {
		if((item.getType() == Material.WOODEN_SWORD)||
				(item.getType() == Material.STONE_SWORD)||
				(item.getType() == Material.GOLDEN_SWORD)||
				(item.getType() == Material.IRON_SWORD)||
				(item.getType() == Material.DIAMOND_SWORD)
				){
			return true;
		}else{
			return false;
		}
	}

	/**
	 * Same five sword constants as the ItemStack overload.
	 */
	public static boolean isWeapon(Material item) {
		if((item == Material.WOODEN_SWORD)||
				(item == Material.STONE_SWORD)||
				(item == Material.GOLDEN_SWORD)||
				(item == Material.IRON_SWORD)||
				(item == Material.DIAMOND_SWORD)
				){
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * Twenty entries, covering the axe, pickaxe, hoe and shovel of the wooden, stone, golden, iron
	 * and diamond tiers. item must be non-null.
	 */
	public static boolean isTool(ItemStack item) {
		if((item.getType() == Material.WOODEN_AXE)||
				(item.getType() == Material.WOODEN_PICKAXE)||
				(item.getType() == Material.WOODEN_HOE)||
				(item.getType() == Material.WOODEN_SHOVEL)||
				(item.getType() == Material.STONE_AXE)||
				(item.getType() == Material.STONE_PICKAXE)||
				(item.getType() == Material.STONE_HOE)||
				(item.getType() == Material.STONE_SHOVEL)||
				(item.getType() == Material.GOLDEN_AXE)||
				(item.getType() == Material.GOLDEN_PICKAXE)||
				(item.getType() == Material.GOLDEN_HOE)||
				(item.getType() == Material.GOLDEN_SHOVEL)||
				(item.getType() == Material.IRON_AXE)||
				(item.getType() == Material.IRON_PICKAXE)||
				(item.getType() == Material.IRON_HOE)||
				(item.getType() == Material.IRON_SHOVEL)||
				(item.getType() == Material.DIAMOND_AXE)||
				(item.getType() == Material.DIAMOND_PICKAXE)||
				(item.getType() == Material.DIAMOND_HOE)||
				(item.getType() == Material.DIAMOND_SHOVEL)
				){
			return true;
		}else{
			return false;
		}
	}

	/**
	 * Material twin of the tool check; the list must match the ItemStack overload entry for entry.
	 */
	public static boolean isTool(Material item) {
		if((item == Material.WOODEN_AXE)||
				(item == Material.WOODEN_PICKAXE)||
				(item == Material.WOODEN_HOE)||
				(item == Material.WOODEN_SHOVEL)||
				(item == Material.STONE_AXE)||
				(item == Material.STONE_PICKAXE)||
				(item == Material.STONE_HOE)||
				(item == Material.STONE_SHOVEL)||
				(item == Material.GOLDEN_AXE)||
				(item == Material.GOLDEN_PICKAXE)||
				(item == Material.GOLDEN_HOE)||
				(item == Material.GOLDEN_SHOVEL)||
				(item == Material.IRON_AXE)||
				(item == Material.IRON_PICKAXE)||
				(item == Material.IRON_HOE)||
				(item == Material.IRON_SHOVEL)||
				(item == Material.DIAMOND_AXE)||
				(item == Material.DIAMOND_PICKAXE)||
				(item == Material.DIAMOND_HOE)||
				(item == Material.DIAMOND_SHOVEL)
				){
			// For example, STONE_HOE matches the list and reaches this return, while SHEARS and
			// FISHING_ROD fall through to false.
			return true;
		}else{
			return false;
		}
	}

}
