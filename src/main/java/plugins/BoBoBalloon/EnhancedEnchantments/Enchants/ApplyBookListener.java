/*
 * Applies an enchanted book held on a player's cursor to the item it is swapped onto in the
 * player's own inventory. applyBook either adds the book's enchantment to an item that lacks it,
 * or replaces it when the level parsed from the book's display name beats the level parsed from
 * the item's lore. Each of those paths writes a formatted lore line, enchants the item, empties
 * the cursor and cancels the click. organizeLore reorders the lore by color code whenever a line
 * joins existing lore.
 */
package plugins.BoBoBalloon.EnhancedEnchantments.Enchants;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.ItemMeta;

import plugins.BoBoBalloon.EnhancedEnchantments.Utils.Strings;

public class ApplyBookListener implements Listener {
    @EventHandler
    public void applyBook(InventoryClickEvent event) {
        // Only a swap-with-cursor click counts, made in the player's inventory on a non-null item,
        // with a book on the cursor whose meta has lore and holds exactly one enchantment; any
        // other click passes through unchanged.
        if (event.getClickedInventory() instanceof PlayerInventory &&
                event.getAction() == InventoryAction.SWAP_WITH_CURSOR &&
                event.getWhoClicked().getItemOnCursor().getType() == Material.ENCHANTED_BOOK &&
                event.getWhoClicked().getItemOnCursor().hasItemMeta() &&
                event.getWhoClicked().getItemOnCursor().getItemMeta().getEnchants().size() == 1 &&
                event.getWhoClicked().getItemOnCursor().getItemMeta().hasLore() &&
                event.getCurrentItem() != null) {

            // Each successful path returns at once; if the item can't take the enchantment or the
            // book's level isn't higher, the loop ends and the swap goes ahead uncancelled.
            for (Enchantment enchant : event.getWhoClicked().getItemOnCursor().getEnchantments().keySet()) {
                ItemMeta meta = event.getCurrentItem().getItemMeta();
                if (enchant.canEnchantItem(event.getCurrentItem())) {
                    if (!event.getCurrentItem().getItemMeta().hasEnchant(enchant)) {
                        if (event.getCurrentItem().getItemMeta().hasLore()) {
                            List<String> lore = meta.getLore();
                            lore.add(Strings.format(event.getWhoClicked().getItemOnCursor().getItemMeta().getDisplayName()));
                            meta.setLore(organizeLore(lore));
                            event.getCurrentItem().setItemMeta(meta);
                        } else {
                            List<String> lore = new ArrayList<>();
                            lore.add(Strings.format(event.getWhoClicked().getItemOnCursor().getItemMeta().getDisplayName()));
                            meta.setLore(lore);
                            event.getCurrentItem().setItemMeta(meta);
                        }
                        // The enchantment is added after setItemMeta, since the meta copied above
                        // lacks it and writing that copy afterwards would replace the item's
                        // enchantments.
                        event.getCurrentItem().addUnsafeEnchantment(enchant, EnchantUtils.getLevel(enchant, event.getWhoClicked().getItemOnCursor().getItemMeta().getDisplayName()));
                        // Emptying the cursor consumes the book, and cancelling stops the swap
                        // from moving it into the slot.
                        event.getWhoClicked().setItemOnCursor(new ItemStack(Material.AIR));
                        event.setCancelled(true);
                        return;
                    } else {
                        // Both levels are 0 when no text names the enchantment; e.g., a level-3
                        // book on a level-2 item replaces it, while equal levels leave the click
                        // alone.
                        if (EnchantUtils.getLevel(enchant, event.getWhoClicked().getItemOnCursor().getItemMeta().getDisplayName()) > EnchantUtils.getLevel(enchant, event.getCurrentItem().getItemMeta().getLore())) {
                            event.getCurrentItem().removeEnchantment(enchant);
                            List<String> lore = new ArrayList<>();
                            for (String line : event.getCurrentItem().getItemMeta().getLore()) {
                                // Every line naming the enchantment is dropped so the old level
                                // line doesn't survive next to the new one.
                                if (!line.contains(enchant.getName())) {
                                    lore.add(line);
                                }
                            }
                            lore.add(Strings.format(event.getWhoClicked().getItemOnCursor().getItemMeta().getDisplayName()));
                            meta.setLore(organizeLore(lore));
                            event.getCurrentItem().setItemMeta(meta);
                            event.getCurrentItem().addUnsafeEnchantment(enchant, EnchantUtils.getLevel(enchant, event.getWhoClicked().getItemOnCursor().getItemMeta().getDisplayName()));
                            event.getWhoClicked().setItemOnCursor(new ItemStack(Material.AIR));
                            event.setCancelled(true);
                            return;
                        }
                    }
                }
            }
        }
    }

    // Orders lore: RESET lines first, then GREEN lines, then YELLOW and all other lines
    private static List<String> organizeLore(List<String> lore)
    {
        // Each line is kept once; a line with GREEN goes with the GREEN lines whatever else it holds.
        List<String> neoLore = new ArrayList<>();
        for (String line: lore)
            if (line.contains(String.valueOf(ChatColor.GREEN)))
                neoLore.add(line);

        // RESET lines are inserted at index 0 one by one, so they come out reversed: input [R1,
        // G1, R2, Y1] gives [G1] after the first loop and [R2, R1, G1, Y1] after this one.
        for (String line: lore)
        {
            if (line.contains(String.valueOf(ChatColor.GREEN)))
                continue;
            else if (line.contains(String.valueOf(ChatColor.RESET)))
                neoLore.add(0, line);
            else
                neoLore.add(line);
        }

        return neoLore;
    }
}
