/*
 * Builds the enchanted-book item that carries the Devour enchantment at a given level. The item's
 * display name pairs the enchantment's name with the level in Roman numerals, and its lore is a
 * fixed block describing how to use the book.
 */
package plugins.BoBoBalloon.EnhancedEnchantments.Enchants.Devour;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import plugins.BoBoBalloon.EnhancedEnchantments.Main;
import plugins.BoBoBalloon.EnhancedEnchantments.Utils.RomanNumeralConverter;
import plugins.BoBoBalloon.EnhancedEnchantments.Utils.Strings;

public class DevourBook {

    /**
     * Each call returns a new five-line list, with empty strings as spacer lines and the
     * &-prefixed text formatted by Strings.format.
     */
    public static List<String> devourLore() {
        List<String> lore = new ArrayList<>();
        
        lore.add("");
        lore.add(Strings.format("&cApplicable to weapons"));
        lore.add("");
        lore.add(Strings.format("&dPut this book onto the item"));
        lore.add(Strings.format("&dyou wish to enchant"));

        return lore;
    }

    public static ItemStack devourItem(int level) {
        ItemStack book = new ItemStack(Material.ENCHANTED_BOOK, 1);
        ItemMeta meta = book.getItemMeta();

        // The name starts with "&a". Level 7 gives the Devour name followed by
        // RomanNumeralConverter.toRoman(7).
        meta.setDisplayName(Strings.format("&a" + Main.devourEnchant.getName() + " " + RomanNumeralConverter.toRoman(level)));
        meta.setLore(devourLore());
        book.setItemMeta(meta);
        // The unsafe call skips type and level checks, so a book can hold this weapon-only
        // enchantment at any level.
        book.addUnsafeEnchantment(Main.devourEnchant, level);

        return book;
    }
}
