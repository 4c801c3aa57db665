/*
 * Builds the enchanted book carrying the Unwavering enchantment, named with its level in Roman
 * numerals. Its lore lists weapons, tools and armour as targets, followed by a two-line
 * instruction.
 */
package plugins.BoBoBalloon.EnhancedEnchantments.Enchants.Unwavering;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import plugins.BoBoBalloon.EnhancedEnchantments.Main;
import plugins.BoBoBalloon.EnhancedEnchantments.Utils.RomanNumeralConverter;
import plugins.BoBoBalloon.EnhancedEnchantments.Utils.Strings;

public class UnwaveringBook {

public static List<String> unwaveringLore() {
		
		List<String> lore = new ArrayList<>();
		lore.add("");
		lore.add(Strings.format("&cApplicable to weapons/tools/armor"));
		lore.add("");
		lore.add(Strings.format("&dPut this book onto the item"));
		lore.add(Strings.format("&dyou wish to enchant"));
		return lore;
		
	}
	
	public static ItemStack unwaveringItem(int level) {
		
		ItemStack book = new ItemStack(Material.ENCHANTED_BOOK, 1);
		ItemMeta meta = book.getItemMeta();
		meta.setDisplayName(Strings.format("&e" + Main.unwaveringEnchant.getName() + " " + RomanNumeralConverter.toRoman(level)));
		meta.setLore(unwaveringLore());
		book.setItemMeta(meta);
		// The level is attached as given, without the range check a safe enchantment would apply,
		// so the level in the name and the stored level come from the same int.
		book.addUnsafeEnchantment(Main.unwaveringEnchant, level);
		return book;
		
	}
	
}
