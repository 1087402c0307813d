/*
 * Cancels block breaks in claimed chunks unless the breaker has claimblocks.admin or is a member
 * of a claim block covering that chunk. The chunk ID is checked against the plugin memory first. A
 * BreakProtectionEvent is then fired so other listeners can veto the protection. Only when nobody
 * cancels it is the break stopped and the player told the land is protected.
 */
package net.zalravo.claimblock.listeners.prevention;

import net.zalravo.claimblock.ClaimBlockPlugin;
import net.zalravo.claimblock.block.ClaimBlock;
import net.zalravo.claimblock.events.BreakProtectionEvent;
import net.zalravo.claimblock.util.Lang;

import org.bukkit.Bukkit;
import org.bukkit.Chunk;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

public class BreakProtectListener implements Listener {

    private final ClaimBlockPlugin plugin;

    public BreakProtectListener(ClaimBlockPlugin plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onBreak(BlockBreakEvent event) {
        Chunk chunk = event.getBlock().getChunk();
        // Chunk key has the form "world:x:z", e.g. chunk 3,-2 of world gives "world:3:-2".
        String chunkID = chunk.getWorld().getName() + ":" + chunk.getX() + ":" + chunk.getZ();

        // isClaimed is a quick gate, so unclaimed chunks skip the permission and member checks
        // entirely.
        if (plugin.getMemory().isClaimed(chunkID)) {
            Player player = event.getPlayer();

            if (player.hasPermission("claimblocks.admin"))
                return;

            // Being a member of any claim block covering this chunk allows the break.
            for(ClaimBlock currentBlock : plugin.getMemory().getBlocks()) {
                if (currentBlock.getChunks().contains(chunkID)) {

                    if (currentBlock.isMember(player.getUniqueId())) return;

                }
            }

            // Reached only when no covering claim block lists the player as a member.
            BreakProtectionEvent bpe = new BreakProtectionEvent(event);

            Bukkit.getPluginManager().callEvent(bpe);

            if (!bpe.isCancelled()) {
                event.setCancelled(true);
                player.sendMessage(Lang.TITLE.toString() + Lang.PROTECT_DENY.toString());
            }

        }
    }

}
