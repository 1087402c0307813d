package net.zalravo.claimblock.listeners.prevention;

import net.zalravo.claimblock.ClaimBlockPlugin;
import net.zalravo.claimblock.events.BreakProtectionEvent;
import net.zalravo.claimblock.util.Lang;

import org.bukkit.Bukkit;
import org.bukkit.Chunk;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

/**
 * This listener prevents the breaking of blocks in claimed land by non-admins.
 */
public class BreakProtectListener implements Listener {

    private final ClaimBlockPlugin plugin;

    public BreakProtectListener(ClaimBlockPlugin plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onBreak(BlockBreakEvent event) {
        Chunk chunk = event.getBlock().getChunk();
        // Chunk IDs are "x:z" chunk coordinates, e.g. chunk (3, -7) gives "3:-7". They must match
        // the keys used by the claim memory.
        String chunkID = chunk.getX() + ":" + chunk.getZ();
        if (plugin.getMemory().isClaimed(chunkID)) {
            Player player = event.getPlayer();
            // Only the admin permission bypasses this. Claim membership is not checked, so even
            // members cannot break blocks.
            if (!player.hasPermission("claimblocks.admin")) {
                // Other plugins may cancel this event to allow the break. Only an uncancelled
                // event blocks it.
                BreakProtectionEvent bpe = new BreakProtectionEvent(event);
                Bukkit.getPluginManager().callEvent(bpe);
                if (!bpe.isCancelled()) {
                    event.setCancelled(true);
                    player.sendMessage(
                            Lang.TITLE.toString() + Lang.PROTECT_DENY.toString());
                }
            }
        }
    }
}
