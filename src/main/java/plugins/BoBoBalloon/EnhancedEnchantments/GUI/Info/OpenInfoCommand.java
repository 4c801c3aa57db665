/*
 * Binds /enchantinfo to this executor at construction; onCommand turns away non-player senders
 * with a red message and otherwise opens the inventory InfoMenuUI.GUI builds for that player.
 */
package plugins.BoBoBalloon.EnhancedEnchantments.GUI.Info;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import plugins.BoBoBalloon.EnhancedEnchantments.Main;
import plugins.BoBoBalloon.EnhancedEnchantments.Utils.Strings;

/**
 * /enchantinfo opens the info menu.
 */
public class OpenInfoCommand implements CommandExecutor {

    public OpenInfoCommand() {
        Main.PLUGIN.getCommand("enchantinfo").setExecutor(this);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player)) {
            sender.sendMessage(Strings.format("&cThis command is for players only"));
            // Returning true keeps the server from adding the usage line under the refusal.
            return true;
        }
        Player player = (Player) sender;
        player.openInventory(InfoMenuUI.GUI(player));
        return true;
    }
}
