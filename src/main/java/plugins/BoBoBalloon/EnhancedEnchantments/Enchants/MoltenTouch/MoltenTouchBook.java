package plugins.BoBoBalloon.EnhancedEnchantments.Enchants.MoltenTouch;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import plugins.BoBoBalloon.EnhancedEnchantments.Main;
import plugins.BoBoBalloon.EnhancedEnchantments.Utils.RomanNumeralConverter;
import plugins.BoBoBalloon.EnhancedEnchantments.Utils.Strings;

/**
 * Creates the book with Molten Touch on it.
 */
public class MoltenTouchBook {

	/**
	 * Creates the lore on the item.
	 * 
	 * @return Returns a String list that becomes the item's lore
	 */
	public static List<String> moltenTouchLore() {
		List<String> lore = new ArrayList<String>();
		lore.add("");
		lore.add(Strings.format("&cApplicable to weapons/tools"));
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
	public static ItemStack moltenTouchItem(final int level) {
		final ItemStack book = new ItemStack(Material.ENCHANTED_BOOK, 1);
		final ItemMeta meta = book.getItemMeta();
		meta.setDisplayName(Strings.format(
				"&a" + Main.moltenTouchEnchant.getName() + " " + RomanNumeralConverter.toRoman(level)));
		meta.setLore(moltenTouchLore());
		book.setItemMeta(meta);
		book.addUnsafeEnchantment(Main.moltenTouchEnchant, level);
		return book;
	}

}
