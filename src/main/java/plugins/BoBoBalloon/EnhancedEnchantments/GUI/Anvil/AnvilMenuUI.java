/*
 * Runs a custom anvil menu in which two identical enchanted books combine into one book of the
 * next level. GUI fills a shared template with glass panes and copies it into a new titled
 * inventory, and every click and close handler recognises the menu only by that title. Books
 * clicked in the player's own inventory go to slot 39, then 41, and once both are filled result
 * places the merged book in slot 22. Clicking a book in the menu returns it to the player, and
 * closing returns whatever inputs remain. The constructor must run first, since it registers the
 * handlers and sets the title.
 */
package plugins.BoBoBalloon.EnhancedEnchantments.GUI.Anvil;

import java.util.Iterator;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.ItemMeta;

import plugins.BoBoBalloon.EnhancedEnchantments.Enchants.EnchantUtils;
import plugins.BoBoBalloon.EnhancedEnchantments.GUI.GUIUtils;
import plugins.BoBoBalloon.EnhancedEnchantments.Main;
import plugins.BoBoBalloon.EnhancedEnchantments.Utils.RomanNumeralConverter;
import plugins.BoBoBalloon.EnhancedEnchantments.Utils.Strings;

public class AnvilMenuUI implements Listener {
	
	/**
	 * Template shared by every player and every GUI call; only its contents are copied into each
	 * menu.
	 */
	public static Inventory inventory;
	/**
	 * Title compared case-insensitively by every handler, so any view with this title is treated
	 * as the menu. It stays null until the constructor sets it, and equalsIgnoreCase(null) is
	 * false, so until then no handler acts.
	 */
	public static String inventory_name;
	/**
	 * size is computed from rows once, at class load; changing rows afterwards does not resize the
	 * menu.
	 */
	public static int rows = 6;
	/**
	 * The slot count: 6 * 9 = 54.
	 */
	public static int size = rows * 9;
	
	public AnvilMenuUI() {
		Bukkit.getPluginManager().registerEvents(this, Main.PLUGIN);
		initialize();
	}
	
	//stores the information for the inventory
	private static void initialize() {
		// The template gets no title; only the menu made in GUI carries it.
		inventory_name = Strings.format("&r&7Anvil");
		inventory = Bukkit.createInventory(null, AnvilMenuUI.size);
	}
	
	//Main Menu GUI
	public static Inventory GUI(Player player) {
		// Each call makes a new menu, so every player gets a separate copy of the panes written
		// into the template.
		Inventory mainMenu = Bukkit.createInventory(null, size, inventory_name);
		
		//background
		//black stained glass
		GUIUtils.createItemNoLore(inventory, "black_stained_glass_pane", 1, 1, Strings.format("&r"));
		GUIUtils.createItemNoLore(inventory, "black_stained_glass_pane", 1, 2, Strings.format("&r"));
		GUIUtils.createItemNoLore(inventory, "black_stained_glass_pane", 1, 3, Strings.format("&r"));
		GUIUtils.createItemNoLore(inventory, "black_stained_glass_pane", 1, 4, Strings.format("&r"));
		GUIUtils.createItemNoLore(inventory, "black_stained_glass_pane", 1, 5, Strings.format("&r"));
		GUIUtils.createItemNoLore(inventory, "black_stained_glass_pane", 1, 6, Strings.format("&r"));
		GUIUtils.createItemNoLore(inventory, "black_stained_glass_pane", 1, 7, Strings.format("&r"));
		GUIUtils.createItemNoLore(inventory, "black_stained_glass_pane", 1, 8, Strings.format("&r"));
		GUIUtils.createItemNoLore(inventory, "black_stained_glass_pane", 1, 9, Strings.format("&r"));
		GUIUtils.createItemNoLore(inventory, "black_stained_glass_pane", 1, 10, Strings.format("&r"));
		GUIUtils.createItemNoLore(inventory, "black_stained_glass_pane", 1, 18, Strings.format("&r"));
		GUIUtils.createItemNoLore(inventory, "black_stained_glass_pane", 1, 19, Strings.format("&r"));
		GUIUtils.createItemNoLore(inventory, "black_stained_glass_pane", 1, 27, Strings.format("&r"));
		GUIUtils.createItemNoLore(inventory, "black_stained_glass_pane", 1, 28, Strings.format("&r"));
		GUIUtils.createItemNoLore(inventory, "black_stained_glass_pane", 1, 36, Strings.format("&r"));
		GUIUtils.createItemNoLore(inventory, "black_stained_glass_pane", 1, 37, Strings.format("&r"));
		GUIUtils.createItemNoLore(inventory, "black_stained_glass_pane", 1, 45, Strings.format("&r"));
		GUIUtils.createItemNoLore(inventory, "black_stained_glass_pane", 1, 46, Strings.format("&r"));
		GUIUtils.createItemNoLore(inventory, "black_stained_glass_pane", 1, 47, Strings.format("&r"));
		GUIUtils.createItemNoLore(inventory, "black_stained_glass_pane", 1, 48, Strings.format("&r"));
		GUIUtils.createItemNoLore(inventory, "black_stained_glass_pane", 1, 49, Strings.format("&r"));
		GUIUtils.createItemNoLore(inventory, "black_stained_glass_pane", 1, 50, Strings.format("&r"));
		GUIUtils.createItemNoLore(inventory, "black_stained_glass_pane", 1, 51, Strings.format("&r"));
		GUIUtils.createItemNoLore(inventory, "black_stained_glass_pane", 1, 52, Strings.format("&r"));
		GUIUtils.createItemNoLore(inventory, "black_stained_glass_pane", 1, 53, Strings.format("&r"));
		GUIUtils.createItemNoLore(inventory, "black_stained_glass_pane", 1, 54, Strings.format("&r"));
		//light gray stained glass
		GUIUtils.createItemNoLore(inventory, "light_gray_stained_glass_pane", 1, 21, Strings.format("&r"));
		GUIUtils.createItemNoLore(inventory, "light_gray_stained_glass_pane", 1, 22, Strings.format("&r"));
		GUIUtils.createItemNoLore(inventory, "light_gray_stained_glass_pane", 1, 24, Strings.format("&r"));
		GUIUtils.createItemNoLore(inventory, "light_gray_stained_glass_pane", 1, 25, Strings.format("&r"));
		GUIUtils.createItemNoLore(inventory, "light_gray_stained_glass_pane", 1, 30, Strings.format("&r"));
		GUIUtils.createItemNoLore(inventory, "light_gray_stained_glass_pane", 1, 31, Strings.format("&r"));
		GUIUtils.createItemNoLore(inventory, "light_gray_stained_glass_pane", 1, 32, Strings.format("&r"));
		GUIUtils.createItemNoLore(inventory, "light_gray_stained_glass_pane", 1, 33, Strings.format("&r"));
		GUIUtils.createItemNoLore(inventory, "light_gray_stained_glass_pane", 1, 34, Strings.format("&r"));
		//gray stained glass
		GUIUtils.createItemNoLore(inventory, "gray_stained_glass_pane", 1, 11, Strings.format("&r"));
		GUIUtils.createItemNoLore(inventory, "gray_stained_glass_pane", 1, 12, Strings.format("&r"));
		GUIUtils.createItemNoLore(inventory, "gray_stained_glass_pane", 1, 13, Strings.format("&r"));
		GUIUtils.createItemNoLore(inventory, "gray_stained_glass_pane", 1, 14, Strings.format("&r"));
		GUIUtils.createItemNoLore(inventory, "gray_stained_glass_pane", 1, 15, Strings.format("&r"));
		GUIUtils.createItemNoLore(inventory, "gray_stained_glass_pane", 1, 16, Strings.format("&r"));
		GUIUtils.createItemNoLore(inventory, "gray_stained_glass_pane", 1, 17, Strings.format("&r"));
		GUIUtils.createItemNoLore(inventory, "gray_stained_glass_pane", 1, 20, Strings.format("&r"));
		GUIUtils.createItemNoLore(inventory, "gray_stained_glass_pane", 1, 26, Strings.format("&r"));
		GUIUtils.createItemNoLore(inventory, "gray_stained_glass_pane", 1, 29, Strings.format("&r"));
		GUIUtils.createItemNoLore(inventory, "gray_stained_glass_pane", 1, 35, Strings.format("&r"));
		GUIUtils.createItemNoLore(inventory, "gray_stained_glass_pane", 1, 38, Strings.format("&r"));
		GUIUtils.createItemNoLore(inventory, "gray_stained_glass_pane", 1, 39, Strings.format("&r"));
		GUIUtils.createItemNoLore(inventory, "gray_stained_glass_pane", 1, 41, Strings.format("&r"));
		GUIUtils.createItemNoLore(inventory, "gray_stained_glass_pane", 1, 43, Strings.format("&r"));
		GUIUtils.createItemNoLore(inventory, "gray_stained_glass_pane", 1, 44, Strings.format("&r"));
		
		// Copying contents rather than handing out the template keeps the title on the shown menu,
		// which the handlers require.
		mainMenu.setContents(inventory.getContents());
		return mainMenu;
	}
	
	/**
	 * Cancelling here does not stop takeFromAnvil and addToAnvil, which receive the same click and
	 * do the moving themselves.
	 */
	@EventHandler
	public void onClick(InventoryClickEvent e) {
		// Blocks normal moving of any item in a view with this title, the player's own half
		// included, and putting anything into the menu's empty slots; the handlers below move
		// books themselves.
		if (e.getView().getTitle().equalsIgnoreCase(inventory_name) && (e.getCurrentItem() != null || e.getClickedInventory() == e.getView().getTopInventory())) {
			e.setCancelled(true);
		}
	}
	
	/**
	 * Handles clicks on the menu itself. The result in 22, or an input in 39 or 41, goes into the
	 * player's inventory, and the other slots are adjusted so inputs stay packed from 39 and no
	 * stale result remains. Example: with books in 39 and 41 and a result in 22, clicking 39
	 * returns that book, moves the 41 book into 39 and clears 22.
	 */
	@EventHandler
	public void takeFromAnvil(InventoryClickEvent e){
		if (e.getView().getTitle().equalsIgnoreCase(inventory_name) && !(e.getClickedInventory() instanceof PlayerInventory) && e.getWhoClicked() instanceof Player) {
			Player player = (Player) e.getWhoClicked();
			// Panes are not enchanted books, so clicks on them only meet the cancel in onClick.
			if(e.getCurrentItem() != null && e.getCurrentItem().getType() == Material.ENCHANTED_BOOK) {
				// A book is taken only into a free slot; with none it stays where it is.
				if(player.getInventory().firstEmpty() == -1) {
					player.sendMessage(Strings.format("&r&cFull inventory!"));
					return;
				}
				// Shifting 41 down keeps 39 as the first slot addToAnvil fills.
				if(e.getSlot() == 39) {
					player.getInventory().addItem(e.getView().getItem(e.getSlot()));
					e.getView().setItem(e.getSlot(), new ItemStack(Material.AIR));
					if(e.getView().getItem(41) != null) {
						e.getView().setItem(39, e.getView().getItem(41));
						e.getView().setItem(41, new ItemStack(Material.AIR));
					}
				} else if (e.getSlot() == 41) {
					player.getInventory().addItem(e.getView().getItem(e.getSlot()));
					e.getView().setItem(e.getSlot(), new ItemStack(Material.AIR));
				}
				else if (e.getSlot() == 22) {
					// Taking the result uses up both inputs; neither goes back to the player.
					player.getInventory().addItem(e.getView().getItem(e.getSlot()));
					e.getView().setItem(e.getSlot(), new ItemStack(Material.AIR));
					e.getView().setItem(39, new ItemStack(Material.AIR));
					e.getView().setItem(41, new ItemStack(Material.AIR));
				}
				// With one input gone the pair no longer exists, so a shown result is removed.
				if (e.getSlot() != 22 && e.getView().getItem(22) != null) {
					e.getView().setItem(22, new ItemStack(Material.AIR));
				}
				// Resends the inventory so the client matches the changes made during this
				// cancelled click.
				player.updateInventory();
				e.setCancelled(true);
			}
		}
	}
	
	/**
	 * Handles clicks on a book in the player's own inventory that has meta, enchantments and lore.
	 * The book moves into slot 39, or into 41 if 39 is taken; with both full, nothing moves.
	 * Filling 41 is the only point where a result is computed.
	 */
	@EventHandler
	public void addToAnvil(InventoryClickEvent e) {
		if (e.getView().getTitle().equalsIgnoreCase(inventory_name) && e.getClickedInventory() instanceof PlayerInventory && e.getCurrentItem() != null) {
			if(e.getCurrentItem().getType() == Material.ENCHANTED_BOOK) {
				if(e.getCurrentItem().hasItemMeta()) {
					if(e.getCurrentItem().getItemMeta().hasEnchants() && e.getCurrentItem().getItemMeta().hasLore()) {
						if (e.getWhoClicked() instanceof Player) {
							Player player = (Player) e.getWhoClicked();
							if(e.getView().getItem(39) == null) {
								e.getView().setItem(39, e.getCurrentItem());
								player.getInventory().removeItem(e.getCurrentItem());
							} else if(e.getView().getItem(41) == null) {
								e.getView().setItem(41, e.getCurrentItem());
								player.getInventory().removeItem(e.getCurrentItem());
								// A null result, from unlike books, a maxed level or an unknown
								// tier, leaves 22 empty.
								if(result(e) != null) {
									e.getView().setItem(22, result(e));
								}
							}
							player.updateInventory();
							e.setCancelled(true);
						}
					}
				}
			}
		}
	}
	
	/**
	 * Builds the merged book from the two inputs, or returns null. Both must be isSimilar, so type
	 * and meta match while amount is ignored. Only the first enchantment in the slot 39 book's map
	 * is used, and its level is read from the display name. Example: two equal books named at
	 * level II, for an enchant whose max level is 5, give a book named at level III; at level 5
	 * the result is null.
	 */
	private ItemStack result(InventoryClickEvent e) {
		ItemStack result = null;
		if(e.getView().getItem(39).isSimilar(e.getView().getItem(41))) {
			ItemMeta meta = e.getView().getItem(39).getItemMeta();
			Iterator<Enchantment> iterator = e.getView().getItem(39).getEnchantments().keySet().iterator();
			if(iterator.hasNext()) {
				Enchantment enchant = iterator.next();
				if(EnchantUtils.getLevel(enchant, e.getView().getItem(39).getItemMeta().getDisplayName()) < enchant.getMaxLevel()) {
					// The tier lists in Main decide only the colour prefix of the new name; an
					// enchant in none of them sends Error to the clicker and yields null.
					if(Main.tierOne().contains(enchant)) {
						// The new book takes the slot 39 book's meta, enchantments and lore
						// included, with only the display name raised by one level.
						ItemStack item = new ItemStack(Material.ENCHANTED_BOOK, 1);
						meta.setDisplayName(Strings.format("&r" + enchant.getName() + " " + RomanNumeralConverter.toRoman(EnchantUtils.getLevel(enchant, e.getView().getItem(39).getItemMeta().getDisplayName())+1)));
						item.setItemMeta(meta);
						result = item;
					} else if(Main.tierTwo().contains(enchant)) {
						ItemStack item = new ItemStack(Material.ENCHANTED_BOOK, 1);
						meta.setDisplayName(Strings.format("&a" + enchant.getName() + " " + RomanNumeralConverter.toRoman(EnchantUtils.getLevel(enchant, e.getView().getItem(39).getItemMeta().getDisplayName())+1)));
						item.setItemMeta(meta);
						result = item;
					} else if(Main.tierThree().contains(enchant)) {
						ItemStack item = new ItemStack(Material.ENCHANTED_BOOK, 1);
						meta.setDisplayName(Strings.format("&e" + enchant.getName() + " " + RomanNumeralConverter.toRoman(EnchantUtils.getLevel(enchant, e.getView().getItem(39).getItemMeta().getDisplayName())+1)));
						item.setItemMeta(meta);
						result = item;
					} else {
						e.getWhoClicked().sendMessage(Strings.format("&cError"));
					}
				}
			}
		}
		return result;
	}
	
	/**
	 * On close only the two input books go back to the player; the result in slot 22 does not.
	 * A book that does not fit falls at the player's feet.
	 */
	@EventHandler
	public void closeInventory(InventoryCloseEvent e) {
		if (e.getView().getTitle().equalsIgnoreCase(inventory_name)) {
			if(e.getView().getItem(39) != null) {
				// Each slot is handed to addItem separately, so a nearly full inventory can take
				// the slot 39 book yet drop the slot 41 one.
				for(ItemStack left : e.getPlayer().getInventory().addItem(e.getView().getItem(39)).values()) {
					e.getPlayer().getLocation().getWorld().dropItem(e.getPlayer().getLocation(), left);
				}
			}
			if(e.getView().getItem(41) != null) {
				for(ItemStack left : e.getPlayer().getInventory().addItem(e.getView().getItem(41)).values()) {
					e.getPlayer().getLocation().getWorld().dropItem(e.getPlayer().getLocation(), left);
				}
			}
		}
	}
	
}
