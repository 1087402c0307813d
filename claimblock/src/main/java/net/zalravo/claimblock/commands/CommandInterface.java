/*
 * Common contract each subcommand handler implements, taking sender and arguments.
 */
package net.zalravo.claimblock.commands;

import org.bukkit.command.CommandSender;

public interface CommandInterface {

    public abstract boolean onCommand(CommandSender sender, String[] args);
    
}
