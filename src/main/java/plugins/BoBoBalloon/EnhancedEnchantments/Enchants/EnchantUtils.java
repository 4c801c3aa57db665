/*
 * Reads enchantment levels back out of lore text and separates Bukkit's built-in enchantments from
 * any other. Both getLevel overloads look for text containing the enchantment's name, convert the
 * rest of it from a fixed offset with RomanNumeralConverter.toInt, and give 0 when the name is
 * absent. isCustom checks a fixed list of built-in constants.
 */
package plugins.BoBoBalloon.EnhancedEnchantments.Enchants;

import java.util.List;

import org.bukkit.enchantments.Enchantment;

import plugins.BoBoBalloon.EnhancedEnchantments.Utils.RomanNumeralConverter;

public class EnchantUtils {
    public static int getLevel(Enchantment enchantment, List<String> lore) {
        int level = 0;
        // A null lore list, as returned for an item with no lore, gives level 0.
        if (lore == null) {
            return level;
        }
        for (String line : lore) {
            if (line.contains(enchantment.getName())) {
                // Parsing starts name-length-plus-three characters from the start of the line, not
                // from where the name was found, and the loop stops at the first matching line;
                // e.g., a 9-character name means the numeral is read from index 12 to the end.
                level = RomanNumeralConverter.toInt(line.substring(enchantment.getName().length() + 3, line.length()));
                break;
            }
        }
        return level;
    }

    public static int getLevel(Enchantment enchantment, String line) {
        int level = 0;
        // Takes a single string, such as a book's display name, and applies the same offset rule
        // as the list overload.
        if (line.contains(enchantment.getName())) {
            level = RomanNumeralConverter.toInt(line.substring(enchantment.getName().length() + 3, line.length()));
        }
        return level;
    }

    public static boolean isCustom(Enchantment enchant) {
        boolean value = true;
        // Any of these built-in constants yields false; anything else yields true.
        if (enchant.equals(Enchantment.ARROW_DAMAGE) || enchant.equals(Enchantment.ARROW_FIRE) ||
                enchant.equals(Enchantment.ARROW_INFINITE) || enchant.equals(Enchantment.ARROW_KNOCKBACK) ||
                enchant.equals(Enchantment.BINDING_CURSE) || enchant.equals(Enchantment.CHANNELING) ||
                enchant.equals(Enchantment.DAMAGE_ALL) || enchant.equals(Enchantment.DAMAGE_ARTHROPODS) ||
                enchant.equals(Enchantment.DAMAGE_UNDEAD) || enchant.equals(Enchantment.DEPTH_STRIDER) ||
                enchant.equals(Enchantment.DIG_SPEED) || enchant.equals(Enchantment.DURABILITY) ||
                enchant.equals(Enchantment.FIRE_ASPECT) || enchant.equals(Enchantment.FROST_WALKER) ||
                enchant.equals(Enchantment.IMPALING) || enchant.equals(Enchantment.KNOCKBACK) ||
                enchant.equals(Enchantment.LOOT_BONUS_BLOCKS) || enchant.equals(Enchantment.LOOT_BONUS_MOBS) ||
                enchant.equals(Enchantment.LOYALTY) || enchant.equals(Enchantment.LUCK) ||
                enchant.equals(Enchantment.LURE) || enchant.equals(Enchantment.MENDING) ||
                enchant.equals(Enchantment.MULTISHOT) || enchant.equals(Enchantment.OXYGEN) ||
                enchant.equals(Enchantment.PIERCING) || enchant.equals(Enchantment.PROTECTION_ENVIRONMENTAL) ||
                enchant.equals(Enchantment.PROTECTION_EXPLOSIONS) || enchant.equals(Enchantment.PROTECTION_FALL) ||
                enchant.equals(Enchantment.PROTECTION_FIRE) || enchant.equals(Enchantment.PROTECTION_PROJECTILE) ||
                enchant.equals(Enchantment.QUICK_CHARGE) || enchant.equals(Enchantment.RIPTIDE) ||
                enchant.equals(Enchantment.SILK_TOUCH) || enchant.equals(Enchantment.SWEEPING_EDGE) ||
                enchant.equals(Enchantment.THORNS) || enchant.equals(Enchantment.VANISHING_CURSE) ||
                enchant.equals(Enchantment.WATER_WORKER))
            value = false;

        return value;
    }
}
