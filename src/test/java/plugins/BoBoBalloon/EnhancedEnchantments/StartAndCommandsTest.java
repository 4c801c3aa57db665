/*
 * Starts the plug-in through the shared test server and checks what it registers and the commands
 * as a player or the console types them. Commands run through Server.dispatchCommand, which itself
 * sends the permission refusal and the usage line. Results are read from the player's inventory,
 * open view and message list. The info menu is driven with clicks to check its three list menus,
 * their locked slots and their back button.
 */
package plugins.BoBoBalloon.EnhancedEnchantments;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.Test;

import plugins.BoBoBalloon.EnhancedEnchantments.Enchants.Lifesteal.LifestealBook;
import plugins.BoBoBalloon.EnhancedEnchantments.GUI.Info.ArmorInfoMenuUI;
import plugins.BoBoBalloon.EnhancedEnchantments.GUI.Info.InfoMenuUI;
import plugins.BoBoBalloon.EnhancedEnchantments.GUI.Info.ToolInfoMenuUI;
import plugins.BoBoBalloon.EnhancedEnchantments.GUI.Info.WeaponInfoMenuUI;
import plugins.BoBoBalloon.EnhancedEnchantments.Utils.Strings;

/** The start from plugin.yml and the three commands as a player types them. */
class StartAndCommandsTest {

    /**
     * This is the expected reply to the console from both customenchant and enchantinfo.
     */
    private static final String PLAYERS_ONLY = Strings.format("&cThis command is for players only");

    private static String title(Player player) {
        return player.getOpenInventory().getTitle();
    }

    /**
     * Returns the newest message. Earlier replies stay in the list, so tests compare only what the
     * last command sent.
     */
    private static String last(List<String> messages) {
        return messages.get(messages.size() - 1);
    }

    @Test
    void startRegistersTheThirteenEnchantmentsAndStartsTheTasks() {
        // Each entry pairs a key under the plug-in's namespace with the static field in Main that
        // should hold the registered enchantment.
        Object[][] registered = {{"telepathy", Main.telepathyEnchant}, {"all_seeing_eye", Main.allSeeingEnchant},
                {"antigravity", Main.antigravityEnchant}, {"determined", Main.determinedEnchant},
                {"decapitation", Main.decapitationEnchant}, {"molten_touch", Main.moltenTouchEnchant},
                {"lifesteal", Main.lifestealEnchant}, {"devour", Main.devourEnchant},
                {"unwavering", Main.unwaveringEnchant}, {"untouchable", Main.untouchableEnchant},
                {"inquiring", Main.inquiringEnchant}, {"soulbound", Main.soulboundEnchant},
                {"light_feet", Main.lightFeetEnchant}};
        // Reading SERVER initialises ServerFixture, which starts the server and enables the
        // plug-in before Main's fields and the registry are read.
        assertNotNull(ServerFixture.SERVER);
        for (Object[] entry : registered) {
            assertNotNull(entry[1], (String) entry[0]);
            // assertSame requires the registry to hand back the very object stored in Main, not
            // just an equal one.
            assertSame(entry[1], Enchantment.getByKey(new NamespacedKey(Main.PLUGIN, (String) entry[0])),
                    (String) entry[0]);
        }

        Player player = ServerFixture.join();
        // The helmet is enchanted the way a player would do it, by swapping the all_seeing_eye
        // book from the cursor onto it, and is then worn.
        player.getInventory().setHelmet(
                ServerFixture.enchant(player, new ItemStack(Material.DIAMOND_HELMET), "all_seeing_eye", 1));
        // Eighty ticks run the due repeating tasks. Night vision appearing shows that a task
        // started at enable has acted on the enchanted helmet.
        ServerFixture.ticks(80);
        assertNotNull(player.getPotionEffect(PotionEffectType.NIGHT_VISION), "the repeating task ran");
    }

    @Test
    void customEnchantGivesTheBook() {
        Player player = ServerFixture.join();
        // Op status is needed because the test server refuses a command that declares a permission
        // to anyone who is not an op, as the notOp case below checks.
        player.setOp(true);
        ServerFixture.SERVER.dispatchCommand(player, "customenchant lifesteal 2");

        // A freshly joined player's inventory is empty, so the book lands in slot 0.
        ItemStack book = player.getInventory().getItem(0);
        assertEquals(Material.ENCHANTED_BOOK, book.getType());
        ItemMeta meta = book.getItemMeta();
        assertEquals(Strings.format("&aLifesteal II"), meta.getDisplayName());
        assertEquals(LifestealBook.lifestealLore(), meta.getLore());
        assertEquals(1, book.getEnchantments().size());
        assertEquals(Integer.valueOf(2), book.getEnchantments().get(Main.lifestealEnchant));
        assertEquals(Strings.format("&rYou were given &aLifesteal II"), last(player.getMessages()));
    }

    @Test
    void customEnchantMistakesAreToldAndGiveNothing() {
        Player player = ServerFixture.join();
        player.setOp(true);
        // The bare usage text in the last two cases is what the server sends when the command
        // reports failure.
        String[][] cases = {
                {"customenchant sharpness 1", Strings.format("&cUnknown enchantment: sharpness")},
                {"customenchant lifesteal 0", Strings.format("&cThe level must be a whole number above 0")},
                {"customenchant lifesteal two", Strings.format("&cThe level must be a whole number above 0")},
                {"customenchant lifesteal", "/customenchant <enchantment> <level>"},
                {"customenchant", "/customenchant <enchantment> <level>"}};
        for (String[] mistake : cases) {
            ServerFixture.SERVER.dispatchCommand(player, mistake[0]);
            assertEquals(mistake[1], last(player.getMessages()), mistake[0]);
        }
        // None of the five lines may give a book.
        assertNull(player.getInventory().getItem(0));

        Player notOp = ServerFixture.join();
        ServerFixture.SERVER.dispatchCommand(notOp, "customenchant lifesteal 2");
        // A single message, the server's refusal, shows that the command itself never ran.
        assertEquals(1, notOp.getMessages().size(), "told there is no permission");
        assertNull(notOp.getInventory().getItem(0));

        ConsoleCommandSender console = ServerFixture.SERVER.getConsoleSender();
        ServerFixture.SERVER.dispatchCommand(console, "customenchant lifesteal 2");
        assertEquals(PLAYERS_ONLY, last(console.getMessages()));
        // The list is cleared so the enchantinfo check cannot pass on the reply left by
        // customenchant.
        console.getMessages().clear();
        ServerFixture.SERVER.dispatchCommand(console, "enchantinfo");
        assertEquals(PLAYERS_ONLY, last(console.getMessages()));
    }

    @Test
    void enchantInfoOpensTheMenuAndItsCategoryLists() {
        Player player = ServerFixture.join();
        ServerFixture.SERVER.dispatchCommand(player, "enchantinfo");
        assertEquals(InfoMenuUI.inventory_name, title(player));

        // Icons 11, 13 and 15 open the tool, weapon and armour lists, in that order.
        int[] icons = {11, 13, 15};
        String[] lists = {ToolInfoMenuUI.inventory_name, WeaponInfoMenuUI.inventory_name,
                ArmorInfoMenuUI.inventory_name};
        for (int i = 0; i < icons.length; i++) {
            ServerFixture.click(player, icons[i], ClickType.LEFT, InventoryAction.PICKUP_ALL);
            assertEquals(lists[i], title(player), "icon in slot " + icons[i]);
            // nothing goes into the list's empty slots, from the cursor or by a shift-click
            int size = player.getOpenInventory().getTopInventory().getSize();
            int empty = player.getOpenInventory().getTopInventory().firstEmpty();
            assertTrue(ServerFixture.click(player, empty, ClickType.LEFT, InventoryAction.PLACE_ALL).isCancelled());
            assertTrue(ServerFixture.click(player, size, ClickType.LEFT, InventoryAction.MOVE_TO_OTHER_INVENTORY).isCancelled());
            // A plain pickup in the player's own inventory still goes through, so the list blocks
            // only moves into itself.
            assertFalse(ServerFixture.click(player, size, ClickType.LEFT, InventoryAction.PICKUP_ALL).isCancelled());
            // Slot 45 leads back to the main info menu.
            ServerFixture.click(player, 45, ClickType.LEFT, InventoryAction.PICKUP_ALL);
            assertEquals(InfoMenuUI.inventory_name, title(player), "Back from " + lists[i]);
        }
    }

    @Test
    void enhancedEnchantmentsListsEachCommandWithItsUsage() {
        Player player = ServerFixture.join();
        ServerFixture.SERVER.dispatchCommand(player, "enhancedenchantments");
        List<String> messages = player.getMessages();
        String[] usages = {"/customenchant <enchantment> <level>", "/enchantinfo", "/enhancedenchantments"};
        for (String usage : usages) {
            // The trailing space means that text must follow the usage on the same line, and
            // exactly one such line is expected for each command.
            long lines = messages.stream().filter(m -> m.contains(usage + " ")).count();
            assertEquals(1, lines, usage);
        }
    }
}
