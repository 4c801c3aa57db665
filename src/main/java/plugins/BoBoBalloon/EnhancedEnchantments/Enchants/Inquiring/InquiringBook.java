/*
 * Builds the enchanted-book item that carries the Inquiring enchantment at the requested level.
 * The item's display name combines the enchantment's name with the level in Roman numerals, and
 * its lore states that the book applies to both weapons and tools.
 */
package plugins.BoBoBalloon.EnhancedEnchantments.Enchants.Inquiring;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import plugins.BoBoBalloon.EnhancedEnchantments.Main;
import plugins.BoBoBalloon.EnhancedEnchantments.Utils.RomanNumeralConverter;
import plugins.BoBoBalloon.EnhancedEnchantments.Utils.Strings;

public class InquiringBook {
    
    /**
     * Each call returns a new list in which empty strings separate the lines and the &-prefixed
     * text passes through Strings.format.
     */
    public static List<String> inquiringLore() {
        List<String> lore = new ArrayList<>();
        
        lore.add("");
        lore.add(Strings.format("&cApplicable to weapons/tools"));
        lore.add("");
        lore.add(Strings.format("&dPut this book onto the item"));
        lore.add(Strings.format("&dyou wish to enchant"));

        return lore;
    }

    public static ItemStack inquiringItem(int level) {
        ItemStack book = new ItemStack(Material.ENCHANTED_BOOK, 1);
        ItemMeta meta = book.getItemMeta();

        // The name starts with "&e". Level 2 gives the Inquiring name followed by
        // RomanNumeralConverter.toRoman(2).
        meta.setDisplayName(Strings.format("&e" + Main.inquiringEnchant.getName() + " " + RomanNumeralConverter.toRoman(level)));
        meta.setLore(inquiringLore());
        book.setItemMeta(meta);
        // addUnsafeEnchantment ignores item type and the maximum of 6, so any level passed in is
        // stored on the book.
        book.addUnsafeEnchantment(Main.inquiringEnchant, level);

        return book;
    }
}
