/*
 * Supplies tab completions for the claimblock command. The first argument offers the four
 * subcommand names. After give, the second argument offers online player names, and after buy it
 * offers "help" plus each priced tier. Any other position gets no options. The last typed argument
 * then filters the list by prefix, ignoring case.
 */
package net.zalravo.claimblock.commands.claimblock;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.zalravo.claimblock.ClaimBlockPlugin;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

/**
 * Completes the subcommands, the players of give, and the tiers of buy.
 */
public class CBTab implements TabCompleter {

    private final ClaimBlockPlugin plugin;

    public CBTab(ClaimBlockPlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        List<String> options = new ArrayList<>();
        if (args.length == 1) {
            options.addAll(Arrays.asList("buy", "give", "help", "reload"));
        } else if (args.length == 2 && args[0].equalsIgnoreCase("give")) {
            for (Player player : Bukkit.getOnlinePlayers()) {
                options.add(player.getName());
            }
        } else if (args.length == 2 && args[0].equalsIgnoreCase("buy")) {
            options.add("help");
            // Tiers come from the keys of the price map, so only priced tiers are offered.
            for (int tier : plugin.getMemory().getPriceMap().keySet()) {
                options.add(String.valueOf(tier));
            }
        }
        // An empty last argument keeps every option, while "re" keeps only "reload".
        String typed = args[args.length - 1].toLowerCase();
        options.removeIf(option -> !option.toLowerCase().startsWith(typed));
        return options;
    }
}
