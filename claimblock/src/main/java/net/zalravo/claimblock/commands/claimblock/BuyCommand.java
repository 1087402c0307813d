/*
 * Sells claim blocks for in-game money. It first checks that the economy feature is on, that the
 * sender is a player with the buy permission and that exactly two arguments were given. It then
 * parses the tier, checks that the tier can be bought and that the inventory has a free slot. Only
 * after that does it charge through the Vault hook, and only on success does it put a newly
 * created claim block into that slot. The word help in place of a tier lists every tier's price
 * instead, and every path sends a message and returns true.
 */
package net.zalravo.claimblock.commands.claimblock;

import java.text.DecimalFormat;
import java.util.HashMap;

import net.zalravo.claimblock.ClaimBlockPlugin;
import net.zalravo.claimblock.Memory;
import net.zalravo.claimblock.apis.VaultHook;
import net.zalravo.claimblock.block.BlockUtil;
import net.zalravo.claimblock.commands.CommandInterface;
import net.zalravo.claimblock.util.Lang;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class BuyCommand implements CommandInterface {

    public final ClaimBlockPlugin plugin;
    private final String title;

    public BuyCommand(ClaimBlockPlugin plugin) {
        this.plugin = plugin;
        // The title prefix is read once here, while every other message is read from Lang on each
        // call.
        title = Lang.TITLE.toString();
    }

    public boolean onCommand(CommandSender sender, String[] args) {
        if (!plugin.isEconomy()) {
            sender.sendMessage(title + Lang.FEATURE_DISABLED.toString());
        } else if(sender instanceof Player) {
            Player player = (Player)sender;
            if (player.hasPermission("claimblocks.command.buy")) {
                // args[0] is the subcommand word, so args[1] holds the tier, as in /cb buy 3.
                if (args.length == 2) {
                    int tier;
                    try {
                        tier = Integer.parseInt(args[1]);
                    } catch (NumberFormatException e) {
                        if (args[1].equalsIgnoreCase("help")) {
                            HashMap<Integer, Float> priceMap = plugin.getMemory().getPriceMap();
                            sender.sendMessage(Lang.TITLE.toString() + Lang.CLAIMBLOCKED_BUY_HELP.toString());
                            // With this pattern a price of 1234.5 shows as 1,234.50 and 0.5 shows
                            // as 0.50.
                            DecimalFormat format = new DecimalFormat("###,###,###,###,###,##0.00");
                            // Price lines follow the map's key order, which a HashMap does not
                            // fix.
                            for (int currentTier : priceMap.keySet()) {
                                sender.sendMessage(ChatColor.RED + "T" + currentTier + ChatColor.GRAY + " : " + ChatColor.GREEN + "$" + format.format(priceMap.get(currentTier)));
                            }
                        } else {
                            player.sendMessage(title + Lang.INVALID_NUMBER.toString());
                        }
                        // Returning here is needed because tier was never assigned when parsing
                        // failed.
                        return true;
                    }
                    Memory memory = plugin.getMemory();
                    if (memory.isPurchaseable(tier)) {
                        int firstEmpty = player.getInventory().firstEmpty();
                        // firstEmpty gives -1 when no slot is free; checking this before charging
                        // means a full inventory costs the player nothing.
                        if (firstEmpty == -1) {
                            player.sendMessage(title + Lang.NO_SPACE.toString());
                        } else {
                            float cost = memory.getPrice(tier);
                            VaultHook vault = plugin.getVault();
                            // When removeEco returns false the inventory is left untouched and a
                            // failed transaction is reported.
                            if (vault.removeEco(player, cost)) {
                                ItemStack block = new BlockUtil().createClaimBlock(tier, plugin);
                                player.getInventory().setItem(firstEmpty, block);
                                DecimalFormat format = new DecimalFormat("###,###,###,###,###,##0.00");
                                String formatted = format.format(cost);
                                // replaceAll reads its arguments as regular expressions; the
                                // inserted tier and formatted cost hold no $ or backslash, so they
                                // need no escaping.
                                player.sendMessage(title + Lang.CLAIMBLOCK_PURCHASED.toString().replaceAll("%tier%", String.valueOf(tier)).replaceAll("%cost%", formatted));
                            } else {
                                player.sendMessage(title + Lang.TRANSACTION_FAILED.toString());
                            }
                        }
                    } else {
                        player.sendMessage(title + Lang.INVALID_TIER.toString());
                    }
                }else{
                    player.sendMessage(title + Lang.USAGE.toString().replaceAll("%usage%", "/cb buy <tier>"));
                }
            }else{
                player.sendMessage(Lang.NO_PERMISSION.toString());
            }
        } else {
            sender.sendMessage(title + Lang.PLAYERS_ONLY.toString());
        }
        return true;
    }
    
}
