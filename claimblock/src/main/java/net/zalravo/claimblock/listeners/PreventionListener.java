/*
 * Blocks block interaction inside claimed chunks for players who are not members of the claim
 * covering that chunk. Holders of claimblocks.admin are exempt. A quick isClaimed check on the
 * chunk id comes before the loop over all claim blocks.
 */
package net.zalravo.claimblock.listeners;

import net.zalravo.claimblock.ClaimBlockPlugin;
import net.zalravo.claimblock.block.ClaimBlock;
import net.zalravo.claimblock.util.Lang;

import org.bukkit.Bukkit;
import org.bukkit.Chunk;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;

public class PreventionListener implements Listener {

    private final ClaimBlockPlugin plugin;

    public PreventionListener(ClaimBlockPlugin plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onInteract(PlayerInteractEvent e) {
        // The interact event fires once for each hand, so only the main-hand call is handled and
        // the denial message is not sent twice.
        if (e.getHand() != EquipmentSlot.HAND) {
            return;
        }
        if (e.getClickedBlock() == null) {
            return;
        }
        Chunk chunk = e.getClickedBlock().getChunk();
        // The id is built in the same "x:z" form that PlaceListener stores.
        String chunkId = chunk.getX()  + ":" + chunk.getZ();

        if (!this.plugin.getMemory().isClaimed(chunkId)) {
            return;
        }
        Player player = e.getPlayer();
        if (player.hasPermission("claimblocks.admin")) {
            return;
        }
        // The first claim covering this chunk that lacks the player as a member cancels the event,
        // and its owner's name goes into the message.
        for (ClaimBlock block : this.plugin.getMemory().getBlocks()) {
            if (block.getChunks().contains(chunkId) && !block.isMember(player.getUniqueId())) {
                e.setCancelled(true);
                player.sendMessage(Lang.TITLE.toString() + Lang.BUILD_DENY.toString().replaceAll("%player%", Bukkit.getServer().getOfflinePlayer(block.getOwner()).getName()));
                return;
            }
        }
    }
}
