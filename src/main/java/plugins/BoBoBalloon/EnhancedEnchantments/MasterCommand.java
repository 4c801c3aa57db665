/*
 * Binds /enhancedenchantments to this executor when constructed and answers it with four fixed
 * lines of help text, ignoring any arguments.
 */
package plugins.BoBoBalloon.EnhancedEnchantments;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

import plugins.BoBoBalloon.EnhancedEnchantments.Utils.Strings;

/**
 * /enhancedenchantments lists the plugin's commands, one line each with its usage and purpose.
 */
public class MasterCommand implements CommandExecutor {

    public MasterCommand() {
        Main.PLUGIN.getCommand("enhancedenchantments").setExecutor(this);
    }

    /**
     * Works for any sender, console included, since it only sends messages; it always returns
     * true, so no usage line is appended.
     */
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        sender.sendMessage(Strings.format("&r&dEnhanced Enchantments commands:"));
        // The list is written by hand, so a new or renamed command has to be added here as well.
        sender.sendMessage(Strings.format("&5/customenchant <enchantment> <level> &7- gives you the book of an enchantment"));
        sender.sendMessage(Strings.format("&5/enchantinfo &7- opens the menu that explains every enchantment"));
        sender.sendMessage(Strings.format("&5/enhancedenchantments &7- shows this list of commands"));
        return true;
    }
}
