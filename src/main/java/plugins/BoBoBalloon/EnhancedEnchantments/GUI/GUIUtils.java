package plugins.BoBoBalloon.EnhancedEnchantments.GUI;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import plugins.BoBoBalloon.EnhancedEnchantments.GUI.Anvil.AnvilMenuUI;
import plugins.BoBoBalloon.EnhancedEnchantments.GUI.EnchantingTable.EnchantmentMenuUI;
import plugins.BoBoBalloon.EnhancedEnchantments.GUI.Info.ArmorInfoMenuUI;
import plugins.BoBoBalloon.EnhancedEnchantments.GUI.Info.InfoMenuUI;
import plugins.BoBoBalloon.EnhancedEnchantments.GUI.Info.ToolInfoMenuUI;
import plugins.BoBoBalloon.EnhancedEnchantments.GUI.Info.WeaponInfoMenuUI;

public class GUIUtils {

    /**
     * Puts a named stack without lore into the inventory. The material is a lower-case Material
     * name such as "arrow", and the slot counts from 1, so slot 23 is inventory index 22.
     */
    public static void createItemNoLore(Inventory inventory, String material, int amount, int slot, String name) {
        ItemStack item = new ItemStack(Material.valueOf(material.toUpperCase(Locale.ROOT)), amount);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(name);
        item.setItemMeta(meta);
        inventory.setItem(slot - 1, item);
    }

    /**
     * Titles of the plugin's own menus, as their classes set them.
     */
    public static List<String> getGUINames() {
        List<String> names = new ArrayList<>();
        names.add(InfoMenuUI.inventory_name);
        names.add(ToolInfoMenuUI.inventory_name);
        names.add(WeaponInfoMenuUI.inventory_name);
        names.add(ArmorInfoMenuUI.inventory_name);
        names.add(EnchantmentMenuUI.inventory_name);
        names.add(AnvilMenuUI.inventory_name);
        return names;
    }
}
