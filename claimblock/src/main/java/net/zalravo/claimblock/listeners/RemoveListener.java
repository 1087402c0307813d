/*
 * Guards claim blocks against breaking. Breaking bedrock that is a registered claim block is
 * allowed only for holders of claimblocks.admin. In that case the claim is removed from memory,
 * its file is deleted, and the break is optionally logged. Everyone else is refused.
 */
package net.zalravo.claimblock.listeners;

import net.zalravo.claimblock.ClaimBlockPlugin;
import net.zalravo.claimblock.block.BlockFiles;
import net.zalravo.claimblock.block.ClaimBlock;
import net.zalravo.claimblock.util.Lang;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

public class RemoveListener implements Listener {

    private final ClaimBlockPlugin plugin;

    public RemoveListener(ClaimBlockPlugin plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onBreak(BlockBreakEvent e) {
        if (e.getBlock().getType() != Material.BEDROCK) {
            return;
        }
        Player player = e.getPlayer();
        // The lookup is by exact block location, so bedrock that is not a claim block breaks as
        // usual.
        ClaimBlock block = this.plugin.getMemory().getBlockAt(e.getBlock().getLocation());
        if (block == null) {
            return;
        }
        if (player.hasPermission("claimblocks.admin")) {
            // Memory and file are both cleared, so the claim does not come back when blocks are
            // loaded again.
            this.plugin.getMemory().removeBlock(block);
            new BlockFiles(this.plugin).deleteFile(block);

            player.sendMessage(Lang.TITLE.toString() + Lang.CLAIMBLOCKED_DESTROYED.toString());
            if (this.plugin.isDebug()) {
                this.plugin.getLogger().info(player.getDisplayName() + "Broke claim block at: " + block.getLocation().toString());
            }
        } else {
            // Any non-admin is refused here, the claim's owner included, since no owner check is
            // made.
            e.setCancelled(true);
            player.sendMessage(Lang.TITLE.toString() + Lang.BREAK_DENY.toString());
        }
    }
}
