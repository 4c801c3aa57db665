/* Stand-in for the server's Bukkit API (stubs/): not the real API, written from what the plug-in calls. */
package org.bukkit.command;

public interface CommandExecutor {
    boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
