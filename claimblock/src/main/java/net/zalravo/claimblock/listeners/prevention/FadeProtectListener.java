/*
 * Stops blocks in claimed chunks from fading, such as ice or snow melting. A FadeProtectionEvent
 * is fired first. Cancelling it lets the fade go ahead, otherwise the fade is cancelled. There is
 * no player or member check, so any claim protects.
 */
package net.zalravo.claimblock.listeners.prevention;

import net.zalravo.claimblock.ClaimBlockPlugin;
import net.zalravo.claimblock.events.FadeProtectionEvent;

import org.bukkit.Bukkit;
import org.bukkit.Chunk;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockFadeEvent;

/**
 * This listener prevents the fading of blocks in claimed land.
 */
public class FadeProtectListener implements Listener {

    private final ClaimBlockPlugin plugin;

    public FadeProtectListener(ClaimBlockPlugin plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onFade(BlockFadeEvent event) {
        Chunk chunk = event.getBlock().getChunk();
        // Same "world:x:z" chunk ID the claim memory is keyed by.
        String chunkID = chunk.getWorld().getName() + ":" + chunk.getX() + ":" + chunk.getZ();
        if (plugin.getMemory().isClaimed(chunkID)) {
            FadeProtectionEvent fpe = new FadeProtectionEvent(event);
            Bukkit.getPluginManager().callEvent(fpe);
            if (!fpe.isCancelled()) {
                event.setCancelled(true);
            }
        }
    }
}
