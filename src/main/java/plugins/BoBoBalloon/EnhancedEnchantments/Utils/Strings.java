package plugins.BoBoBalloon.EnhancedEnchantments.Utils;

import org.bukkit.ChatColor;

public class Strings {

	/**
	 * Turns the &-codes of the plugin's texts into the server's colour codes, so "&rTelepathy I"
	 * becomes the two-character reset code followed by "Telepathy I".
	 */
	public static String format(String text) {
		return ChatColor.translateAlternateColorCodes('&', text);
	}

}
