/*
 * Builds the enchanted book that carries the Antigravity enchantment: antigravityItem makes one
 * enchanted book, names it after the enchantment and level, and gives it the lore from
 * antigravityLore.
 */
package plugins.BoBoBalloon.EnhancedEnchantments.Enchants.Antigravity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import plugins.BoBoBalloon.EnhancedEnchantments.Main;
import plugins.BoBoBalloon.EnhancedEnchantments.Utils.RomanNumeralConverter;
import plugins.BoBoBalloon.EnhancedEnchantments.Utils.Strings;

public class AntigravityBook {

	public static List<String> antigravityLore() {
		
		// Empty strings give blank lore lines that space out the colored text lines.
		List<String> lore = new ArrayList<String>();
		lore.add("");
		lore.add(Strings.format("&cApplicable to boots"));
		lore.add("");
		lore.add(Strings.format("&dPut this book onto the item"));
		lore.add(Strings.format("&dyou wish to enchant"));
		return lore;
		
	}
	
	public static ItemStack antigravityItem(int level) {

		ItemStack book = new ItemStack(Material.ENCHANTED_BOOK, 1);
		ItemMeta meta = book.getItemMeta();
		meta.setDisplayName(Strings.format("&r" + Main.antigravityEnchant.getName() + " " + RomanNumeralConverter.toRoman(level)));
		meta.setLore(antigravityLore());
		// The edited meta is written back before the enchantment is added, because changes to it
		// do not reach the stack until setItemMeta.
		book.setItemMeta(meta);
		// addUnsafeEnchantment skips Bukkit's level and item checks, so any level passed in is
		// stored as is.
		book.addUnsafeEnchantment(Main.antigravityEnchant, level);
		return book;
		
	}
	
}
