/*
 * Keeps explosions from destroying blocks in claimed chunks, whether the blast comes from a block
 * or an entity. Both handlers remove every block in a claimed chunk from the event's block list.
 * The explosion still happens and still breaks unclaimed blocks. No member check or custom event
 * is involved.
 */
package net.zalravo.claimblock.listeners.prevention;

import net.zalravo.claimblock.ClaimBlockPlugin;

import org.bukkit.Chunk;
import org.bukkit.block.Block;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockExplodeEvent;
import org.bukkit.event.entity.EntityExplodeEvent;

/**
 * This listener prevents the destruction of blocks in claimed land due to explosions.
 */
public class ExplosionProtectListener implements Listener {

    private final ClaimBlockPlugin plugin;

    public ExplosionProtectListener(ClaimBlockPlugin plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onBlockExplode(BlockExplodeEvent event) {
        if (event.blockList().isEmpty()) {
            return;
        }
        // removeIf edits the event's own list in place, and only blocks left in that list are
        // destroyed. For example, a blast over claimed chunk 3,-7 and unclaimed chunk 4,-7 breaks
        // only the blocks in 4,-7.
        event.blockList().removeIf(block -> plugin.getMemory().isClaimed(getChunkID(block)));
    }

    @EventHandler
    public void onEntityExplode(EntityExplodeEvent event) {
        if (event.blockList().isEmpty()) {
            return;
        }
        event.blockList().removeIf(block -> plugin.getMemory().isClaimed(getChunkID(block)));
    }

    /**
     * Same "world:x:z" format as the other listeners, e.g. "world:3:-7".
     */
    private String getChunkID(Block block) {
        Chunk chunk = block.getChunk();
        return chunk.getWorld().getName() + ":" + chunk.getX() + ":" + chunk.getZ();
    }
}
