/* Stand-in for the server's Bukkit API (stubs/): not the real API, written from what the plug-in calls. */
package org.bukkit;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.server.ServerLoadEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

/** Not a game: it loads the plug-in, routes commands and events, and counts ticks. */
public class Server {
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final ConsoleCommandSender console = new ConsoleCommandSender();
    private final List<Player> players = new ArrayList<>();
    private final Map<String, Command> commands = new HashMap<>();

    /** Starts a server and loads the plug-in whose plugin.yml is on the class path. */
    public static Server start() {
        Server server = new Server();
        Bukkit.setServer(server);
        server.loadPlugin();
        return server;
    }

    /** Reads plugin.yml, creates its main class, registers its commands, enables it, then fires ServerLoadEvent. */
    @SuppressWarnings("unchecked")
    private void loadPlugin() {
        Map<String, Object> description;
        try (InputStream in = Server.class.getClassLoader().getResourceAsStream("plugin.yml")) {
            if (in == null) {
                throw new IllegalStateException("No plugin.yml on the class path");
            }
            description = new Yaml().load(in);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        JavaPlugin plugin;
        try {
            plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create the main class " + description.get("main"), e);
        }
        plugin.init(this, (String) description.get("name"));
        Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) description.get("commands");
        if (declared != null) {
            for (Map.Entry<String, Map<String, Object>> entry : declared.entrySet()) {
                Map<String, Object> properties = entry.getValue() == null ? new HashMap<>() : entry.getValue();
                Command command = new Command((String) properties.get("usage"),
                        (String) properties.get("permission"));
                commands.put(entry.getKey().toLowerCase(Locale.ROOT), command);
                Object aliases = properties.get("aliases");
                for (Object alias : aliases instanceof List ? (List<Object>) aliases
                        : aliases == null ? Collections.emptyList() : Collections.singletonList(aliases)) {
                    commands.put(alias.toString().toLowerCase(Locale.ROOT), command);
                }
            }
        }
        // onLoad is never called in this stub; a Bukkit server calls it before onEnable.
        plugin.onEnable();
        pluginManager.callEvent(new ServerLoadEvent());
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    public Collection<? extends Player> getOnlinePlayers() {
        return Collections.unmodifiableList(players);
    }

    public Command getPluginCommand(String name) {
        return commands.get(name.toLowerCase(Locale.ROOT));
    }

    public void join(Player player) {
        players.add(player);
        pluginManager.callEvent(new PlayerJoinEvent(player));
    }

    /** Runs a typed line such as "customenchant lifesteal 2" for the sender, as a server does. */
    public boolean dispatchCommand(CommandSender sender, String line) {
        String[] words = line.trim().replaceFirst("^/", "").split("\\s+");
        String label = words[0].toLowerCase(Locale.ROOT);
        Command command = commands.get(label);
        if (command == null) {
            sender.sendMessage("Unknown command: " + label);
            return false;
        }
        // This stub grants any declared permission to operators only, whereas Bukkit asks the
        // sender whether it has that permission.
        if (command.getPermission() != null && !sender.isOp()) {
            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&cYou don't have permission to do that."));
            return true;
        }
        if (!command.execute(sender, label, Arrays.copyOfRange(words, 1, words.length))) {
            // The usage is sent as one message, whereas Bukkit sends each line separately and
            // sends nothing for an empty usage.
            sender.sendMessage(command.getUsage().replace("<command>", label));
        }
        return true;
    }

    /** One tick: the due repeating tasks run, then every player's potion effects count down. */
    public void tick() {
        scheduler.tick();
        for (Player player : players) {
            player.tickPotionEffects();
        }
    }
}
