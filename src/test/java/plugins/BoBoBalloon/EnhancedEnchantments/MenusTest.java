/*
 * Checks the plug-in's replacement enchanting-table and anvil menus by firing simulated clicks at
 * raw slots on the shared test server, then reading slots, experience and messages. Each test
 * joins a new player through ServerFixture and opens a vanilla inventory for the plug-in to
 * replace. Its books come from the /customenchant command. In the top inventory, slot 22 is the
 * table's category icon and the anvil's result, 38, 40 and 42 are the table's tier buttons, and 39
 * and 41 are the anvil's inputs. The chosen category and the filled inputs live in the open menu,
 * so within a test the order of clicks matters.
 */
package plugins.BoBoBalloon.EnhancedEnchantments;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.junit.jupiter.api.Test;

import plugins.BoBoBalloon.EnhancedEnchantments.Enchants.EnchantUtils;
import plugins.BoBoBalloon.EnhancedEnchantments.GUI.Anvil.AnvilMenuUI;
import plugins.BoBoBalloon.EnhancedEnchantments.GUI.EnchantingTable.EnchantmentMenuUI;
import plugins.BoBoBalloon.EnhancedEnchantments.Utils.Strings;

/** The enchanting-table and anvil menus that replace the vanilla ones. */
class MenusTest {

    /** The anvil menu has 54 slots on top, so the player's slot s is raw slot 54 + s. */
    private static final int BELOW_ANVIL = AnvilMenuUI.size;

    /**
     * Opens a plain enchanting inventory for a fresh player; the title check in the first test
     * shows that the plug-in puts its own menu there, which top then reads.
     */
    private static Player openOnTable() {
        Player player = ServerFixture.join();
        player.openInventory(Bukkit.createInventory(null, InventoryType.ENCHANTING));
        return player;
    }

    private static Inventory top(Player player) {
        return player.getOpenInventory().getTopInventory();
    }

    /**
     * Counts enchanted books in the storage slots only. Tests empty slot 0 before calling it, so a
     * result of zero proves that no second book was given.
     */
    private static int books(PlayerInventory inventory) {
        int count = 0;
        for (ItemStack item : inventory.getStorageContents()) {
            if (item != null && item.getType() == Material.ENCHANTED_BOOK) {
                count++;
            }
        }
        return count;
    }

    /** Two level I books of the enchantment in the player's slots 0 and 1, then an anvil opened. */
    private static ItemStack[] twoBooksAtAnvil(Player player, String enchantment) {
        // Returning the stacks themselves lets tests check with assertSame that the very same
        // objects move between the player's slots and the anvil.
        ItemStack[] books = {ServerFixture.book(player, enchantment, 1), ServerFixture.book(player, enchantment, 1)};
        player.getInventory().setItem(0, books[0]);
        player.getInventory().setItem(1, books[1]);
        player.openInventory(Bukkit.createInventory(null, InventoryType.ANVIL));
        return books;
    }

    @Test
    void enchantingTableShowsTheMenuAndSlot22CyclesTheCategory() {
        Player player = openOnTable();
        assertEquals(EnchantmentMenuUI.inventory_name, player.getOpenInventory().getTitle());
        assertEquals(Material.DIAMOND_SWORD, top(player).getItem(22).getType());

        // Slot 22 starts on the sword. A left click steps sword, chestplate, pickaxe and back to
        // sword, and a right click runs that cycle backwards, so three clicks either way end where
        // they began.
        Material[] left = {Material.DIAMOND_CHESTPLATE, Material.DIAMOND_PICKAXE, Material.DIAMOND_SWORD};
        for (Material next : left) {
            ServerFixture.click(player, 22, ClickType.LEFT, InventoryAction.PICKUP_ALL);
            assertEquals(next, top(player).getItem(22).getType(), "left click");
        }
        Material[] right = {Material.DIAMOND_PICKAXE, Material.DIAMOND_CHESTPLATE, Material.DIAMOND_SWORD};
        for (Material next : right) {
            ServerFixture.click(player, 22, ClickType.RIGHT, InventoryAction.PICKUP_ALL);
            assertEquals(next, top(player).getItem(22).getType(), "right click");
        }
    }

    @Test
    void tierButtonsTakeTheirLevelsAndGiveALevelOneBookOfTierAndCategory() {
        Player player = openOnTable();
        PlayerInventory inventory = player.getInventory();
        // slot, experience of exactly that many levels (25 = 910, 10 = 160, 50 = 5345), the books
        // that tier has for the category in slot 22; a left click on 22 moves to the next category
        Object[][] claims = {
                {40, 910, Arrays.asList(Main.moltenTouchEnchant, Main.lifestealEnchant, Main.devourEnchant), Main.tierTwo()},
                {38, 160, Arrays.asList(Main.allSeeingEnchant, Main.antigravityEnchant), Main.tierOne()},
                {42, 5345, Arrays.asList(Main.unwaveringEnchant, Main.inquiringEnchant, Main.soulboundEnchant), Main.tierThree()}};
        // The category carries from one claim to the next. The first claim is made on the sword,
        // the second after one left click on the chestplate, and the third on the pickaxe. The
        // click at the end of the loop shows the sword again.
        for (Object[] claim : claims) {
            int slot = (Integer) claim[0];
            // Each amount is exactly the tier's price, so a correct charge leaves 0 and any other
            // charge fails the next assertion.
            player.setTotalExperience((Integer) claim[1]);
            ServerFixture.click(player, slot, ClickType.LEFT, InventoryAction.PICKUP_ALL);

            assertEquals(0, player.getTotalExperience(), "slot " + slot + " takes its levels");
            ItemStack book = inventory.getItem(0);
            assertNotNull(book, "slot " + slot + " gives a book");
            // Emptying slot 0 lets the next claim's book land there too.
            inventory.setItem(0, null);
            assertEquals(0, books(inventory));
            Map<Enchantment, Integer> enchants = book.getEnchantments();
            assertEquals(1, enchants.size());
            Enchantment enchant = enchants.keySet().iterator().next();
            // The enchantment must be in both the category's list and the tier's list from Main,
            // so a book from the wrong tier or category fails.
            assertTrue(((List<?>) claim[2]).contains(enchant), enchant.getName() + " from slot " + slot);
            assertTrue(((List<?>) claim[3]).contains(enchant));
            assertEquals(Integer.valueOf(1), enchants.get(enchant));
            // The level must also read back as 1 from the display name, not only from the
            // enchantment map.
            assertEquals(1, EnchantUtils.getLevel(enchant, book.getItemMeta().getDisplayName()));
            ServerFixture.click(player, 22, ClickType.LEFT, InventoryAction.PICKUP_ALL);
        }

        // These are one point short of each price. Each click must be refused with a message and
        // leave both the experience and the inventory as they were.
        int[][] tooFew = {{38, 159}, {40, 909}, {42, 5344}};
        for (int[] claim : tooFew) {
            player.setTotalExperience(claim[1]);
            ServerFixture.click(player, claim[0], ClickType.LEFT, InventoryAction.PICKUP_ALL);
            List<String> messages = player.getMessages();
            assertEquals(Strings.format("&r&cYou don't have enough experience for this!"),
                    messages.get(messages.size() - 1));
            assertEquals(claim[1], player.getTotalExperience());
            assertEquals(0, books(inventory));
        }

        // 1395 is exactly level 30 in the game's formula (2.5·900 − 40.5·30 + 360 = 2250 − 1215 +
        // 360). Tier one costs 10 levels, so the player should keep 30 − 10 = 20 rather than drop
        // to 0.
        player.setTotalExperience(1395);
        ServerFixture.click(player, 38, ClickType.LEFT, InventoryAction.PICKUP_ALL);
        assertEquals(20, player.getLevel(), "level 30 less 10 levels");
    }

    @Test
    void aFullInventoryLosesNothingAtTheTableOrTheAnvil() {
        Player player = openOnTable();
        // The player has all storage slots filled and exactly the 160 points that tier one costs.
        fill(player.getInventory());
        player.setTotalExperience(160);
        ServerFixture.click(player, 38, ClickType.LEFT, InventoryAction.PICKUP_ALL);
        assertEquals(160, player.getTotalExperience(), "no levels taken for a book that can't be given");

        // A new player is needed because the first one's inventory is full and its open view is
        // still the table.
        player = ServerFixture.join();
        ItemStack[] books = twoBooksAtAnvil(player, "lifesteal");
        // Raw slots 54 and 55 are the player's slots 0 and 1. Clicking them moves the books into
        // inputs 39 and 41, which fills result slot 22.
        ServerFixture.click(player, BELOW_ANVIL, ClickType.LEFT, InventoryAction.PICKUP_ALL);
        ServerFixture.click(player, BELOW_ANVIL + 1, ClickType.LEFT, InventoryAction.PICKUP_ALL);
        ItemStack result = top(player).getItem(22);
        // Filling the player's empty slots after the result appears leaves no room to take it.
        fill(player.getInventory());
        ServerFixture.click(player, 22, ClickType.LEFT, InventoryAction.PICKUP_ALL);
        assertSame(result, top(player).getItem(22), "the result stays");
        assertSame(books[0], top(player).getItem(39));
        assertSame(books[1], top(player).getItem(41));
        // On close, only the two inputs fall at the player's location, in slot order; the result
        // is not among the dropped items.
        player.closeInventory();
        assertEquals(Arrays.asList(books), player.getLocation().getWorld().getDroppedItems(), "inputs fall at the player");
    }

    /**
     * Fills only the empty slots among the first 36 and keeps any items already there.
     */
    private static void fill(PlayerInventory inventory) {
        for (int slot = 0; slot < 36; slot++) {
            if (inventory.getItem(slot) == null) {
                inventory.setItem(slot, new ItemStack(Material.COBBLESTONE));
            }
        }
    }

    @Test
    void anvilCombinesTwoLikeBooksIntoTheNextLevel() {
        Player player = ServerFixture.join();
        PlayerInventory inventory = player.getInventory();
        ItemStack[] books = twoBooksAtAnvil(player, "lifesteal");
        ItemStack first = books[0];
        ItemStack second = books[1];
        assertEquals(AnvilMenuUI.inventory_name, player.getOpenInventory().getTitle());
        assertTrue(ServerFixture.click(player, 22, ClickType.LEFT, InventoryAction.PLACE_ALL).isCancelled(),
                "nothing is put into the result slot");

        // After the first input, slot 22 stays empty: a result appears only when both inputs are
        // set.
        ServerFixture.click(player, BELOW_ANVIL, ClickType.LEFT, InventoryAction.PICKUP_ALL);
        assertSame(first, top(player).getItem(39));
        assertNull(inventory.getItem(0));
        assertNull(top(player).getItem(22));
        ServerFixture.click(player, BELOW_ANVIL + 1, ClickType.LEFT, InventoryAction.PICKUP_ALL);
        assertSame(second, top(player).getItem(41));
        assertNull(inventory.getItem(1));
        ItemStack result = top(player).getItem(22);
        assertEquals(Material.ENCHANTED_BOOK, result.getType());
        assertEquals(Strings.format("&aLifesteal II"), result.getItemMeta().getDisplayName());
        assertTrue(result.getEnchantments().containsKey(Main.lifestealEnchant));

        // Taking the result puts it in the first free slot, 0, and uses up both inputs, so closing
        // afterwards has nothing to give back.
        ServerFixture.click(player, 22, ClickType.LEFT, InventoryAction.PICKUP_ALL);
        assertSame(result, inventory.getItem(0));
        assertEquals(1, books(inventory));
        assertNull(top(player).getItem(22));
        assertNull(top(player).getItem(39));
        assertNull(top(player).getItem(41));
        player.closeInventory();
        assertEquals(1, books(inventory), "the used inputs are not given back");
    }

    @Test
    void anvilMaxLevelGivesNoResultAndInputsComeBack() {
        Player player = ServerFixture.join();
        PlayerInventory inventory = player.getInventory();
        ItemStack[] books = twoBooksAtAnvil(player, "telepathy");
        ItemStack first = books[0];
        ItemStack second = books[1];
        ServerFixture.click(player, BELOW_ANVIL, ClickType.LEFT, InventoryAction.PICKUP_ALL);
        ServerFixture.click(player, BELOW_ANVIL + 1, ClickType.LEFT, InventoryAction.PICKUP_ALL);
        assertEquals(0, books(inventory));
        assertNull(top(player).getItem(22), "Telepathy I is already at its max level");

        // Clicking input 39 returns that book to the player's slot 0, and the other input moves
        // from 41 into 39.
        ServerFixture.click(player, 39, ClickType.LEFT, InventoryAction.PICKUP_ALL);
        assertSame(first, inventory.getItem(0), "taken back");
        assertSame(second, top(player).getItem(39));
        assertNull(top(player).getItem(41));

        // On close, the remaining input goes to the first free slot, 1, because slot 0 already
        // holds the first book.
        player.closeInventory();
        assertEquals(2, books(inventory), "closing gives the input back");
        assertSame(second, inventory.getItem(1));
    }
}
