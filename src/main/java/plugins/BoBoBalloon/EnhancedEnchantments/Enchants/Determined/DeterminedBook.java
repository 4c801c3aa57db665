/*
 * Builds the enchanted-book item that carries the Determined enchantment. The item's display name
 * is the enchantment's name followed by the level in Roman numerals, and its lore is a fixed block
 * of text.
 */
package plugins.BoBoBalloon.EnhancedEnchantments.Enchants.Determined;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import plugins.BoBoBalloon.EnhancedEnchantments.Main;
import plugins.BoBoBalloon.EnhancedEnchantments.Utils.RomanNumeralConverter;
import plugins.BoBoBalloon.EnhancedEnchantments.Utils.Strings;

public class DeterminedBook {

    /**
     * Each call returns a new list in which the empty strings act as spacer lines, and the
     * &-prefixed codes are passed through Strings.format.
     */
    public static List<String> determinedLore() {
        List<String> lore = new ArrayList<>();
        
        lore.add("");
        lore.add(Strings.format("&cApplicable to tools"));
        lore.add("");
        lore.add(Strings.format("&dPut this book onto the item"));
        lore.add(Strings.format("&dyou wish to enchant"));

        return lore;
    }

    public static ItemStack determinedItem(int level) {
        ItemStack book = new ItemStack(Material.ENCHANTED_BOOK, 1);
        ItemMeta meta = book.getItemMeta();

        // The name starts with "&r". For level 3 it reads as "Determined" plus the result of
        // RomanNumeralConverter.toRoman(3).
        meta.setDisplayName(Strings.format("&r" + Main.determinedEnchant.getName() + " " + RomanNumeralConverter.toRoman(level)));
        meta.setLore(determinedLore());
        book.setItemMeta(meta);
        // addUnsafeEnchantment attaches the level without checking item type or maximum level, so
        // a book can carry an enchantment whose canEnchantItem accepts only tools.
        book.addUnsafeEnchantment(Main.determinedEnchant, level);

        return book;
    }
}
