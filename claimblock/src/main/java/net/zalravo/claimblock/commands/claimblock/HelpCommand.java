/*
 * Prints the help text, showing each group of usage lines only to senders holding the permission
 * that keys it, between a header and footer that everyone sees.
 */
package net.zalravo.claimblock.commands.claimblock;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import net.zalravo.claimblock.ClaimBlockPlugin;
import net.zalravo.claimblock.commands.CommandInterface;
import net.zalravo.claimblock.util.Lang;

import org.bukkit.command.CommandSender;

public class HelpCommand implements CommandInterface {

    private final ClaimBlockPlugin plugin;
        
    public HelpCommand(ClaimBlockPlugin plugin) {
        this.plugin = plugin;
    }

    public boolean onCommand(CommandSender sender, String[] args) {
        // The map is rebuilt on each call, so the Lang text is read fresh every time.
        HashMap<String, List<String>> messages = new HashMap<>();
        messages.put("claimblocks.command", Arrays.asList(Lang.CLAIMBLOCK_HELP.toString()));
        messages.put("claimblocks.command.buy", Arrays.asList(Lang.BUY_HELP.toString(), Lang.BUY_HELP_HELP.toString()));
        messages.put("claimblocks.command.give", Arrays.asList(Lang.GIVE_HELP.toString()));
        messages.put("claimblocks.command.reload", Arrays.asList(Lang.RELOAD_HELP.toString()));
        sender.sendMessage(Lang.HELP_HEADER.toString());
        // HashMap order is not fixed, so the order of the groups between header and footer may
        // vary.
        for (String permission: messages.keySet()) {
            if (sender.hasPermission(permission)) {
                for (String message: messages.get(permission)) {
                    sender.sendMessage(message);
                }
            }
        }
        sender.sendMessage(Lang.HELP_FOOTER.toString());
        return true;
    }
    
}
