// Stand-in for the game server's start (stubs/): loads the plug-in jars named on its command line, each
// seeing the classes of those named before it, with a plug-in named Vault and an economy kept in memory,
// then takes players' actions from standard input, one a line, until "stop" or the end of input. What a
// player is sent is printed as "[name] text".
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockBurnEvent;
import org.bukkit.event.block.BlockExplodeEvent;
import org.bukkit.event.block.BlockFadeEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;

public class Main {

    static final String ACTIONS = String.join("\n", "actions:",
            "  join <player> [op]",
            "  money <player> [amount]",
            "  as <player|console> <command line>",
            "  tab <player> <command line>",
            "  place <player> <x> <y> <z> <slot|MATERIAL>",
            "  break|use|hit <player> <x> <y> <z>",
            "  click <player> <slot>, close <player>",
            "  burn|fade <x> <y> <z>, explode <x> <y> <z> block|entity",
            "  set <x> <y> <z> <MATERIAL>, look <player>, look <x> <y> <z>",
            "  in <world> <action>   (the others take place in world)",
            "  stop");

    private final Server server;
    private final MemoryEconomy economy = new MemoryEconomy();

    public Main(File folder) {
        server = new Server(folder);
        Plugin vault = new Plugin() {
            @Override
            public String getName() {
                return "Vault";
            }

            @Override
            public void onEnable() {
            }

            @Override
            public void onDisable() {
            }
        };
        server.getPluginManager().addPlugin(vault);
        server.getServicesManager().register(Economy.class, economy, vault);
    }

    public Server getServer() {
        return server;
    }

    /**
     * Loads the plug-in whose plugin.yml is at the given address and enables it.
     */
    public Plugin start(URL descriptionFile, ClassLoader loader) throws Exception {
        Plugin plugin = server.getPluginManager().loadPlugin(descriptionFile, loader);
        // Bukkit loads every plug-in before enabling any; here each is enabled as soon as it
        // loads, before later jars are even read.
        server.getPluginManager().enablePlugin(plugin);
        return plugin;
    }

    public void stop() {
        for (Plugin plugin : new ArrayList<>(server.getPluginManager().getPlugins())) {
            server.getPluginManager().disablePlugin(plugin);
        }
    }

    /**
     * Performs one action and gives what it printed: the messages sent, then its outcome.
     */
    public String act(String line) {
        String outcome;
        try {
            outcome = perform(line.strip().split(" +"), line.stripLeading().split(" +", 3), server.getWorld("world"));
        } catch (RuntimeException e) {
            outcome = "error: " + e;
        }
        StringBuilder out = new StringBuilder();
        for (Player player : server.getOnlinePlayers()) {
            drain(player.getName(), player.getReceived(), out);
        }
        drain("console", server.getConsoleSender().getReceived(), out);
        return out.append(outcome).append('\n').toString();
    }

    private static void drain(String name, List<String> received, StringBuilder out) {
        received.forEach(message -> out.append('[').append(name).append("] ")
                .append(ChatColor.stripColor(message)).append('\n'));
        received.clear();
    }

    private String perform(String[] words, String[] head, World world) {
        switch (words[0]) {
            case "join":
                boolean op = words.length > 2 && words[2].equals("op");
                server.join(words[1], op);
                return words[1] + " joined" + (op ? " as op" : "");
            case "money":
                if (words.length > 2) {
                    economy.setBalance(player(words[1]), Double.parseDouble(words[2]));
                }
                return words[1] + " has " + economy.getBalance(player(words[1]));
            case "as":
                CommandSender sender = words[1].equals("console") ? server.getConsoleSender() : player(words[1]);
                return server.dispatchCommand(sender, head[2]) ? "done" : "unknown command";
            case "tab":
                return "completions: " + String.join(" ", server.tabComplete(player(words[1]), head[2]));
            case "place":
                return place(player(words[1]), block(world, words, 2), words[5]);
            case "break":
                Block broken = block(world, words, 2);
                return outcome(call(new BlockBreakEvent(broken, player(words[1]))), broken, Material.AIR);
            case "use":
                Player user = player(words[1]);
                String used = outcome(call(new PlayerInteractEvent(user, Action.RIGHT_CLICK_BLOCK,
                        block(world, words, 2), EquipmentSlot.HAND)), null, null);
                Inventory menu = user.getOpenInventory();
                return menu == null ? used : used + ", " + user.getName() + " sees " + ChatColor.stripColor(menu.getTitle());
            case "click":
                return click(player(words[1]), Integer.parseInt(words[2]));
            case "close":
                player(words[1]).closeInventory();
                return "closed";
            case "hit":
                Location at = block(world, words, 2).getLocation();
                return outcome(call(new EntityDamageByEntityEvent(player(words[1]), new Entity(at))), null, null);
            case "burn":
                Block burnt = block(world, words, 1);
                return outcome(call(new BlockBurnEvent(burnt, null)), burnt, Material.AIR);
            case "fade":
                Block faded = block(world, words, 1);
                BlockFadeEvent fade = call(new BlockFadeEvent(faded, new BlockState(Material.AIR)));
                return outcome(fade, faded, fade.getNewState().getType());
            case "explode":
                return explode(block(world, words, 1), words[4]);
            case "set":
                Block set = block(world, words, 1);
                set.setType(Material.valueOf(words[4]));
                return describe(set);
            case "look":
                return words.length == 2 ? look(player(words[1])) : describe(block(world, words, 1));
            case "in":
                String[] rest = Arrays.copyOfRange(words, 2, words.length);
                return perform(rest, String.join(" ", rest).split(" +", 3), server.getWorld(words[1]));
            default:
                return ACTIONS;
        }
    }

    private Player player(String name) {
        Player player = server.getPlayer(name);
        if (player == null) {
            throw new IllegalArgumentException("no player " + name + ": join first");
        }
        return player;
    }

    private static Block block(World world, String[] words, int from) {
        return world.getBlockAt(Integer.parseInt(words[from]), Integer.parseInt(words[from + 1]),
                Integer.parseInt(words[from + 2]));
    }

    private <T extends Event> T call(T event) {
        server.getPluginManager().callEvent(event);
        return event;
    }

    /**
     * "done" or "cancelled"; a block left uncancelled takes the given type, and the block's type is told.
     */
    private static String outcome(Cancellable event, Block block, Material after) {
        if (block != null && !event.isCancelled()) {
            block.setType(after);
        }
        return (event.isCancelled() ? "cancelled" : "done") + (block == null ? "" : ", " + describe(block));
    }

    private static String describe(Block block) {
        Location location = block.getLocation();
        return (int) location.getX() + " " + (int) location.getY() + " " + (int) location.getZ() + " is "
                + block.getType();
    }

    /**
     * The item of an inventory slot, or a plain block of a material; the block stands while the
     * place event runs, and a placed item leaves its slot.
     */
    private String place(Player player, Block block, String what) {
        int slot = what.matches("\\d+") ? Integer.parseInt(what) : -1;
        ItemStack item = slot >= 0 ? player.getInventory().getItem(slot) : new ItemStack(Material.valueOf(what));
        if (item == null) {
            return "slot " + what + " is empty";
        }
        Material before = block.getType();
        block.setType(item.getType());
        BlockPlaceEvent event = call(new BlockPlaceEvent(block, item, player));
        if (event.isCancelled()) {
            block.setType(before);
        } else if (slot >= 0) {
            item.setAmount(item.getAmount() - 1);
            if (item.getAmount() == 0) {
                player.getInventory().setItem(slot, null);
            }
        }
        return outcome(event, block, block.getType());
    }

    /**
     * Clicks a slot of the open menu; an uncancelled click takes its item into the inventory.
     */
    private String click(Player player, int slot) {
        Inventory menu = player.getOpenInventory();
        if (menu == null) {
            return "no menu open";
        }
        InventoryClickEvent event = call(new InventoryClickEvent(player, menu, slot));
        // A real server puts a clicked item on the cursor; here an uncancelled click moves it
        // straight to the first empty slot of the player's inventory, and with no empty slot the
        // item stays in the menu.
        if (!event.isCancelled() && menu.getItem(slot) != null && player.getInventory().firstEmpty() != -1) {
            player.getInventory().setItem(player.getInventory().firstEmpty(), menu.getItem(slot));
            menu.setItem(slot, null);
        }
        return outcome(event, null, null);
    }

    /**
     * The explosion would destroy the blocks that are not air in the 3 by 3 by 3 cube around it.
     */
    private String explode(Block center, String by) {
        List<Block> blocks = new ArrayList<>();
        Location location = center.getLocation();
        for (int x = -1; x <= 1; x++) {
            for (int y = -1; y <= 1; y++) {
                for (int z = -1; z <= 1; z++) {
                    Block block = location.getWorld().getBlockAt((int) location.getX() + x,
                            (int) location.getY() + y, (int) location.getZ() + z);
                    if (block.getType() != Material.AIR) {
                        blocks.add(block);
                    }
                }
            }
        }
        int before = blocks.size();
        call(by.equals("entity") ? new EntityExplodeEvent(blocks)
                : new BlockExplodeEvent(center, blocks));
        // Bukkit's explode events can also be cancelled, which spares every block; these stub
        // events cannot, so only taking blocks out of the list saves them.
        blocks.forEach(block -> block.setType(Material.AIR));
        return "destroyed " + blocks.size() + " of " + before + " blocks";
    }

    private static String look(Player player) {
        StringBuilder out = new StringBuilder(player.getName() + "'s inventory:");
        list(player.getInventory(), out);
        Inventory menu = player.getOpenInventory();
        if (menu != null) {
            out.append("\n").append(player.getName()).append(" sees \"")
                    .append(ChatColor.stripColor(menu.getTitle())).append("\":");
            list(menu, out);
        }
        return out.toString();
    }

    private static void list(Inventory inventory, StringBuilder out) {
        int panes = 0;
        for (int slot = 0; slot < inventory.getSize(); slot++) {
            ItemStack item = inventory.getItem(slot);
            if (item != null && item.getType() == Material.GRAY_STAINED_GLASS_PANE) {
                panes++;
            } else if (item != null) {
                out.append("\n  ").append(slot).append(": ").append(item.getType()).append(" x")
                        .append(item.getAmount());
                if (item.hasItemMeta()) {
                    out.append(" \"").append(ChatColor.stripColor(item.getItemMeta().getDisplayName())).append('"');
                    List<String> lore = item.getItemMeta().getLore();
                    if (lore != null) {
                        lore.forEach(text -> out.append(" | ").append(ChatColor.stripColor(text)));
                    }
                }
            }
        }
        if (panes > 0) {
            out.append("\n  grey panes in ").append(panes).append(" slots");
        }
    }

    public static void main(String[] args) throws Exception {
        Main main = new Main(new File("").getAbsoluteFile());
        ClassLoader parent = Main.class.getClassLoader();
        for (String jar : args) {
            // Bukkit orders loading by depend and softdepend in plugin.yml; here only the command
            // line order decides which plug-ins' classes a jar can see, since each loader's parent
            // is the one before.
            URLClassLoader loader = new URLClassLoader(new URL[] {new File(jar).toURI().toURL()}, parent);
            main.start(loader.findResource("plugin.yml"), loader);
            parent = loader;
        }
        System.out.println("Started. Type an action a line; a line it does not know shows them all.");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null && !line.strip().equals("stop"); line = in.readLine()) {
            if (!line.isBlank()) {
                System.out.print(main.act(line));
            }
        }
        main.stop();
    }
}
