package plugins.BoBoBalloon.EnhancedEnchantments.Enchants.Lifesteal;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import plugins.BoBoBalloon.EnhancedEnchantments.Main;
import plugins.BoBoBalloon.EnhancedEnchantments.Utils.RomanNumeralConverter;
import plugins.BoBoBalloon.EnhancedEnchantments.Utils.Strings;

/**
 * Creates the book with the Lifesteal enchantment on it.
 */
public class LifestealBook {

	/**
	 * Creates the lore on the item.
	 * 
	 * @return Returns a String list that becomes the item's lore
	 */
	public static List<String> lifestealLore() {
		// The blank entries show as spacer lines around the applicability note.
		List<String> lore = new ArrayList<String>();
		lore.add("");
		lore.add(Strings.format("&cApplicable to weapons"));
		lore.add("");
		lore.add(Strings.format("&dPut this book onto the item"));
		lore.add(Strings.format("&dyou wish to enchant"));
		return lore;
	}

	/**
	 * Creates the book itself.
	 * 
	 * @param level
	 *            - The level of the enchant
	 * @return Returns the itemstack of the enchant book
	 */
	public static ItemStack lifestealItem(final int level) {
		final ItemStack book = new ItemStack(Material.ENCHANTED_BOOK, 1);
		final ItemMeta meta = book.getItemMeta();
		meta.setDisplayName(Strings.format(
				"&a" + Main.lifestealEnchant.getName() + " " + RomanNumeralConverter.toRoman(level)));
		meta.setLore(lifestealLore());
		book.setItemMeta(meta);
		// The unsafe add skips the level and item-type checks, which a book would fail because
		// canEnchantItem only accepts weapons. It runs after setItemMeta so the earlier meta copy
		// cannot replace the enchantment.
		book.addUnsafeEnchantment(Main.lifestealEnchant, level);
		return book;
	}

}
