/*
 * Builds the enchanted book that carries the Soulbound enchantment. soulboundItem makes one
 * enchanted book and names it with the enchantment's name and the level in Roman numerals. It then
 * attaches the fixed usage lore from soulboundLore and adds the enchantment at the given level.
 */
package plugins.BoBoBalloon.EnhancedEnchantments.Enchants.Soulbound;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import plugins.BoBoBalloon.EnhancedEnchantments.Main;
import plugins.BoBoBalloon.EnhancedEnchantments.Utils.RomanNumeralConverter;
import plugins.BoBoBalloon.EnhancedEnchantments.Utils.Strings;

public class SoulboundBook {
	
	/**
	 * A new list is built on each call, so each book gets its own lore list.
	 */
	public static List<String> soulboundLore(){
		List<String> lore = new ArrayList<String>();
		lore.add("");
		lore.add(Strings.format("&cApplicable to weapons/tools/armor"));
		lore.add("");
		lore.add(Strings.format("&dPut this book onto the item"));
		lore.add(Strings.format("&dyou wish to enchant"));
		return lore;
	}
	
	public static ItemStack soulboundItem(int level) {
		ItemStack book = new ItemStack(Material.ENCHANTED_BOOK, 1);
		ItemMeta meta = book.getItemMeta();
		meta.setDisplayName(Strings.format("&e" + Main.soulboundEnchant.getName() + " " + RomanNumeralConverter.toRoman(level)));
		meta.setLore(soulboundLore());
		book.setItemMeta(meta);
		// The unsafe add skips the level and item checks, so a book can hold this custom
		// enchantment at whatever level is passed in.
		book.addUnsafeEnchantment(Main.soulboundEnchant, level);
		
		return book;
	}
	
}
