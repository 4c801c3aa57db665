/* Stand-in for the server's Bukkit API (stubs/): not the real API, written from what the plug-in calls. */
package org.bukkit.plugin.java;

import org.bukkit.Server;
import org.bukkit.command.Command;

/** The base of a plug-in's main class; the server hands it its name when it loads it. */
public abstract class JavaPlugin {
    private Server server;
    private String name;

    public final void init(Server server, String name) {
        this.server = server;
        this.name = name;
    }

    public Server getServer() {
        return server;
    }

    public String getName() {
        return name;
    }

    public Command getCommand(String name) {
        return server.getPluginCommand(name);
    }

    public void onEnable() {
    }
}
