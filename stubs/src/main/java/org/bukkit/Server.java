// Stand-in for the game server (stubs/): its worlds ("world" and "world_nether"), players, console,
// commands, plug-ins and services, and the names of the players who ever joined, kept in players.txt in
// its folder. It renders, saves and networks nothing else.
package org.bukkit;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;

public class Server {

    private final File folder;
    private final PluginManager pluginManager = new PluginManager(this);
    private final ServicesManager servicesManager = new ServicesManager();
    private final Map<String, World> worlds = new HashMap<>();
    private final Map<UUID, Player> players = new LinkedHashMap<>();
    private final Map<UUID, String> names = new HashMap<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final ConsoleCommandSender console = new ConsoleCommandSender();

    /**
     * Starts with the worlds "world" and "world_nether", no handlers and the names in players.txt ("id
     * name" a line), and becomes the server that Bukkit gives.
     */
    public Server(File folder) {
        this.folder = folder;
        try {
            if (known().exists()) {
                for (String line : Files.readAllLines(known().toPath())) {
                    names.put(UUID.fromString(line.substring(0, 36)), line.substring(37));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        worlds.put("world", new World("world"));
        worlds.put("world_nether", new World("world_nether"));
        HandlerList.unregisterAll(null);
        Bukkit.setServer(this);
    }

    public File getFolder() {
        return folder;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public ServicesManager getServicesManager() {
        return servicesManager;
    }

    public World getWorld(String name) {
        return worlds.get(name);
    }

    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    public Player join(String name, boolean op) {
        Player player = new Player(name, op, new Location(getWorld("world"), 0, 64, 0));
        players.put(player.getUniqueId(), player);
        if (names.put(player.getUniqueId(), name) == null) {
            try {
                Files.writeString(known().toPath(), player.getUniqueId() + " " + name + "\n",
                        StandardOpenOption.CREATE, StandardOpenOption.APPEND);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return player;
    }

    private File known() {
        return new File(folder, "players.txt");
    }

    public Player getPlayer(String name) {
        for (Player player : players.values()) {
            if (player.getName().equalsIgnoreCase(name)) {
                return player;
            }
        }
        return null;
    }

    public Collection<? extends Player> getOnlinePlayers() {
        return players.values();
    }

    /**
     * A player who never joined, on this start or before, has no name.
     */
    public OfflinePlayer getOfflinePlayer(UUID id) {
        if (players.containsKey(id)) {
            return players.get(id);
        }
        return new OfflinePlayer() {
            @Override
            public String getName() {
                return names.get(id);
            }

            @Override
            public UUID getUniqueId() {
                return id;
            }
        };
    }

    public void addCommand(PluginCommand command) {
        commands.put(command.getName(), command);
        command.getAliases().forEach(alias -> commands.put(alias, command));
    }

    public PluginCommand getPluginCommand(String name) {
        return commands.get(name);
    }

    /**
     * Runs a command line such as "cb give Bob 2"; false when no command has its first word.
     */
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.trim().split(" +");
        PluginCommand command = commands.get(words[0].toLowerCase());
        return command != null && command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    /**
     * The completions of the last word of a command line; a line ending in a space completes an empty word.
     */
    public List<String> tabComplete(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ", -1);
        PluginCommand command = commands.get(words[0].toLowerCase());
        if (command == null || words.length < 2) {
            return new ArrayList<>();
        }
        return command.tabComplete(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }
}
