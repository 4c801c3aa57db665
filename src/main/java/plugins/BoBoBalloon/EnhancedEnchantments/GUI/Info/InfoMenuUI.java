/*
 * Builds the plugin's three-row information menu and turns clicks in it into navigation to the
 * tool, weapon or armor sub-menus. The constructor registers both click listeners and creates a
 * shared untitled template inventory. On each call, GUI refills that template with glass panes and
 * three icons, then copies its contents into a fresh titled inventory and returns it for opening.
 * The listeners recognize the menu only by comparing the view title with inventory_name, so the
 * menus in this package rely on having distinct titles. Clicks on occupied slots of the menu are
 * cancelled, and the clicked item's material picks which sub-menu's GUI is opened.
 */
package plugins.BoBoBalloon.EnhancedEnchantments.GUI.Info;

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

import plugins.BoBoBalloon.EnhancedEnchantments.GUI.GUIUtils;
import plugins.BoBoBalloon.EnhancedEnchantments.Main;
import plugins.BoBoBalloon.EnhancedEnchantments.Utils.Strings;

public class InfoMenuUI implements Listener {
    /**
     * Untitled template holding the layout. It is static and shared by every call to GUI, which
     * writes into the same slots each time, and it stays null until an instance is constructed.
     */
    public static Inventory inventory;
    /**
     * Title given to each returned menu. Both listeners compare the view title against it with
     * equalsIgnoreCase, so changing it changes which views they act on.
     */
    public static String inventory_name;

    public static int rows = 3;
    /**
     * The slot count: 3 * 9 = 27. Bukkit inventory sizes must be a multiple of 9.
     */
    public static int size = rows*9;

    /**
     * Must run before GUI is first called: GUI writes into inventory and reads inventory_name, and
     * while inventory is still null the call throws.
     */
    public InfoMenuUI() {
        Bukkit.getPluginManager().registerEvents(this, Main.PLUGIN);
        initialize();
    }

    private static void initialize() {
        inventory_name = Strings.format("&r&dEnhanced Enchantments");
        // The template is created without a title; only the inventory built in GUI carries
        // inventory_name, which is what the listeners match.
        inventory = Bukkit.createInventory(null, size);
    }

    /**
     * The icon's material, not its display name, is what onClickEffect checks, so changing
     * DIAMOND_SWORD here needs the matching check there changed too. HIDE_ATTRIBUTES keeps the
     * attack stats out of the tooltip.
     */
    private static ItemStack weapons() {
        ItemStack item = new ItemStack(Material.DIAMOND_SWORD, 1);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(Strings.format("&r&5Weapon Enchantments"));
        meta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
        item.setItemMeta(meta);
        return item;
    }

    private static ItemStack tools() {
        ItemStack item = new ItemStack(Material.DIAMOND_PICKAXE, 1);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(Strings.format("&r&5Tool Enchantments"));
        meta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
        item.setItemMeta(meta);
        return item;
    }

    private static ItemStack armor() {
        ItemStack item = new ItemStack(Material.DIAMOND_CHESTPLATE, 1);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(Strings.format("&r&5Armor Enchantments"));
        meta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
        item.setItemMeta(meta);
        return item;
    }

    public static Inventory GUI(Player player) {
        Inventory mainMenu = Bukkit.createInventory(null, size, inventory_name);

        // Border panes are named with just the reset code. They are rewritten on every call with
        // the same material, amount, position and name, so repeated calls leave the template as it
        // was.
        GUIUtils.createItemNoLore(inventory,"purple_stained_glass_pane",1,1, Strings.format("&r"));
        GUIUtils.createItemNoLore(inventory,"magenta_stained_glass_pane",1,2, Strings.format("&r"));
        GUIUtils.createItemNoLore(inventory,"purple_stained_glass_pane",1,3, Strings.format("&r"));
        GUIUtils.createItemNoLore(inventory,"magenta_stained_glass_pane",1,4, Strings.format("&r"));
        GUIUtils.createItemNoLore(inventory,"purple_stained_glass_pane",1,5, Strings.format("&r"));
        GUIUtils.createItemNoLore(inventory,"magenta_stained_glass_pane",1,6, Strings.format("&r"));
        GUIUtils.createItemNoLore(inventory,"purple_stained_glass_pane",1,7, Strings.format("&r"));
        GUIUtils.createItemNoLore(inventory,"magenta_stained_glass_pane",1,8, Strings.format("&r"));
        GUIUtils.createItemNoLore(inventory,"purple_stained_glass_pane",1,9, Strings.format("&r"));
        GUIUtils.createItemNoLore(inventory,"magenta_stained_glass_pane",1,10, Strings.format("&r"));
        GUIUtils.createItemNoLore(inventory,"magenta_stained_glass_pane",1,18, Strings.format("&r"));
        GUIUtils.createItemNoLore(inventory,"purple_stained_glass_pane",1,19, Strings.format("&r"));
        GUIUtils.createItemNoLore(inventory,"magenta_stained_glass_pane",1,20, Strings.format("&r"));
        GUIUtils.createItemNoLore(inventory,"purple_stained_glass_pane",1,21, Strings.format("&r"));
        GUIUtils.createItemNoLore(inventory,"magenta_stained_glass_pane",1,22, Strings.format("&r"));
        GUIUtils.createItemNoLore(inventory,"purple_stained_glass_pane",1,23, Strings.format("&r"));
        GUIUtils.createItemNoLore(inventory,"magenta_stained_glass_pane",1,24, Strings.format("&r"));
        GUIUtils.createItemNoLore(inventory,"purple_stained_glass_pane",1,25, Strings.format("&r"));
        GUIUtils.createItemNoLore(inventory,"magenta_stained_glass_pane",1,26, Strings.format("&r"));
        GUIUtils.createItemNoLore(inventory,"purple_stained_glass_pane",1,27, Strings.format("&r"));

        GUIUtils.createItemNoLore(inventory,"light_gray_stained_glass_pane",1,11, Strings.format("&r"));
        GUIUtils.createItemNoLore(inventory,"light_gray_stained_glass_pane",1,13, Strings.format("&r"));
        GUIUtils.createItemNoLore(inventory,"light_gray_stained_glass_pane",1,15, Strings.format("&r"));
        GUIUtils.createItemNoLore(inventory,"light_gray_stained_glass_pane",1,17, Strings.format("&r"));

        // These setItem calls run after all the pane calls, so at indexes 11, 13 and 15 the icons
        // replace anything placed there earlier; moving them above the panes could let a pane win.
        inventory.setItem(11,tools());
        inventory.setItem(13, weapons());
        inventory.setItem(15, armor());

        // Copies the template's slots into the titled inventory in the same order, so the indexes
        // used above are the slots the player clicks.
        mainMenu.setContents(inventory.getContents());
        return mainMenu;
    }

    @EventHandler
    public void onClick(InventoryClickEvent event) {
        // Matching is by title alone: any view whose title equals inventory_name, ignoring case,
        // is treated as this menu.
        if(event.getView().getTitle().equalsIgnoreCase(inventory_name)) {
            // Clicks in the player's own inventory, including shift-clicks, go through. Clicks on
            // empty menu slots also go through, because only an occupied slot triggers the cancel.
            if (!(event.getClickedInventory() instanceof PlayerInventory)) {
                if (event.getCurrentItem() != null) {
                    event.setCancelled(true);
                }
            }
        }
    }

    @EventHandler
    public void onClickEffect(InventoryClickEvent event) {
        // Bukkit delivers the event here even if onClick cancelled it, so the cancel and the
        // navigation both happen for the same click.
        if(event.getView().getTitle().equalsIgnoreCase(inventory_name)) {
            if (!(event.getClickedInventory() instanceof PlayerInventory)) {
                if (event.getWhoClicked() instanceof Player) {
                    if (event.getCurrentItem() != null) {
                        Player player = (Player) event.getWhoClicked();
                        // The checks compare material only, so any pickaxe, sword or chestplate in
                        // the menu's top inventory opens the matching sub-menu. The return after
                        // each open stops the remaining checks.
                        if(event.getCurrentItem().getType() == Material.DIAMOND_PICKAXE) {
                            player.closeInventory();
                            player.openInventory(ToolInfoMenuUI.GUI(player));
                            return;
                        }
                        if(event.getCurrentItem().getType() == Material.DIAMOND_SWORD) {
                            player.closeInventory();
                            player.openInventory(WeaponInfoMenuUI.GUI(player));
                            return;
                        }
                        if(event.getCurrentItem().getType() == Material.DIAMOND_CHESTPLATE) {
                            player.closeInventory();
                            player.openInventory(ArmorInfoMenuUI.GUI(player));
                            return;
                        }
                    }
                }
            }
        }
    }

}
