/* Stand-in for the server's Bukkit API (stubs/): not the real API, written from what the plug-in calls. */
package org.bukkit.command;

/** A command from plugin.yml, run by the executor the plug-in sets on it. */
public class Command {
    private final String usage;
    private final String permission;
    private CommandExecutor executor;

    public Command(String usage, String permission) {
        this.usage = usage;
        this.permission = permission;
    }

    public String getUsage() {
        return usage;
    }

    public String getPermission() {
        return permission;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    public boolean execute(CommandSender sender, String label, String[] args) {
        return executor != null && executor.onCommand(sender, this, label, args);
    }
}
