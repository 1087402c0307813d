/*
 * Keeps fire from destroying blocks in any claimed chunk, with no member check because burning
 * involves no player. A BurnProtectionEvent is fired first. If another listener cancels it the
 * burn goes ahead, otherwise the burn event itself is cancelled.
 */
package net.zalravo.claimblock.listeners.prevention;

import net.zalravo.claimblock.ClaimBlockPlugin;
import net.zalravo.claimblock.events.BurnProtectionEvent;

import org.bukkit.Bukkit;
import org.bukkit.Chunk;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBurnEvent;

/**
 * This listener prevents the burning of blocks in claimed land.
 */
public class BurnProtectListener implements Listener {

    public final ClaimBlockPlugin plugin;

    public BurnProtectListener(ClaimBlockPlugin plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onBurn(BlockBurnEvent event) {
        Chunk chunk = event.getBlock().getChunk();
        // Chunk ID in the "world:x:z" form used by the claim memory.
        String chunkID = chunk.getWorld().getName() + ":" + chunk.getX() + ":" + chunk.getZ();
        if (plugin.getMemory().isClaimed(chunkID)) {
            BurnProtectionEvent bpe = new BurnProtectionEvent(event);
            Bukkit.getPluginManager().callEvent(bpe);
            if (!bpe.isCancelled()) {
                event.setCancelled(true);
            }
        }
    }
}
