/*
 * Dispatches /claimblock. With no arguments it sends the info line, with the plugin version filled
 * in, and the help hint. Otherwise it looks up the lower-cased first argument among the registered
 * subcommands. A match receives the whole argument array, subcommand name included; an unknown
 * name gets an error message.
 */
package net.zalravo.claimblock.commands.claimblock;

import java.util.HashMap;

import net.zalravo.claimblock.ClaimBlockPlugin;
import net.zalravo.claimblock.commands.CommandInterface;
import net.zalravo.claimblock.util.Lang;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

/**
 * The /claimblock command. The first argument names the subcommand, which gets all the arguments.
 */
public class ClaimBlockCommand implements CommandExecutor {

    private final ClaimBlockPlugin plugin;
    private final HashMap<String, CommandInterface> commands;

    public ClaimBlockCommand(ClaimBlockPlugin plugin) {
        this.plugin = plugin;
        this.commands = new HashMap<>();
    }

    /**
     * Lookups lower-case the first argument, so names must be registered in lower case to be
     * found. Registering a name again replaces the earlier subcommand.
     */
    public void register(String name, CommandInterface command) {
        commands.put(name, command);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (args.length == 0) {
            sender.sendMessage(Lang.TITLE.toString() + Lang.INFO.toString().replace("%ver%", plugin.getDescription().getVersion()));
            sender.sendMessage(Lang.TITLE.toString() + Lang.GET_HELP.toString());
            return true;
        }
        CommandInterface subcommand = commands.get(args[0].toLowerCase());
        if (subcommand == null) {
            // The message echoes the argument as typed, not lower-cased.
            sender.sendMessage(Lang.TITLE.toString() + Lang.INVALID_SUBCOMMAND.toString().replace("%subcmd%", args[0]));
            return true;
        }
        return subcommand.onCommand(sender, args);
    }
}
