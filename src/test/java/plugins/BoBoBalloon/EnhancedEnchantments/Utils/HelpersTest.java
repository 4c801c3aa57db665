/*
 * Checks three helpers against fixed values: Roman numeral conversion both ways,
 * EnchantUtils.getLevel reading a level back from a name or a list of lines, and
 * GUIUtils.createItemNoLore placing a named menu item.
 */
package plugins.BoBoBalloon.EnhancedEnchantments.Utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

import plugins.BoBoBalloon.EnhancedEnchantments.Enchants.AllSeeingEye.AllSeeingEyeBook;
import plugins.BoBoBalloon.EnhancedEnchantments.Enchants.EnchantUtils;
import plugins.BoBoBalloon.EnhancedEnchantments.GUI.GUIUtils;
import plugins.BoBoBalloon.EnhancedEnchantments.Main;
import plugins.BoBoBalloon.EnhancedEnchantments.ServerFixture;

/** The helpers the plug-in rests on: Roman numerals, reading a level back, menu items. */
class HelpersTest {

    @Test
    void romanNumeralsRoundTrip() {
        String[] expected = {"I", "II", "III", "IV", "V", "VI", "VII", "VIII", "IX", "X", "XI", "XII", "XIII",
                "XIV", "XV", "XVI", "XVII", "XVIII", "XIX", "XX"};
        for (int level = 1; level <= 20; level++) {
            assertEquals(expected[level - 1], RomanNumeralConverter.toRoman(level));
            assertEquals(level, RomanNumeralConverter.toInt(expected[level - 1]));
        }
        assertEquals("XL", RomanNumeralConverter.toRoman(40));
        assertEquals(40, RomanNumeralConverter.toInt("XL"));
        assertEquals("XC", RomanNumeralConverter.toRoman(90));
        assertEquals(90, RomanNumeralConverter.toInt("XC"));
        // Empty text and text with no numerals both give 0 rather than an error.
        assertEquals(0, RomanNumeralConverter.toInt(""));
        assertEquals(0, RomanNumeralConverter.toInt("abc"));
    }

    @Test
    void getLevelReadsTheLevelBackFromABooksNameAndLore() {
        // Reading SERVER starts the server first, so Main.allSeeingEnchant is set before it is
        // used here.
        assertNotNull(ServerFixture.SERVER, "the plug-in is loaded, so its enchantments exist");
        // 14 is XIV, which checks a subtractive numeral inside a book's name.
        for (int level : new int[] {1, 3, 14}) {
            String name = AllSeeingEyeBook.allSeeingItem(level).getItemMeta().getDisplayName();
            assertEquals(level, EnchantUtils.getLevel(Main.allSeeingEnchant, name), name);
            // In a list, the matching line is found even after another enchantment's line.
            assertEquals(level, EnchantUtils.getLevel(Main.allSeeingEnchant,
                    Arrays.asList(Strings.format("&aLifesteal II"), name)), name);
        }
        // Another enchantment's name gives 0, and so does the book's lore without its name line.
        assertEquals(0, EnchantUtils.getLevel(Main.allSeeingEnchant, Strings.format("&rTelepathy I")));
        assertEquals(0, EnchantUtils.getLevel(Main.allSeeingEnchant, AllSeeingEyeBook.allSeeingLore()));
    }

    @Test
    void createItemNoLorePutsANamedStackAtSlotMinusOne() {
        Inventory inventory = Bukkit.createInventory(null, 9);
        // The slot argument counts from 1, so slot 5 puts the pane at index 4 and leaves index 5
        // empty.
        GUIUtils.createItemNoLore(inventory, "light_gray_stained_glass_pane", 2, 5, "Pane");

        ItemStack item = inventory.getItem(4);
        assertNull(inventory.getItem(5));
        assertEquals(Material.LIGHT_GRAY_STAINED_GLASS_PANE, item.getType());
        assertEquals(2, item.getAmount());
        assertEquals("Pane", item.getItemMeta().getDisplayName());
        assertFalse(item.getItemMeta().hasLore());
    }
}
