/*
 * Builds the six-row tool-enchantment information menu and handles clicks in it. The constructor
 * registers the listeners and creates a shared untitled template. GUI lays glass panes, a back
 * arrow and the help icon into that template, adds the tool-enchantment icons from
 * EnchantmentIcons on the first pass, and copies the template into a new inventory titled
 * inventory_name. onClick blocks moving items into or out of the menu, and onClickEffect sends the
 * player back to InfoMenuUI's menu when the back arrow is clicked.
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

public class ToolInfoMenuUI implements Listener {
    /**
     * Template that persists across calls, so icons added to it in GUI stay there for later calls;
     * null until an instance is constructed.
     */
    public static Inventory inventory;
    public static String inventory_name;

    public static int rows = 6;
    /**
     * Six rows give 6 * 9 = 54 slots.
     */
    public static int size = rows*9;

    public ToolInfoMenuUI() {
        Bukkit.getPluginManager().registerEvents(this, Main.PLUGIN);
        initialize();
    }

    private static void initialize() {
        // The trailing reset codes are the only difference from the title strings used by
        // InfoMenuUI and WeaponInfoMenuUI. Each class's listeners pick their views by title, so
        // these strings must stay distinct.
        inventory_name = Strings.format("&r&dEnhanced Enchantments&r&r");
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


        // This display name must equal the one onClickEffect compares against, or the arrow stops
        // working as a back button.
        GUIUtils.createItemNoLore(inventory,"arrow",1,46, Strings.format("&rBack"));

        // The help icon is set at index 0 before the icons are added, so addItem below never puts
        // an enchantment icon there.
        inventory.setItem(0,EnchantmentIcons.help());

        // Guards against duplicates. addItem fills the lowest empty slots, so the icons go into
        // the free slots in order, and once slot 10 is occupied, later calls skip the loop.
        // addItem returns any icons that did not fit; that result is ignored here, so extra icons
        // are not shown.
        if(inventory.getItem(10) == null) {
            for (ItemStack i : EnchantmentIcons.onTools()) {
                inventory.addItem(i);
            }
        }

        // Copies the template slot by slot into the titled inventory the player actually sees.
        mainMenu.setContents(inventory.getContents());
        return mainMenu;
    }

    @EventHandler
    public void onClick(InventoryClickEvent event) {
        // Unlike InfoMenuUI, every click in the top inventory is cancelled, on an empty slot or
        // not.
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
            // The back arrow reacts only to clicks outside the player's inventory. It is
            // recognized by both material and display name, so an arrow with another name does
            // nothing.
            if (!(event.getClickedInventory() instanceof PlayerInventory)) {
                if (event.getWhoClicked() instanceof Player) {
                    if (event.getCurrentItem() != null) {
                        Player player = (Player) event.getWhoClicked();
                        if (event.getCurrentItem().getType() == Material.ARROW){
                            if(event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(Strings.format("&rBack"))) {
                                player.closeInventory();
                                // InfoMenuUI.GUI rebuilds the main menu from its own template, so
                                // this relies on an InfoMenuUI instance having been constructed.
                                player.openInventory(InfoMenuUI.GUI(player));
                            }
                        }
                    }
                }
            }
        }
    }

}
