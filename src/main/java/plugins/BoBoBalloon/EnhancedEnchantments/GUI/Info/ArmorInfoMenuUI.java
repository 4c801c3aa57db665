/*
 * Builds the armor page of the enchantment info menu and handles clicks on it. Borders, a help
 * sign and the armor enchantment icons are written into one shared static template inventory, and
 * each GUI call copies that layout into a new inventory carrying the menu title. Both click
 * handlers find the menu only by that title, so the constructor has to run first: it registers the
 * handlers and creates the template. One handler locks the menu, and the other sends the player
 * back to InfoMenuUI when the Back arrow is clicked.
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

public class ArmorInfoMenuUI implements Listener {

    /**
     * Shared template that every call of GUI fills and reads for all players; it keeps its items
     * between calls and stays null until the constructor runs.
     */
    public static Inventory inventory;
    /**
     * Title given to every opened copy of the menu; the two click handlers compare view titles
     * against it, ignoring case.
     */
    public static String inventory_name;
    public static int rows = 6;
    /**
     * The slot count: 6 * 9 = 54 slots, so valid slot indexes run from 0 to 53.
     */
    public static int size = rows * 9;

    /**
     * Constructing a second instance registers both handlers again and replaces the template with
     * an empty one.
     */
    public ArmorInfoMenuUI(){
        Bukkit.getPluginManager().registerEvents(this, Main.PLUGIN);
        initialize();
    }

    private static void initialize() {
        inventory_name = Strings.format("&r&dEnhanced Enchantments&r&r&r");
        // The template gets no title, so clicks in it would not match inventory_name; players only
        // ever see the titled copy made in GUI.
        inventory = Bukkit.createInventory(null, size);
    }

    public static Inventory GUI(Player player) {

        // A new titled inventory is made on every call, while the items below go into the shared
        // template and are copied over at the end.
        Inventory main_menu = Bukkit.createInventory(null, size, inventory_name);

        // The border panes are rewritten on every call; writing the same item to the same slot
        // again leaves the layout unchanged.
        GUIUtils.createItemNoLore(inventory, "magenta_stained_glass_pane", 1,
                2, Strings.format("&r"));
        GUIUtils.createItemNoLore(inventory, "purple_stained_glass_pane", 1,
                3, Strings.format("&r"));
        GUIUtils.createItemNoLore(inventory, "magenta_stained_glass_pane", 1,
                4, Strings.format("&r"));
        GUIUtils.createItemNoLore(inventory, "purple_stained_glass_pane", 1,
                5, Strings.format("&r"));
        GUIUtils.createItemNoLore(inventory, "magenta_stained_glass_pane", 1,
                6, Strings.format("&r"));
        GUIUtils.createItemNoLore(inventory, "purple_stained_glass_pane", 1,
                7, Strings.format("&r"));
        GUIUtils.createItemNoLore(inventory, "magenta_stained_glass_pane", 1,
                8, Strings.format("&r"));
        GUIUtils.createItemNoLore(inventory, "purple_stained_glass_pane", 1,
                9, Strings.format("&r"));
        GUIUtils.createItemNoLore(inventory, "magenta_stained_glass_pane", 1,
                10, Strings.format("&r"));

        GUIUtils.createItemNoLore(inventory, "magenta_stained_glass_pane", 1,
                18, Strings.format("&r"));
        GUIUtils.createItemNoLore(inventory, "purple_stained_glass_pane", 1,
                19, Strings.format("&r"));
        GUIUtils.createItemNoLore(inventory, "purple_stained_glass_pane", 1,
                27, Strings.format("&r"));
        GUIUtils.createItemNoLore(inventory, "purple_stained_glass_pane", 1,
                28, Strings.format("&r"));
        GUIUtils.createItemNoLore(inventory, "purple_stained_glass_pane", 1,
                36, Strings.format("&r"));
        GUIUtils.createItemNoLore(inventory, "magenta_stained_glass_pane", 1,
                37, Strings.format("&r"));

        GUIUtils.createItemNoLore(inventory, "magenta_stained_glass_pane", 1,
                45, Strings.format("&r"));

        GUIUtils.createItemNoLore(inventory, "magenta_stained_glass_pane", 1,
                47, Strings.format("&r"));
        GUIUtils.createItemNoLore(inventory, "purple_stained_glass_pane", 1,
                48, Strings.format("&r"));
        GUIUtils.createItemNoLore(inventory, "magenta_stained_glass_pane", 1,
                49, Strings.format("&r"));
        GUIUtils.createItemNoLore(inventory, "purple_stained_glass_pane", 1,
                50, Strings.format("&r"));
        GUIUtils.createItemNoLore(inventory, "magenta_stained_glass_pane", 1,
                51, Strings.format("&r"));
        GUIUtils.createItemNoLore(inventory, "purple_stained_glass_pane", 1,
                52, Strings.format("&r"));
        GUIUtils.createItemNoLore(inventory, "magenta_stained_glass_pane", 1,
                53, Strings.format("&r"));
        GUIUtils.createItemNoLore(inventory, "purple_stained_glass_pane", 1,
                54, Strings.format("&r"));

        // The name is built with the same Strings.format("&rBack") call that onClickEffect
        // compares against, so the two must stay in step.
        GUIUtils.createItemNoLore(inventory, "arrow", 1,
                46, Strings.format("&rBack"));

        // The help sign at slot 0 explains the lore layout shared by every icon.
        inventory.setItem(0,EnchantmentIcons.help());

        // addItem puts each icon in the first empty slot of the shared template, which keeps its
        // contents between calls, so icons are added only while slot 10 holds nothing.
        if (inventory.getItem(10) == null) {
            for (ItemStack item : EnchantmentIcons.onArmor()) {
                inventory.addItem(item);
            }
        }

        // Only main_menu carries the title the handlers look for, so the player is shown this
        // copy, not the template.
        main_menu.setContents(inventory.getContents());

        return main_menu;
    }

    @EventHandler
    public void onClick(InventoryClickEvent e){
        if (e.getView().getTitle().equalsIgnoreCase(inventory_name)) {
            // Every menu slot is locked, and so is a shift-click that would move an item from the
            // player's own inventory into the menu. Other clicks in the player's own inventory go
            // through.
            if (e.getClickedInventory() == e.getView().getTopInventory() || e.getAction() == InventoryAction.MOVE_TO_OTHER_INVENTORY) {
                e.setCancelled(true);
                return;
            }
        }
    }

    @EventHandler
    public void onClickEffect(InventoryClickEvent e){
        // Bukkit still calls this handler after onClick has cancelled the same event, as it has no
        // ignoreCancelled, so clicking Back in the top menu is both blocked and acted on.
        if (e.getView().getTitle().equalsIgnoreCase(inventory_name)){
            // Clicks in the player's own inventory are ignored even if they hit an arrow named
            // Back.
            if (!(e.getClickedInventory() instanceof PlayerInventory)){
                if (e.getWhoClicked() instanceof Player){
                    if(e.getCurrentItem() != null){
                        Player player = (Player) e.getWhoClicked();
                        // Both the material and the display name must match; an arrow with a
                        // different name does nothing.
                        if(e.getCurrentItem().getType() == Material.ARROW){
                            if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(Strings.format("&rBack"))) {
                                // The current view is closed before InfoMenuUI's menu is opened in
                                // its place.
                                player.closeInventory();
                                player.openInventory(InfoMenuUI.GUI(player));
                            }
                        }
                    }
                }
            }
        }
    }
}
