/*
 * Stops block placement in claimed chunks by players who are not members of a covering claim
 * block. Each covering claim block is checked in turn. For a non-member, a BuildProtectionEvent
 * carrying that block is fired. If no listener cancels it, the placement is cancelled, the player
 * is told the land is protected, and checking stops.
 */
package net.zalravo.claimblock.listeners.prevention;

import net.zalravo.claimblock.ClaimBlockPlugin;
import net.zalravo.claimblock.block.ClaimBlock;
import net.zalravo.claimblock.events.BuildProtectionEvent;
import net.zalravo.claimblock.util.Lang;

import org.bukkit.Bukkit;
import org.bukkit.Chunk;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;

/**
 * This listener prevents the placement of blocks in claimed land.
 */
public class BuildProtectListener implements Listener {

    private final ClaimBlockPlugin plugin;

    public BuildProtectListener(ClaimBlockPlugin plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onPlace(BlockPlaceEvent event) {
        Chunk chunk = event.getBlock().getChunk();
        // Same "world:x:z" chunk ID format that the claim memory uses.
        String chunkID = chunk.getWorld().getName() + ":" + chunk.getX() + ":" + chunk.getZ();
        if (!plugin.getMemory().isClaimed(chunkID)) {
            return;
        }
        for (ClaimBlock block : plugin.getMemory().getBlocks()) {
            // A chunk can be covered by several claim blocks, and one where the player is a
            // non-member and the event is left uncancelled is enough to deny.
            if (block.getChunks().contains(chunkID)) {
                Player player = event.getPlayer();
                if (!block.isMember(player.getUniqueId())) {
                    // Cancelling this event vetoes protection for this block only, and the loop
                    // moves on to the next covering block.
                    BuildProtectionEvent bpe = new BuildProtectionEvent(event, block);
                    Bukkit.getPluginManager().callEvent(bpe);
                    if (!bpe.isCancelled()) {
                        event.setCancelled(true);
                        player.sendMessage(
                                Lang.TITLE.toString() + Lang.PROTECT_DENY.toString());
                        return;
                    }
                }
            }
        }
    }
}
