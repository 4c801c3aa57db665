/*
 * Builds the enchanted book that carries the All Seeing Eye enchantment: allSeeingItem makes one
 * enchanted book, names it after the enchantment and level, and gives it the lore from
 * allSeeingLore.
 */
package plugins.BoBoBalloon.EnhancedEnchantments.Enchants.AllSeeingEye;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import plugins.BoBoBalloon.EnhancedEnchantments.Main;
import plugins.BoBoBalloon.EnhancedEnchantments.Utils.RomanNumeralConverter;
import plugins.BoBoBalloon.EnhancedEnchantments.Utils.Strings;

public class AllSeeingEyeBook {

	public static List<String> allSeeingLore() {
		
		// Empty strings give blank lore lines that space out the colored text lines.
		List<String> lore = new ArrayList<String>();
		lore.add("");
		lore.add(Strings.format("&cApplicable to helmets"));
		lore.add("");
		lore.add(Strings.format("&dPut this book onto the item"));
		lore.add(Strings.format("&dyou wish to enchant"));
		return lore;
		
	}
	
	public static ItemStack allSeeingItem(int level) {

		ItemStack book = new ItemStack(Material.ENCHANTED_BOOK, 1);
		ItemMeta meta = book.getItemMeta();
		meta.setDisplayName(Strings.format("&r" + Main.allSeeingEnchant.getName() + " " + RomanNumeralConverter.toRoman(level)));
		meta.setLore(allSeeingLore());
		// The edited meta is written back before the enchantment is added, because changes to it
		// do not reach the stack until setItemMeta.
		book.setItemMeta(meta);
		// addUnsafeEnchantment skips Bukkit's level and item checks, so any level passed in is
		// stored as is.
		book.addUnsafeEnchantment(Main.allSeeingEnchant, level);
		return book;
		
	}
	
}
