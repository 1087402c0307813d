/*
 * Handles a claim block being broken by hand. If the broken block is the configured material and
 * memory holds a claim block at that spot, it is removed from memory and its file deleted. This
 * happens only for an admin, or for the owner when claimblock-break protection is on.
 */
package net.zalravo.claimblock.listeners.claimblock;

import net.zalravo.claimblock.ClaimBlockPlugin;
import net.zalravo.claimblock.block.BlockFiles;
import net.zalravo.claimblock.block.ClaimBlock;
import net.zalravo.claimblock.util.Lang;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

public class BreakListener implements Listener {

    private final ClaimBlockPlugin plugin;

    public BreakListener(ClaimBlockPlugin plugin) {
        this.plugin = plugin;
    }

    @EventHandler(ignoreCancelled = true)
    public void onBreak(BlockBreakEvent event) {
        if (event.getBlock().getType() == Material.valueOf(plugin.getConfig().getString("claimblock.block"))) { //claimblock broken
            Player player = event.getPlayer();
            ClaimBlock block = plugin.getMemory().getBlockAt(event.getBlock().getLocation());

            // A block of the right material with no claim at its location is left to break
            // normally.
            if (block != null) {
                if (player.hasPermission("claimblocks.admin")
                        || (plugin.getConfig().getBoolean("protection.claimblock-break") && block.getOwner().equals(player.getUniqueId()))) { //player has permission to break claimblocks
                    // The event is cancelled and the block set to air directly, so breaking a
                    // claim block drops no item.
                    event.setCancelled(true);
                    event.getBlock().setType(Material.AIR);
                    plugin.getMemory().removeBlock(block);
                    new BlockFiles(plugin).deleteFile(block);
                    player.sendMessage(Lang.TITLE.toString() + Lang.CLAIMBLOCKED_DESTROYED.toString());
                }
            }
        }
    }
}
