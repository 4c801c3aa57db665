/*
 * Handles /customenchant: constructing the object binds it as the executor of the command
 * Main.PLUGIN registers under that name, so one construction wires the command up. onCommand turns
 * away non-players and returns false on any argument count other than two. It then parses the
 * level and maps the lower-cased key to one book factory. Finally it adds the book to the player's
 * inventory and confirms by name. Invalid input gets a red message and returns true, so the server
 * does not print the usage on top of it.
 */
package plugins.BoBoBalloon.EnhancedEnchantments.Enchants;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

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
import plugins.BoBoBalloon.EnhancedEnchantments.Main;
import plugins.BoBoBalloon.EnhancedEnchantments.Utils.Strings;

/**
 * /customenchant <enchantment> <level> gives the player the book of that enchantment, named by the
 * key Main registers it under. Levels above the enchantment's max are allowed.
 */
public class CustomEnchantCommand implements CommandExecutor {

    /**
     * Registration is a side effect of construction, so the instance does not need to be kept
     * anywhere.
     */
    public CustomEnchantCommand() {
        Main.PLUGIN.getCommand("customenchant").setExecutor(this);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Checked first because the book is put into an inventory, which a console sender does not
        // have.
        if (!(sender instanceof Player)) {
            sender.sendMessage(Strings.format("&cThis command is for players only"));
            return true;
        }
        // A missing argument sends the usage.
        if (args.length != 2) {
            // False makes the server print the command's usage, and this covers three or more
            // arguments as well as a missing one.
            return false;
        }
        Player player = (Player) sender;
        int level;
        // Anything that is not a plain int, such as "2.5", "II" or a value past int range, becomes
        // 0. It then fails the level check below with the same message.
        try {
            level = Integer.parseInt(args[1]);
        } catch (NumberFormatException e) {
            level = 0;
        }
        // Zero and negatives are refused, but there is no upper bound, so "/customenchant
        // lifesteal 11" yields a level-11 book.
        if (level < 1) {
            player.sendMessage(Strings.format("&cThe level must be a whole number above 0"));
            return true;
        }
        ItemStack book;
        // The key is matched case-insensitively, so "Molten_Touch" works. The underscores are part
        // of the key, and each case passes the level straight to that enchantment's book factory.
        switch (args[0].toLowerCase()) {
            case "telepathy": book = TelepathyBook.telepathyItem(level); break;
            case "all_seeing_eye": book = AllSeeingEyeBook.allSeeingItem(level); break;
            case "antigravity": book = AntigravityBook.antigravityItem(level); break;
            case "determined": book = DeterminedBook.determinedItem(level); break;
            case "decapitation": book = DecapitationBook.decapitationItem(level); break;
            case "molten_touch": book = MoltenTouchBook.moltenTouchItem(level); break;
            case "lifesteal": book = LifestealBook.lifestealItem(level); break;
            case "devour": book = DevourBook.devourItem(level); break;
            case "unwavering": book = UnwaveringBook.unwaveringItem(level); break;
            case "untouchable": book = UntouchableBook.untouchableItem(level); break;
            case "inquiring": book = InquiringBook.inquiringItem(level); break;
            case "soulbound": book = SoulboundBook.soulboundItem(level); break;
            case "light_feet": book = LightFeetBook.lightFeetItem(level); break;
            default:
                // The raw argument is echoed with its original casing and goes through
                // Strings.format, so any &-codes in it are turned into colours too.
                player.sendMessage(Strings.format("&cUnknown enchantment: " + args[0]));
                return true;
        }
        player.getInventory().addItem(book);
        // The leading reset code keeps the display name's own colours from mixing with the chat
        // default.
        player.sendMessage(Strings.format("&rYou were given " + book.getItemMeta().getDisplayName()));
        return true;
    }
}
