/*
 * Gives a claim block of a chosen tier to an online player free of charge, for senders holding the
 * give permission. It expects exactly three arguments, resolves the target by name, parses the
 * tier and places the new block in the target's first empty slot. Both the target and the sender
 * are told, and every path returns true.
 */
package net.zalravo.claimblock.commands.claimblock;

import net.zalravo.claimblock.ClaimBlockPlugin;
import net.zalravo.claimblock.block.BlockUtil;
import net.zalravo.claimblock.commands.CommandInterface;
import net.zalravo.claimblock.util.Lang;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class GiveCommand implements CommandInterface {

    private final ClaimBlockPlugin plugin;
    
    public GiveCommand(ClaimBlockPlugin plugin) {
        this.plugin = plugin;
    }
    
    public boolean onCommand(CommandSender sender, String[] args) {
        if (sender.hasPermission("claimblocks.command.give")) {
            // args[0] is the subcommand word, so /cb give <player> 2 arrives as an array of length
            // 3.
            if (args.length != 3) {
                sender.sendMessage(Lang.TITLE.toString() + Lang.USAGE.toString().replaceAll("%usage%", "/cb give <player> <tier>"));
            } else {
                Player target = Bukkit.getPlayer(args[1]);
                // Bukkit.getPlayer returns null when no online player matches the name.
                if (target == null) {
                    sender.sendMessage(Lang.TITLE.toString() + Lang.INVALID_PLAYER.toString());
                } else {
                    int tier;
                    try {
                        tier = Integer.parseInt(args[2]);
                    } catch (NumberFormatException e) {
                        sender.sendMessage(Lang.TITLE.toString() + Lang.INVALID_NUMBER.toString());
                        // The early return is needed because tier is unassigned after a failed
                        // parse.
                        return true;
                    }
                    int firstEmpty = target.getInventory().firstEmpty();
                    // A full inventory, where firstEmpty gives -1, stops the gift, and the sender
                    // rather than the target is told.
                    if (firstEmpty == -1) {
                        sender.sendMessage(Lang.TITLE.toString() + Lang.NO_SPACE.toString());
                    } else {
                        ItemStack block = new BlockUtil().createClaimBlock(tier, plugin);
                        target.getInventory().setItem(firstEmpty, block);
                        target.sendMessage(Lang.TITLE.toString() + Lang.CLAIMBLOCK_RECEIVED.toString().replaceAll("%tier%", String.valueOf(tier)));
                        sender.sendMessage(Lang.TITLE.toString() + Lang.CLAIMBLOCK_GIVEN.toString().replaceAll("%player%", target.getName()).replaceAll("%tier%", String.valueOf(tier)));
                    }
                }
            }
        } else {
            sender.sendMessage(Lang.TITLE.toString() + Lang.NO_PERMISSION.toString());
        }
        return true;
    }
    
}
