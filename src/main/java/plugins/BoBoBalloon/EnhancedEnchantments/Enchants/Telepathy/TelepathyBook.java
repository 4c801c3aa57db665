/*
 * Builds the enchanted book that carries Telepathy. telepathyItem creates one enchanted book named
 * with a reset colour code, the enchantment's name and the level in Roman numerals. It gives the
 * book the fixed lore from telepathyLore, which lists weapons and tools, and adds the enchantment
 * at the given level without the usual checks.
 */
package plugins.BoBoBalloon.EnhancedEnchantments.Enchants.Telepathy;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import plugins.BoBoBalloon.EnhancedEnchantments.Main;
import plugins.BoBoBalloon.EnhancedEnchantments.Utils.RomanNumeralConverter;
import plugins.BoBoBalloon.EnhancedEnchantments.Utils.Strings;

public class TelepathyBook {
	
	/**
	 * A new list is built on each call, so books never share one lore list.
	 */
	public static List<String> telepathyLore(){
		List<String> lore = new ArrayList<String>();
		lore.add("");
		lore.add(Strings.format("&cApplicable to weapons/tools"));
		lore.add("");
		lore.add(Strings.format("&dPut this book onto the item"));
		lore.add(Strings.format("&dyou wish to enchant"));
		return lore;
	}
	
	public static ItemStack telepathyItem(int level) {
		ItemStack book = new ItemStack(Material.ENCHANTED_BOOK, 1);
		ItemMeta meta = book.getItemMeta();
		meta.setDisplayName(Strings.format("&r" + Main.telepathyEnchant.getName() + " " + RomanNumeralConverter.toRoman(level)));
		meta.setLore(telepathyLore());
		book.setItemMeta(meta);
		book.addUnsafeEnchantment(Main.telepathyEnchant, level);
		
		return book;
	}
	
}
