/*
 * Reloads the plugin, then tells the sender it is done; the arguments are not read, and the
 * confirmation is sent only after reloadPlugin returns.
 */
package net.zalravo.claimblock.commands.claimblock;

import net.zalravo.claimblock.ClaimBlockPlugin;
import net.zalravo.claimblock.commands.CommandInterface;
import net.zalravo.claimblock.util.Lang;

import org.bukkit.command.CommandSender;

public class ReloadCommand implements CommandInterface {
    
    private final ClaimBlockPlugin plugin;
    
    public ReloadCommand(ClaimBlockPlugin plugin) {
        this.plugin = plugin;
    }

    public boolean onCommand(CommandSender sender, String[] args) {
        plugin.reloadPlugin();
        sender.sendMessage(Lang.TITLE.toString() + Lang.ON_RELOAD.toString());
        return true;
    }
    
}
