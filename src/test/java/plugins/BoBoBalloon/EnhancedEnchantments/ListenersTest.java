/*
 * Tests the plugin's inventory listeners through clicks, inventory opens, joins and creative
 * events fired on the test server. Books are applied by putting one on the cursor and firing a
 * swap click. The checks cover the enchantment map, the lore lines the plugin writes, what is left
 * on the cursor and whether the event was cancelled. Other tests open a chest, join a player or
 * place an item in creative mode to confirm that vanilla enchantments and lore-less enchanted
 * books are removed, while items in the plugin's own menus keep them.
 */
package plugins.BoBoBalloon.EnhancedEnchantments;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCreativeEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.jupiter.api.Test;

import plugins.BoBoBalloon.EnhancedEnchantments.GUI.Anvil.AnvilMenuUI;
import plugins.BoBoBalloon.EnhancedEnchantments.GUI.EnchantingTable.EnchantmentMenuUI;
import plugins.BoBoBalloon.EnhancedEnchantments.GUI.Info.ArmorInfoMenuUI;
import plugins.BoBoBalloon.EnhancedEnchantments.GUI.Info.InfoMenuUI;
import plugins.BoBoBalloon.EnhancedEnchantments.GUI.Info.ToolInfoMenuUI;
import plugins.BoBoBalloon.EnhancedEnchantments.GUI.Info.WeaponInfoMenuUI;
import plugins.BoBoBalloon.EnhancedEnchantments.Utils.Strings;

/** The grindstone, applying a book, and the purge of vanilla enchantments. */
class ListenersTest {

    /** Puts the book on the cursor and swaps it onto the item in the player's slot 0. */
    private static InventoryClickEvent apply(Player player, ItemStack item, String key, int level) {
        // The cursor is set before the target item is placed.
        player.setItemOnCursor(ServerFixture.book(player, key, level));
        player.getInventory().setItem(0, item);
        // The slot passed is the first raw index after the top inventory.
        return ServerFixture.click(player, player.getOpenInventory().getTopInventory().getSize(), ClickType.LEFT,
                InventoryAction.SWAP_WITH_CURSOR);
    }

    /** A sword with Sharpness V and Lifesteal I, as a player would hold it. */
    private static ItemStack mixedSword(Player player) {
        ItemStack sword = ServerFixture.enchant(player, new ItemStack(Material.DIAMOND_SWORD), "lifesteal", 1);
        // addUnsafeEnchantment skips item and level checks; this vanilla Sharpness is what the
        // purge is expected to strip.
        sword.addUnsafeEnchantment(Enchantment.DAMAGE_ALL, 5);
        return sword;
    }

    private static ItemStack vanillaBook() {
        ItemStack book = new ItemStack(Material.ENCHANTED_BOOK);
        // Having no lore is what marks it as a book the listeners remove.
        book.addUnsafeEnchantment(Enchantment.DAMAGE_ALL, 1);
        return book;
    }

    private static Map<Enchantment, Integer> lifestealOne() {
        // The map a mixed sword should have once its vanilla enchantment is purged.
        return Collections.singletonMap(Main.lifestealEnchant, 1);
    }

    @Test
    void grindstoneCannotBeOpened() {
        Player player = ServerFixture.join();
        // The open is refused, so the view stays the player's own crafting inventory.
        player.openInventory(Bukkit.createInventory(null, InventoryType.GRINDSTONE));
        assertEquals(InventoryType.CRAFTING, player.getOpenInventory().getTopInventory().getType());
    }

    @Test
    void bookSwappedOntoAnItemEnchantsItAndIsUsedUp() {
        Player player = ServerFixture.join();
        ItemStack sword = new ItemStack(Material.DIAMOND_SWORD);
        InventoryClickEvent event = apply(player, sword, "lifesteal", 2);

        // Cancelling stops the normal swap. The book is used up from the cursor, and the sword
        // gets Lifesteal II as its only enchantment plus a single green lore line.
        assertTrue(event.isCancelled());
        assertEquals(Material.AIR, player.getItemOnCursor().getType());
        assertEquals(Collections.singletonMap(Main.lifestealEnchant, 2), sword.getEnchantments());
        assertEquals(Arrays.asList(Strings.format("&aLifesteal II")), sword.getItemMeta().getLore());

        ItemStack named = new ItemStack(Material.DIAMOND_SWORD);
        ItemMeta meta = named.getItemMeta();
        meta.setLore(Arrays.asList("Forged by Ada", Strings.format("&r&aGreen")));
        named.setItemMeta(meta);
        // Here the line starting with a reset code moves to the front, the new enchantment line
        // follows it, and the plain line goes last.
        apply(player, named, "lifesteal", 2);
        assertEquals(Arrays.asList(Strings.format("&r&aGreen"), Strings.format("&aLifesteal II"), "Forged by Ada"),
                named.getItemMeta().getLore());
    }

    @Test
    void applyingBooksFollowsLevelAndItemRules() {
        Player player = ServerFixture.join();
        ItemStack sword = ServerFixture.enchant(player, new ItemStack(Material.DIAMOND_SWORD), "lifesteal", 1);

        apply(player, sword, "lifesteal", 3);
        assertEquals(Integer.valueOf(3), sword.getEnchantments().get(Main.lifestealEnchant), "higher replaces");
        assertEquals(Arrays.asList(Strings.format("&aLifesteal III")), sword.getItemMeta().getLore());

        // A lower level is refused without cancelling, so the click goes through normally and the
        // Lifesteal II book stays on the cursor.
        InventoryClickEvent lower = apply(player, sword, "lifesteal", 2);
        assertFalse(lower.isCancelled());
        assertEquals(Integer.valueOf(3), sword.getEnchantments().get(Main.lifestealEnchant), "lower is not applied");
        assertEquals(Arrays.asList(Strings.format("&aLifesteal III")), sword.getItemMeta().getLore());
        assertEquals(Strings.format("&aLifesteal II"), player.getItemOnCursor().getItemMeta().getDisplayName());

        ItemStack pickaxe = new ItemStack(Material.DIAMOND_PICKAXE);
        // On the wrong item type nothing is written to the pickaxe, not even meta, and the book
        // stays on the cursor.
        InventoryClickEvent wrongItem = apply(player, pickaxe, "lifesteal", 1);
        assertFalse(wrongItem.isCancelled());
        assertFalse(pickaxe.hasItemMeta(), "a pickaxe can't take Lifesteal");
        assertEquals(Material.ENCHANTED_BOOK, player.getItemOnCursor().getType());
    }

    @Test
    void openingStorageStripsVanillaEnchantmentsAndLoreLessBooks() {
        Player player = ServerFixture.join();
        Inventory storage = Bukkit.createInventory(null, InventoryType.CHEST);
        ItemStack sword = mixedSword(player);
        ItemStack ownBook = ServerFixture.book(player, "telepathy", 1);
        ItemStack loreLess = new ItemStack(Material.ENCHANTED_BOOK);
        // It carries a plugin enchantment but no lore, which is enough for it to be deleted.
        loreLess.addUnsafeEnchantment(Main.lifestealEnchant, 1);
        storage.setItem(0, sword);
        storage.setItem(1, loreLess);
        storage.setItem(2, ownBook);

        // Opening the chest purges its contents: the sword keeps only Lifesteal, the lore-less
        // book is gone, and the plugin's own book is the same object, unchanged.
        player.openInventory(storage);
        assertEquals(lifestealOne(), sword.getEnchantments());
        assertNull(storage.getItem(1), "lore-less book removed");
        assertSame(ownBook, storage.getItem(2));
        assertEquals(Collections.singletonMap(Main.telepathyEnchant, 1), ownBook.getEnchantments());
    }

    @Test
    void joiningStripsVanillaEnchantmentsFromTheInventory() {
        // Built directly instead of by ServerFixture.join so the item is in the inventory before
        // the join is processed.
        Player player = new Player("Joining", new Location(new World()));
        ItemStack sword = new ItemStack(Material.DIAMOND_SWORD);
        sword.addUnsafeEnchantment(Enchantment.DAMAGE_ALL, 5);
        sword.addUnsafeEnchantment(Main.lifestealEnchant, 1);
        player.getInventory().setItem(4, sword);

        ServerFixture.SERVER.join(player);
        assertEquals(lifestealOne(), sword.getEnchantments());
    }

    @Test
    void creativePlacementOfALoreLessBookIsCancelled() {
        Player player = ServerFixture.join();
        // Two slots past the top inventory, so the slot lies in the player's own inventory.
        int slot = player.getOpenInventory().getTopInventory().getSize() + 2;
        InventoryCreativeEvent event = new InventoryCreativeEvent(player.getOpenInventory(), slot, vanillaBook());
        ServerFixture.SERVER.getPluginManager().callEvent(event);
        // A vanilla book placed in creative is cancelled and the cursor becomes air, while the
        // plugin's own book passes as the same object.
        assertTrue(event.isCancelled());
        assertEquals(Material.AIR, event.getCursor().getType());

        ItemStack ownBook = ServerFixture.book(player, "telepathy", 1);
        InventoryCreativeEvent allowed = new InventoryCreativeEvent(player.getOpenInventory(), slot, ownBook);
        ServerFixture.SERVER.getPluginManager().callEvent(allowed);
        assertFalse(allowed.isCancelled());
        assertSame(ownBook, allowed.getCursor());
    }

    @Test
    void thePlugInsOwnMenusAreLeftAlone() {
        Player player = ServerFixture.join();
        // The same six titles GUIUtils.getGUINames returns; opening an inventory with any of them
        // must leave vanilla enchantments and vanilla books alone.
        String[] titles = {InfoMenuUI.inventory_name, ToolInfoMenuUI.inventory_name, WeaponInfoMenuUI.inventory_name,
                ArmorInfoMenuUI.inventory_name, EnchantmentMenuUI.inventory_name, AnvilMenuUI.inventory_name};
        for (String title : titles) {
            // Only the title marks this as one of the plugin's menus, since no holder is given.
            Inventory menu = Bukkit.createInventory(null, 54, title);
            ItemStack sword = mixedSword(player);
            ItemStack book = vanillaBook();
            menu.setItem(0, sword);
            menu.setItem(1, book);

            player.openInventory(menu);
            assertEquals(Integer.valueOf(5), sword.getEnchantments().get(Enchantment.DAMAGE_ALL), title);
            assertSame(book, menu.getItem(1), title);
            // Closing each round makes the next open start from the player's own view.
            player.closeInventory();
        }
    }
}
