/*
 * Builds the six-row weapon-enchantment information menu and handles clicks in it. The constructor
 * registers the listeners and creates a shared untitled template. GUI places glass panes, a back
 * arrow and the help icon into that template, adds the weapon-enchantment icons from
 * EnchantmentIcons on the first pass, and copies the template into a new inventory titled
 * inventory_name. onClick blocks moving items into or out of the menu, and onClickEffect returns
 * the player to InfoMenuUI's menu when the back arrow is clicked.
 */
package plugins.BoBoBalloon.EnhancedEnchantments.GUI.Info;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

import plugins.BoBoBalloon.EnhancedEnchantments.GUI.GUIUtils;
import plugins.BoBoBalloon.EnhancedEnchantments.Main;
import plugins.BoBoBalloon.EnhancedEnchantments.Utils.Strings;

public class WeaponInfoMenuUI implements Listener {
    /**
     * Template kept between calls, so icons added to it by GUI remain for every later call; null
     * until an instance is constructed.
     */
    public static Inventory inventory;
    public static String inventory_name;

    public static int rows = 6;
    /**
     * Six rows give 6 * 9 = 54 slots.
     */
    public static int size = rows*9;

    public WeaponInfoMenuUI() {
        Bukkit.getPluginManager().registerEvents(this, Main.PLUGIN);
        initialize();
    }

    private static void initialize() {
        // The single trailing reset code is what sets this title string apart from those of
        // InfoMenuUI and ToolInfoMenuUI. The listeners of all three classes select views by title,
        // so the strings must stay distinct.
        inventory_name = Strings.format("&r&dEnhanced Enchantments&r");
        inventory = Bukkit.createInventory(null, size);
    }

    public static Inventory GUI(Player player) {
        Inventory mainMenu = Bukkit.createInventory(null, size, inventory_name);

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

        GUIUtils.createItemNoLore(inventory,"purple_stained_glass_pane",1,27, Strings.format("&r"));
        GUIUtils.createItemNoLore(inventory,"purple_stained_glass_pane",1,28, Strings.format("&r"));

        GUIUtils.createItemNoLore(inventory,"purple_stained_glass_pane",1,36, Strings.format("&r"));
        GUIUtils.createItemNoLore(inventory,"magenta_stained_glass_pane",1,37, Strings.format("&r"));

        GUIUtils.createItemNoLore(inventory,"magenta_stained_glass_pane",1,45, Strings.format("&r"));
        GUIUtils.createItemNoLore(inventory,"magenta_stained_glass_pane",1,47, Strings.format("&r"));
        GUIUtils.createItemNoLore(inventory,"purple_stained_glass_pane",1,48, Strings.format("&r"));
        GUIUtils.createItemNoLore(inventory,"magenta_stained_glass_pane",1,49, Strings.format("&r"));
        GUIUtils.createItemNoLore(inventory,"purple_stained_glass_pane",1,50, Strings.format("&r"));
        GUIUtils.createItemNoLore(inventory,"magenta_stained_glass_pane",1,51, Strings.format("&r"));
        GUIUtils.createItemNoLore(inventory,"purple_stained_glass_pane",1,52, Strings.format("&r"));
        GUIUtils.createItemNoLore(inventory,"magenta_stained_glass_pane",1,53, Strings.format("&r"));
        GUIUtils.createItemNoLore(inventory,"purple_stained_glass_pane",1,54, Strings.format("&r"));


        // The name given here has to equal the one compared in onClickEffect, or clicking the
        // arrow no longer leads back.
        GUIUtils.createItemNoLore(inventory,"arrow",1,46, Strings.format("&rBack"));

        // Setting the help icon at index 0 first keeps that slot occupied, so addItem below cannot
        // place a weapon icon there.
        inventory.setItem(0,EnchantmentIcons.help());

        // Prevents adding the icons twice. addItem fills the lowest empty slots first, and once
        // slot 10 holds an item, later calls skip the loop. Icons that do not fit come back in
        // addItem's result, which is not used, so they do not appear.
        if(inventory.getItem(10) == null) {
            for (ItemStack i : EnchantmentIcons.onWeapons()) {
                inventory.addItem(i);
            }
        }

        // Copies the template into the titled inventory in slot order; that titled copy is what
        // the player opens.
        mainMenu.setContents(inventory.getContents());
        return mainMenu;
    }

    @EventHandler
    public void onClick(InventoryClickEvent event) {
        // Unlike InfoMenuUI, this cancels any click in the top inventory, including clicks on
        // empty slots.
        if(event.getView().getTitle().equalsIgnoreCase(inventory_name)) {
            // Nothing goes into or out of the menu, not even by a shift-click in the player's own
            // inventory.
            if (event.getClickedInventory() == event.getView().getTopInventory() || event.getAction() == InventoryAction.MOVE_TO_OTHER_INVENTORY) {
                event.setCancelled(true);
            }
        }
    }

    @EventHandler
    public void onClickEffect(InventoryClickEvent event) {
        if(event.getView().getTitle().equalsIgnoreCase(inventory_name)) {
            // The back arrow only responds to clicks outside the player's inventory. Both its
            // material and display name must match, so a differently named arrow is ignored.
            if (!(event.getClickedInventory() instanceof PlayerInventory)) {
                if (event.getWhoClicked() instanceof Player) {
                    if (event.getCurrentItem() != null) {
                        Player player = (Player) event.getWhoClicked();
                        if (event.getCurrentItem().getType() == Material.ARROW){
                            if(event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(Strings.format("&rBack"))) {
                                player.closeInventory();
                                // InfoMenuUI.GUI rebuilds the main menu from its own template,
                                // which must already have been created by constructing InfoMenuUI.
                                player.openInventory(InfoMenuUI.GUI(player));
                            }
                        }
                    }
                }
            }
        }
    }

}
