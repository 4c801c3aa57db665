/*
 * Builds the display items for the enchantment info menus: one named item per enchantment whose
 * lore follows a fixed layout, plus a help sign that explains that layout. Each lore has a blank
 * line, then the item types in red, the trigger underlined and the effect in gold, the same order
 * help() lists. The three public list methods gather the icons for weapons, armor and tools; a
 * menu that adds them with addItem shows them in list order. Every call builds new ItemStacks, so
 * two lists never hand out the same stack object.
 */
package plugins.BoBoBalloon.EnhancedEnchantments.GUI.Info;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import plugins.BoBoBalloon.EnhancedEnchantments.Utils.Strings;

/**
 * All members are static, and only the three lists and help() are public.
 */
public class EnchantmentIcons {

    /**
     * Eight icons; Telepathy, Molten Touch, Inquiring, Unwavering and Soulbound also appear in
     * other lists, so a change to those icons shows up in several menus.
     */
    public static List<ItemStack> onWeapons(){
        List<ItemStack> enchants = new ArrayList<>();
        enchants.add(telepathyIcon());
        enchants.add(decapitationIcon());
        enchants.add(moltenTouchIcon());
        enchants.add(lifestealIcon());
        enchants.add(devourIcon());
        enchants.add(unwaveringIcon());
        enchants.add(inquiringIcon());
        enchants.add(soulboundIcon());
        return enchants;
    }

    /**
     * Six icons, read by ArmorInfoMenuUI; Unwavering and Soulbound are shared with the weapon and
     * tool lists.
     */
    public static List<ItemStack> onArmor(){
        List<ItemStack> enchants = new ArrayList<>();
        enchants.add(allSeeingEyeIcon());
        enchants.add(antigravityIcon());
        enchants.add(unwaveringIcon());
        enchants.add(untouchableIcon());
        enchants.add(soulboundIcon());
        enchants.add(lightFeetIcon());
        return enchants;
    }

    /**
     * Six icons; Determined is the only one found in this list alone.
     */
    public static List<ItemStack> onTools(){
        List<ItemStack> enchants = new ArrayList<>();
        enchants.add(telepathyIcon());
        enchants.add(determinedIcon());
        enchants.add(moltenTouchIcon());
        enchants.add(unwaveringIcon());
        enchants.add(inquiringIcon());
        enchants.add(soulboundIcon());
        return enchants;
    }

    /**
     * Each icon method follows the same steps: create a one-item stack, edit its meta, then write
     * the meta back.
     */
    private static ItemStack telepathyIcon(){
        ItemStack item = new ItemStack(Material.HOPPER,1);
        // Bukkit's getItemMeta hands back a copy, so edits only reach the item through setItemMeta
        // below.
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(Strings.format("&rTelepathy"));
        List<String> lore = new ArrayList<>();
        // The empty first line is added without formatting and leaves a gap between the name and
        // the description.
        lore.add("");
        // The red line names the item types and matches the first line of the help sign.
        lore.add(Strings.format("&r&cWeapons/Tools"));
        lore.add(Strings.format("&r&nWhen you kill a mob or break a block&r:"));
        lore.add(Strings.format("&r&6The drops and exp will go directly to your inventory"));
        meta.setLore(lore);
        // Hides the attribute lines the client would otherwise add to the tooltip, so only the
        // name and lore show.
        meta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
        // Without this call the name, lore and flag set above would be lost.
        item.setItemMeta(meta);
        return item;
    }

    /**
     * Used only by the armor list; its red line limits it to helmets.
     */
    private static ItemStack allSeeingEyeIcon(){
        ItemStack item = new ItemStack(Material.ENDER_EYE,1);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(Strings.format("&rAll Seeing Eye"));
        List<String> lore = new ArrayList<>();
        lore.add("");
        lore.add(Strings.format("&r&cHelmets"));
        lore.add(Strings.format("&r&nWhile wearing the helmet&r:"));
        lore.add(Strings.format("&r&6You will have permanent night vision"));
        meta.setLore(lore);
        meta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
        item.setItemMeta(meta);
        return item;
    }

    /**
     * Used only by the armor list, for boots, like Light Feet.
     */
    private static ItemStack antigravityIcon(){
        ItemStack item = new ItemStack(Material.ELYTRA,1);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(Strings.format("&rAntigravity"));
        List<String> lore = new ArrayList<>();
        lore.add("");
        lore.add(Strings.format("&r&cBoots"));
        lore.add(Strings.format("&r&nWhile wearing the boots&r:"));
        lore.add(Strings.format("&r&6You will have permanent slow falling"));
        meta.setLore(lore);
        meta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
        item.setItemMeta(meta);
        return item;
    }

    /**
     * Used only by the tool list.
     */
    private static ItemStack determinedIcon(){
        ItemStack item = new ItemStack(Material.GOLDEN_PICKAXE,1);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(Strings.format("&rDetermined"));
        List<String> lore = new ArrayList<>();
        lore.add("");
        lore.add(Strings.format("&r&cTools"));
        lore.add(Strings.format("&r&nWhile holding the tool&r:"));
        lore.add(Strings.format("&r&6You will have permanent haste"));
        meta.setLore(lore);
        // The golden pickaxe has attack attributes of its own, which this flag keeps out of the
        // tooltip.
        meta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
        item.setItemMeta(meta);
        return item;
    }

    /**
     * Used only by the weapon list; the trigger is hitting another player, not any entity.
     */
    private static ItemStack decapitationIcon(){
        ItemStack item = new ItemStack(Material.PLAYER_HEAD,1);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(Strings.format("&rDecapitation"));
        List<String> lore = new ArrayList<>();
        lore.add("");
        lore.add(Strings.format("&r&cWeapons"));
        lore.add(Strings.format("&r&nWhen you hit another player&r:"));
        lore.add(Strings.format("&r&6They will drop their head"));
        meta.setLore(lore);
        meta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
        item.setItemMeta(meta);
        return item;
    }

    /**
     * The display name adds a colour code after the reset, unlike Telepathy's plain name.
     */
    private static ItemStack moltenTouchIcon(){
        ItemStack item = new ItemStack(Material.FURNACE,1);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(Strings.format("&r&aMolten Touch"));
        List<String> lore = new ArrayList<>();
        lore.add("");
        lore.add(Strings.format("&r&cWeapons/Tools"));
        lore.add(Strings.format("&r&nWhen you kill a mob or break a block&r:"));
        lore.add(Strings.format("&r&6All drops will be smelted(if they can be)"));
        meta.setLore(lore);
        meta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
        item.setItemMeta(meta);
        return item;
    }

    /**
     * Used only by the weapon list; the trigger is hitting any entity.
     */
    private static ItemStack lifestealIcon(){
        ItemStack item = new ItemStack(Material.WITHER_ROSE,1);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(Strings.format("&r&aLifesteal"));
        List<String> lore = new ArrayList<>();
        lore.add("");
        lore.add(Strings.format("&r&cWeapons"));
        lore.add(Strings.format("&r&nWhen you hit an entity&r:"));
        lore.add(Strings.format("&r&6You heal a percentage of the damage dealt"));
        meta.setLore(lore);
        meta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
        item.setItemMeta(meta);
        return item;
    }

    /**
     * Used only by the weapon list; the trigger is limited to other players, and the effect is a
     * chance, not certain.
     */
    private static ItemStack devourIcon(){
        ItemStack item = new ItemStack(Material.CAKE,1);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(Strings.format("&r&aDevour"));
        List<String> lore = new ArrayList<>();
        lore.add("");
        lore.add(Strings.format("&r&cWeapons"));
        lore.add(Strings.format("&r&nWhen you hit another player&r:"));
        lore.add(Strings.format("&r&6You have a chance to take some of their hunger and give it to yourself"));
        meta.setLore(lore);
        meta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
        item.setItemMeta(meta);
        return item;
    }

    /**
     * Listed by all three lists, matching its Weapons/Tools/Armor line.
     */
    private static ItemStack unwaveringIcon(){
        ItemStack item = new ItemStack(Material.TOTEM_OF_UNDYING,1);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(Strings.format("&r&eUnwavering"));
        List<String> lore = new ArrayList<>();
        lore.add("");
        lore.add(Strings.format("&r&cWeapons/Tools/Armor"));
        lore.add(Strings.format("&r&nWhen you lose durability&r:"));
        lore.add(Strings.format("&r&6You have a chance to negate the durability loss"));
        meta.setLore(lore);
        meta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
        item.setItemMeta(meta);
        return item;
    }

    /**
     * Used only by the armor list; the red line limits it to chestplates, and the damage cut
     * applies only while crouching.
     */
    private static ItemStack untouchableIcon(){
        ItemStack item = new ItemStack(Material.SHIELD,1);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(Strings.format("&r&eUntouchable"));
        List<String> lore = new ArrayList<>();
        lore.add("");
        lore.add(Strings.format("&r&cChestplates"));
        lore.add(Strings.format("&r&nWhen you take damage while crouching&r:"));
        lore.add(Strings.format("&r&6The damage will be reduced by a percentage"));
        meta.setLore(lore);
        meta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
        item.setItemMeta(meta);
        return item;
    }

    /**
     * Used by the weapon and tool lists, matching its Weapons/Tools line.
     */
    private static ItemStack inquiringIcon(){
        ItemStack item = new ItemStack(Material.BOOK,1);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(Strings.format("&r&eInquiring"));
        List<String> lore = new ArrayList<>();
        lore.add("");
        lore.add(Strings.format("&r&cWeapons/Tools"));
        lore.add(Strings.format("&r&nWhen you kill a mob or break a block&r:"));
        lore.add(Strings.format("&r&6If it drops experience, said experience will be increased"));
        meta.setLore(lore);
        meta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
        item.setItemMeta(meta);
        return item;
    }

    /**
     * Listed by all three lists; its lore also states that the enchantment itself is removed after
     * one death.
     */
    private static ItemStack soulboundIcon(){
        ItemStack item = new ItemStack(Material.NETHER_STAR,1);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(Strings.format("&r&eSoulbound"));
        List<String> lore = new ArrayList<>();
        lore.add("");
        lore.add(Strings.format("&r&cWeapons/Tools/Armor"));
        lore.add(Strings.format("&r&nWhen you die&r:"));
        lore.add(Strings.format("&r&6You will keep the item on respawn and Soulbound will be removed"));
        meta.setLore(lore);
        meta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
        item.setItemMeta(meta);
        return item;
    }

    /**
     * Used only by the armor list, and like Antigravity its red line names boots.
     */
    private static ItemStack lightFeetIcon(){
        ItemStack item = new ItemStack(Material.RABBIT_FOOT,1);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(Strings.format("&r&eLight Feet"));
        List<String> lore = new ArrayList<>();
        lore.add("");
        lore.add(Strings.format("&r&cBoots"));
        lore.add(Strings.format("&r&nWhile wearing the boots&r:"));
        lore.add(Strings.format("&r&6You will have permanent jump boost"));
        meta.setLore(lore);
        meta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
        item.setItemMeta(meta);
        return item;
    }

    /**
     * Public because ArmorInfoMenuUI puts it in slot 0; its lore shows the layout of the icon
     * lore, with one line per colour or style.
     */
    public static ItemStack help(){
        ItemStack item = new ItemStack(Material.OAK_SIGN,1);
        ItemMeta meta = item.getItemMeta();
        // The grey name sets it apart from the enchantment icons, whose names use green, yellow or
        // no colour.
        meta.setDisplayName(Strings.format("&r&7Info"));
        List<String> lore = new ArrayList<>();
        lore.add("");
        lore.add(Strings.format("&r&cItems the enchantment can go on"));
        lore.add(Strings.format("&r&nThe enchantment trigger"));
        lore.add(Strings.format("&r&6The effect of the enchantment"));
        meta.setLore(lore);
        meta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
        item.setItemMeta(meta);
        return item;
    }
}
