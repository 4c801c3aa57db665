/*
 * Replaces the enchanting table with a 54-slot menu where a player pays levels for a random
 * enchantment book. GUI fills a shared template with glass panes, three tier books and the weapon
 * icon, then copies it into a new titled inventory. Three click handlers recognize the menu by
 * that title and skip clicks in the player's own inventory. onClick blocks taking items,
 * changeChoice rotates the slot-22 icon, and tierClaim routes tier-book clicks to claim methods
 * that read slot 22. The constructor must run first, because it registers the handlers and sets
 * the template and title.
 */
package plugins.BoBoBalloon.EnhancedEnchantments.GUI.EnchantingTable;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.ItemMeta;

import plugins.BoBoBalloon.EnhancedEnchantments.Enchants.AllSeeingEye.AllSeeingEyeBook;
import plugins.BoBoBalloon.EnhancedEnchantments.Enchants.Antigravity.AntigravityBook;
import plugins.BoBoBalloon.EnhancedEnchantments.Enchants.Decapitation.DecapitationBook;
import plugins.BoBoBalloon.EnhancedEnchantments.Enchants.Determined.DeterminedBook;
import plugins.BoBoBalloon.EnhancedEnchantments.Enchants.Devour.DevourBook;
import plugins.BoBoBalloon.EnhancedEnchantments.Enchants.Inquiring.InquiringBook;
import plugins.BoBoBalloon.EnhancedEnchantments.Enchants.Lifesteal.LifestealBook;
import plugins.BoBoBalloon.EnhancedEnchantments.Enchants.LightFeet.LightFeetBook;
import plugins.BoBoBalloon.EnhancedEnchantments.Enchants.MoltenTouch.MoltenTouchBook;
import plugins.BoBoBalloon.EnhancedEnchantments.Enchants.Soulbound.SoulboundBook;
import plugins.BoBoBalloon.EnhancedEnchantments.Enchants.Telepathy.TelepathyBook;
import plugins.BoBoBalloon.EnhancedEnchantments.Enchants.Untouchable.UntouchableBook;
import plugins.BoBoBalloon.EnhancedEnchantments.Enchants.Unwavering.UnwaveringBook;
import plugins.BoBoBalloon.EnhancedEnchantments.GUI.GUIUtils;
import plugins.BoBoBalloon.EnhancedEnchantments.Main;
import plugins.BoBoBalloon.EnhancedEnchantments.Utils.Strings;

public class EnchantmentMenuUI implements Listener {

    /**
     * Template shared by every call to GUI and never returned itself. GUI writes the same panes,
     * books and icon into it each time and then copies its contents into the returned menu, so
     * every player starts from the same layout.
     */
    public static Inventory inventory;
    /**
     * Title of every menu GUI returns, and the only test the three click handlers use to tell the
     * menu apart. The comparison ignores case, so any other view with this title is handled the
     * same way.
     */
    public static String inventory_name;
    /**
     * Read once when size is computed during class loading, so assigning rows later leaves size
     * unchanged.
     */
    public static int rows = 6;
    /**
     * The slot count: 6 rows × 9 = 54 slots.
     */
    public static int size = rows * 9;

    /**
     * Registers this instance's three click handlers with the plugin and creates the template and
     * title. GUI and the handlers depend on both, so an instance has to exist before any menu is
     * opened.
     */
    public EnchantmentMenuUI() {
        Bukkit.getPluginManager().registerEvents(this, Main.PLUGIN);
        initialize();
    }

    /**
     * The template gets a null holder and no title, so it never matches inventory_name. Only the
     * inventories GUI creates carry the title.
     */
    private static void initialize() {
        inventory_name = Strings.format("&r&5Enchanting Table");
        inventory = Bukkit.createInventory(null, EnchantmentMenuUI.size);
    }

    /**
     * Icon for slot 38. The 10 levels in its lore are display text only; the real check and charge
     * are in tierOneClaim, so change both together.
     */
    private static ItemStack tierOne() {
        ItemStack item = new ItemStack(Material.ENCHANTED_BOOK, 1);

        ItemMeta meta = item.getItemMeta();

        List<String> lore = new ArrayList<>();

        lore.add(Strings.format("&rCost &r&c10 levels"));

        meta.setLore(lore);
        meta.setDisplayName(Strings.format("&rTier I Enchantments"));

        item.setItemMeta(meta);

        return item;
    }

    /**
     * Icon for slot 40. Its 25-level lore text mirrors the charge in tierTwoClaim and must be kept
     * in step with it.
     */
    private static ItemStack tierTwo() {
        ItemStack item = new ItemStack(Material.ENCHANTED_BOOK, 1);

        ItemMeta meta = item.getItemMeta();

        List<String> lore = new ArrayList<>();

        lore.add(Strings.format("&rCost &r&c25 levels"));

        meta.setLore(lore);
        meta.setDisplayName(Strings.format("&r&aTier II Enchantments"));

        item.setItemMeta(meta);

        return item;
    }

    /**
     * Icon for slot 42. Its 50-level lore text mirrors the charge in tierThreeClaim and must be
     * kept in step with it.
     */
    private static ItemStack tierThree() {
        ItemStack item = new ItemStack(Material.ENCHANTED_BOOK, 1);

        ItemMeta meta = item.getItemMeta();

        List<String> lore = new ArrayList<>();

        lore.add(Strings.format("&rCost &r&c50 levels"));

        meta.setLore(lore);
        meta.setDisplayName(Strings.format("&r&eTier III Enchantments"));

        item.setItemMeta(meta);

        return item;
    }

    /**
     * Slot-22 icon for the weapon category. changeChoice and the claim methods test only its
     * Material, so the display name can change freely but the diamond sword cannot.
     * HIDE_ATTRIBUTES keeps the sword's attack stats out of the tooltip.
     */
    private static ItemStack weapons() {
        ItemStack item = new ItemStack(Material.DIAMOND_SWORD, 1);

        ItemMeta meta = item.getItemMeta();

        meta.setDisplayName(Strings.format("&r&dWeapon Enchantments"));
        meta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);

        item.setItemMeta(meta);

        return item;
    }

    /**
     * Armor category icon. changeChoice and the claim methods recognize it by DIAMOND_CHESTPLATE
     * alone.
     */
    private static ItemStack armor() {
        ItemStack item = new ItemStack(Material.DIAMOND_CHESTPLATE, 1);

        ItemMeta meta = item.getItemMeta();

        meta.setDisplayName(Strings.format("&r&dArmor Enchantments"));
        meta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);

        item.setItemMeta(meta);

        return item;
    }

    /**
     * Tool category icon, recognized by DIAMOND_PICKAXE alone.
     */
    private static ItemStack tools() {
        ItemStack item = new ItemStack(Material.DIAMOND_PICKAXE, 1);

        ItemMeta meta = item.getItemMeta();

        meta.setDisplayName(Strings.format("&r&dTool Enchantments"));
        meta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);

        item.setItemMeta(meta);

        return item;
    }

    /**
     * Requires level 10 and takes 10 levels. The category comes from whatever slot 22 holds in this
     * player's view.
     */
    private static void tierOneClaim(final InventoryClickEvent event, final Player player) {
        // A player at exactly level 10 qualifies and drops to level 0.
        if (player.getLevel() >= 10) {
            // Levels are taken before the category branch, so every outcome below runs with the
            // charge already paid.
            player.giveExpLevels(-10);

            // getView().getItem(22) reads raw slot 22 of the top inventory. That is the icon
            // changeChoice rotates in this player's own view, not the one in the shared template.
            if (event.getView().getItem(22).getType() == Material.DIAMOND_SWORD) {
                // nextInt(2) returns 0 or 1, so random is 1 or 2 with even odds. For example, 0 +
                // 1 = 1 gives Telepathy.
                int random = new Random().nextInt(2) + 1;

                if (random == 1) {
                    player.getInventory().addItem(TelepathyBook.telepathyItem(1));
                } else if (random == 2) {
                    player.getInventory().addItem(DecapitationBook.decapitationItem(1));
                } else {
                    player.sendMessage(Strings.format("&r&cAn error occured..."));
                }
            } else if (event.getView().getItem(22).getType() == Material.DIAMOND_CHESTPLATE) {
                int random = new Random().nextInt(2) + 1;

                if (random == 1) {
                    player.getInventory().addItem(AllSeeingEyeBook.allSeeingItem(1));
                } else if (random == 2) {
                    player.getInventory().addItem(AntigravityBook.antigravityItem(1));
                } else {
                    player.sendMessage(Strings.format("&r&cAn error occured..."));
                }
            } else if (event.getView().getItem(22).getType() == Material.DIAMOND_PICKAXE) {
                // The tool pool shares Telepathy with the weapon pool. Here a 2 gives Determined
                // instead of Decapitation.
                int random = new Random().nextInt(2) + 1;

                if (random == 1) {
                    player.getInventory().addItem(TelepathyBook.telepathyItem(1));
                } else if (random == 2) {
                    player.getInventory().addItem(DeterminedBook.determinedItem(1));
                } else {
                    player.sendMessage(Strings.format("&r&cAn error occured..."));
                }
            } else {
                player.sendMessage(Strings.format("&r&cAn error occured..."));
                player.closeInventory();
            }
        } else {
            player.sendMessage(Strings.format("&r&cYou don't have enough experience for this!"));
        }
    }

    /**
     * Requires level 25 and takes 25 levels.
     */
    private static void tierTwoClaim(final InventoryClickEvent event, final Player player) {
        // Same shape as tierOneClaim, with a 25-level gate and charge.
        if (player.getLevel() >= 25) {
            player.giveExpLevels(-25);

            if (event.getView().getItem(22).getType() == Material.DIAMOND_SWORD) {
                // nextInt(3) + 1 yields 1, 2 or 3, one third each, across three weapon books.
                int random = new Random().nextInt(3) + 1;

                if (random == 1) {
                    player.getInventory().addItem(MoltenTouchBook.moltenTouchItem(1));
                } else if (random == 2) {
                    player.getInventory().addItem(LifestealBook.lifestealItem(1));
                } else if (random == 3) {
                    player.getInventory().addItem(DevourBook.devourItem(1));
                } else {
                    player.sendMessage(Strings.format("&r&cAn error occured..."));
                }
            } else if (event.getView().getItem(22).getType() == Material.DIAMOND_CHESTPLATE) {
                int random = new Random().nextInt(2) + 1;

                if (random == 1) {
                    // Gives back the 25 levels taken above, so the net cost of this outcome is
                    // zero.
                    player.giveExpLevels(25);
                    player.sendMessage(Strings.format("&r&cThis is a alpha build, this enchantment is null"));
                } else if (random == 2) {
                    // Same refund as the first outcome. Every armor claim at this tier therefore
                    // ends with the player's level as it started and no book given.
                    player.giveExpLevels(25);
                    player.sendMessage(Strings.format("&r&cThis is a alpha build, this enchantment is null"));
                } else {
                    player.sendMessage(Strings.format("&r&cAn error occured..."));
                }
            } else if (event.getView().getItem(22).getType() == Material.DIAMOND_PICKAXE) {
                // Both outcomes give Molten Touch, so a tool claim at this tier always yields that
                // book.
                int random = new Random().nextInt(2) + 1;

                if (random == 1) {
                    player.getInventory().addItem(MoltenTouchBook.moltenTouchItem(1));
                } else if (random == 2) {
                    player.getInventory().addItem(MoltenTouchBook.moltenTouchItem(1));
                } else {
                    player.sendMessage(Strings.format("&r&cAn error occured..."));
                }
            } else {
                player.sendMessage(Strings.format("&r&cAn error occured..."));
                player.closeInventory();
            }
        } else {
            player.sendMessage(Strings.format("&r&cYou don't have enough experience for this!"));
        }
    }

    /**
     * Requires level 50 and takes 50 levels.
     */
    private static void tierThreeClaim(final InventoryClickEvent event, final Player player) {
        // A player at level 49 gets only the message at the end; nothing is charged.
        if (player.getLevel() >= 50) {
            player.giveExpLevels(-50);

            if (event.getView().getItem(22).getType() == Material.DIAMOND_SWORD) {
                int random = new Random().nextInt(3) + 1;

                if (random == 1) {
                    player.getInventory().addItem(UnwaveringBook.unwaveringItem(1));
                } else if (random == 2) {
                    player.getInventory().addItem(InquiringBook.inquiringItem(1));
                } else if (random == 3) {
                    player.getInventory().addItem(SoulboundBook.soulboundItem(1));
                } else {
                    player.sendMessage(Strings.format("&r&cAn error occured..."));
                }
            } else if (event.getView().getItem(22).getType() == Material.DIAMOND_CHESTPLATE) {
                // The armor pool has four books, so nextInt(4) + 1 gives 1 to 4, with a
                // one-in-four chance each.
                int random = new Random().nextInt(4) + 1;

                if (random == 1) {
                    player.getInventory().addItem(UnwaveringBook.unwaveringItem(1));
                } else if (random == 2) {
                    player.getInventory().addItem(UntouchableBook.untouchableItem(1));
                } else if (random == 3) {
                    player.getInventory().addItem(SoulboundBook.soulboundItem(1));
                } else if (random == 4) {
                    player.getInventory().addItem(LightFeetBook.lightFeetItem(1));
                } else {
                    player.sendMessage(Strings.format("&r&cAn error occured..."));
                }
            } else if (event.getView().getItem(22).getType() == Material.DIAMOND_PICKAXE) {
                // The tool pool repeats the weapon pool: Unwavering, Inquiring or Soulbound, one
                // third each.
                int random = new Random().nextInt(3) + 1;

                if (random == 1) {
                    player.getInventory().addItem(UnwaveringBook.unwaveringItem(1));
                } else if (random == 2) {
                    player.getInventory().addItem(InquiringBook.inquiringItem(1));
                } else if (random == 3) {
                    player.getInventory().addItem(SoulboundBook.soulboundItem(1));
                } else {
                    player.sendMessage(Strings.format("&r&cAn error occured..."));
                }
            } else {
                player.sendMessage(Strings.format("&r&cAn error occured..."));
                player.closeInventory();
            }
        } else {
            player.sendMessage(Strings.format("&r&cYou don't have enough experience for this!"));
        }
    }

    /**
     * Returns a fresh titled inventory on each call. Changes that changeChoice makes to one
     * player's slot 22 therefore stay in that player's menu.
     */
    public static Inventory GUI(final Player player) {
        Inventory mainMenu = Bukkit.createInventory(null, size, EnchantmentMenuUI.inventory_name);

        // Pane positions here run from 1 to 54, while setItem below uses 0-based indexes from 0 to
        // 53. The same number in the two styles need not name the same slot, so compare with care
        // when moving items.
        GUIUtils.createItemNoLore(inventory, "magenta_stained_glass_pane", 1, 1, Strings.format("&r"));
        GUIUtils.createItemNoLore(inventory, "purple_stained_glass_pane", 1, 2, Strings.format("&r"));
        GUIUtils.createItemNoLore(inventory, "magenta_stained_glass_pane", 1, 3, Strings.format("&r"));
        GUIUtils.createItemNoLore(inventory, "purple_stained_glass_pane", 1, 4, Strings.format("&r"));
        GUIUtils.createItemNoLore(inventory, "magenta_stained_glass_pane", 1, 5, Strings.format("&r"));
        GUIUtils.createItemNoLore(inventory, "purple_stained_glass_pane", 1, 6, Strings.format("&r"));
        GUIUtils.createItemNoLore(inventory, "magenta_stained_glass_pane", 1, 7, Strings.format("&r"));
        GUIUtils.createItemNoLore(inventory, "purple_stained_glass_pane", 1, 8, Strings.format("&r"));
        GUIUtils.createItemNoLore(inventory, "magenta_stained_glass_pane", 1, 9, Strings.format("&r"));
        GUIUtils.createItemNoLore(inventory, "purple_stained_glass_pane", 1, 10, Strings.format("&r"));
        GUIUtils.createItemNoLore(inventory, "purple_stained_glass_pane", 1, 18, Strings.format("&r"));
        GUIUtils.createItemNoLore(inventory, "magenta_stained_glass_pane", 1, 19, Strings.format("&r"));
        GUIUtils.createItemNoLore(inventory, "magenta_stained_glass_pane", 1, 27, Strings.format("&r"));
        GUIUtils.createItemNoLore(inventory, "purple_stained_glass_pane", 1, 28, Strings.format("&r"));
        GUIUtils.createItemNoLore(inventory, "purple_stained_glass_pane", 1, 36, Strings.format("&r"));
        GUIUtils.createItemNoLore(inventory, "magenta_stained_glass_pane", 1, 37, Strings.format("&r"));
        GUIUtils.createItemNoLore(inventory, "magenta_stained_glass_pane", 1, 45, Strings.format("&r"));
        GUIUtils.createItemNoLore(inventory, "purple_stained_glass_pane", 1, 46, Strings.format("&r"));
        GUIUtils.createItemNoLore(inventory, "magenta_stained_glass_pane", 1, 47, Strings.format("&r"));
        GUIUtils.createItemNoLore(inventory, "purple_stained_glass_pane", 1, 48, Strings.format("&r"));
        GUIUtils.createItemNoLore(inventory, "magenta_stained_glass_pane", 1, 49, Strings.format("&r"));
        GUIUtils.createItemNoLore(inventory, "purple_stained_glass_pane", 1, 50, Strings.format("&r"));
        GUIUtils.createItemNoLore(inventory, "magenta_stained_glass_pane", 1, 51, Strings.format("&r"));
        GUIUtils.createItemNoLore(inventory, "purple_stained_glass_pane", 1, 52, Strings.format("&r"));
        GUIUtils.createItemNoLore(inventory, "magenta_stained_glass_pane", 1, 53, Strings.format("&r"));
        GUIUtils.createItemNoLore(inventory, "purple_stained_glass_pane", 1, 54, Strings.format("&r"));

        GUIUtils.createItemNoLore(inventory, "orange_stained_glass_pane", 1, 21, Strings.format("&r"));
        GUIUtils.createItemNoLore(inventory, "orange_stained_glass_pane", 1, 22, Strings.format("&r"));
        GUIUtils.createItemNoLore(inventory, "orange_stained_glass_pane", 1, 24, Strings.format("&r"));
        GUIUtils.createItemNoLore(inventory, "orange_stained_glass_pane", 1, 25, Strings.format("&r"));
        GUIUtils.createItemNoLore(inventory, "orange_stained_glass_pane", 1, 30, Strings.format("&r"));
        GUIUtils.createItemNoLore(inventory, "orange_stained_glass_pane", 1, 32, Strings.format("&r"));
        GUIUtils.createItemNoLore(inventory, "orange_stained_glass_pane", 1, 34, Strings.format("&r"));

        GUIUtils.createItemNoLore(inventory, "light_gray_stained_glass_pane", 1, 11, Strings.format("&r"));
        GUIUtils.createItemNoLore(inventory, "light_gray_stained_glass_pane", 1, 12, Strings.format("&r"));
        GUIUtils.createItemNoLore(inventory, "light_gray_stained_glass_pane", 1, 13, Strings.format("&r"));
        GUIUtils.createItemNoLore(inventory, "light_gray_stained_glass_pane", 1, 14, Strings.format("&r"));
        GUIUtils.createItemNoLore(inventory, "light_gray_stained_glass_pane", 1, 15, Strings.format("&r"));
        GUIUtils.createItemNoLore(inventory, "light_gray_stained_glass_pane", 1, 16, Strings.format("&r"));
        GUIUtils.createItemNoLore(inventory, "light_gray_stained_glass_pane", 1, 17, Strings.format("&r"));

        GUIUtils.createItemNoLore(inventory, "light_gray_stained_glass_pane", 1, 20, Strings.format("&r"));
        GUIUtils.createItemNoLore(inventory, "light_gray_stained_glass_pane", 1, 26, Strings.format("&r"));

        GUIUtils.createItemNoLore(inventory, "light_gray_stained_glass_pane", 1, 29, Strings.format("&r"));
        GUIUtils.createItemNoLore(inventory, "light_gray_stained_glass_pane", 1, 31, Strings.format("&r"));
        GUIUtils.createItemNoLore(inventory, "light_gray_stained_glass_pane", 1, 33, Strings.format("&r"));
        GUIUtils.createItemNoLore(inventory, "light_gray_stained_glass_pane", 1, 35, Strings.format("&r"));

        GUIUtils.createItemNoLore(inventory, "light_gray_stained_glass_pane", 1, 38, Strings.format("&r"));
        GUIUtils.createItemNoLore(inventory, "light_gray_stained_glass_pane", 1, 40, Strings.format("&r"));
        GUIUtils.createItemNoLore(inventory, "light_gray_stained_glass_pane", 1, 42, Strings.format("&r"));

        GUIUtils.createItemNoLore(inventory, "light_gray_stained_glass_pane", 1, 44, Strings.format("&r"));

        // tierClaim reacts only to slots 38, 40 and 42. A tier book moved elsewhere needs its slot
        // changed there too.
        inventory.setItem(38, tierOne());
        inventory.setItem(40, tierTwo());
        inventory.setItem(42, tierThree());

        // Slot 22 is reset to the weapon icon on every call, so each newly opened menu starts on
        // the weapon category whatever the player picked before.
        inventory.setItem(22, weapons());

        // Moves the template layout into the titled inventory. The template serves only as the
        // source and is not returned.
        mainMenu.setContents(inventory.getContents());

        return mainMenu;
    }

    /**
     * Cancels any click on a filled slot of the menu's top inventory, so its panes, icons and
     * books cannot be picked up. changeChoice and tierClaim get the same event and check their own
     * conditions, so they act whether or not this handler has cancelled it.
     */
    @EventHandler
    public void onClick(final InventoryClickEvent event) {
        if (!event.getView().getTitle().equalsIgnoreCase(EnchantmentMenuUI.inventory_name)) {
            return;
        }

        if (event.getClickedInventory() instanceof PlayerInventory) {
            return;
        }

        // A click on an empty slot leaves the event uncancelled.
        if (event.getCurrentItem() == null) {
            return;
        }

        event.setCancelled(true);
    }

    /**
     * Rotates the category icon in slot 22 of this player's view. A left click moves forward from
     * sword to chestplate to pickaxe and back to sword. A right click moves backward, so a right
     * click on the sword shows the pickaxe. Any other click type acts like a left click.
     */
    @EventHandler
    public void changeChoice(final InventoryClickEvent event) {
        if (!event.getView().getTitle().equalsIgnoreCase(EnchantmentMenuUI.inventory_name)) {
            return;
        }

        if (event.getClickedInventory() instanceof PlayerInventory) {
            return;
        }

        // getSlot is the index within the clicked inventory. The PlayerInventory check above makes
        // 22 mean the menu's own slot 22.
        if (event.getSlot() != 22) {
            return;
        }

        if (!(event.getWhoClicked() instanceof Player)) {
            return;
        }

        Player player = (Player) event.getWhoClicked();

        if (event.getCurrentItem().getType() == Material.DIAMOND_SWORD) {
            if (event.isLeftClick()) {
                // Writing through the view changes only this player's menu. updateInventory then
                // resends the contents to the client so the new icon shows.
                event.getView().setItem(event.getSlot(), armor());
                player.updateInventory();
            } else if (event.isRightClick()) {
                event.getView().setItem(event.getSlot(), tools());
                player.updateInventory();
            } else {
                event.getView().setItem(event.getSlot(), armor());
                player.updateInventory();
            }
        } else if (event.getCurrentItem().getType() == Material.DIAMOND_CHESTPLATE) {
            if (event.isLeftClick()) {
                event.getView().setItem(event.getSlot(), tools());
                player.updateInventory();
            } else if (event.isRightClick()) {
                event.getView().setItem(event.getSlot(), weapons());
                player.updateInventory();
            } else {
                event.getView().setItem(event.getSlot(), tools());
                player.updateInventory();
            }
        } else if (event.getCurrentItem().getType() == Material.DIAMOND_PICKAXE) {
            if (event.isLeftClick()) {
                event.getView().setItem(event.getSlot(), weapons());
                player.updateInventory();
            } else if (event.isRightClick()) {
                event.getView().setItem(event.getSlot(), armor());
                player.updateInventory();
            } else {
                event.getView().setItem(event.getSlot(), weapons());
                player.updateInventory();
            }
        } else {
            // Slot 22 holding anything else is treated as an error and closes the menu.
            player.closeInventory();
            player.sendMessage(Strings.format("&r&cAn error occured..."));
        }
    }

    /**
     * Sends clicks on the three tier books to their claim method. The icon in slot 22 is read
     * later, inside the claim.
     */
    @EventHandler
    public void tierClaim(final InventoryClickEvent event) {
        if (!event.getView().getTitle().equalsIgnoreCase(EnchantmentMenuUI.inventory_name)) {
            return;
        }

        if (event.getClickedInventory() instanceof PlayerInventory) {
            return;
        }

        if (!(event.getWhoClicked() instanceof Player)) {
            return;
        }

        Player player = (Player) event.getWhoClicked();

        // Every slot other than the three tier books ends here, including the panes and the
        // category icon, which changeChoice handles.
        if ((event.getSlot() != 38) && (event.getSlot() != 40) && (event.getSlot() != 42)) {
            return;
        }

        // No levels are taken for a book that has no free slot to go to.
        if (player.getInventory().firstEmpty() == -1) {
            player.sendMessage(Strings.format("&r&cFull inventory!"));
            return;
        }

        if (event.getSlot() == 38) {
            tierOneClaim(event, player);
        } else if (event.getSlot() == 40) {
            tierTwoClaim(event, player);
        } else if (event.getSlot() == 42) {
            tierThreeClaim(event, player);
        } else {
            player.closeInventory();
            player.sendMessage(Strings.format("&r&cAn error occured..."));
        }
    }

}
