/*
 * Turns a tagged bedrock item into a claim when it is placed. The tier stored on the item sets the
 * square of chunks around the placed block's chunk. The claim is refused if any of those chunks is
 * already claimed. Otherwise a ClaimBlock is registered in the plugin's in-memory store and
 * written to disk, and the player is told the tier and the chunk count.
 */
package net.zalravo.claimblock.listeners;

import java.util.ArrayList;
import java.util.List;

import net.zalravo.claimblock.ClaimBlockPlugin;
import net.zalravo.claimblock.block.BlockFiles;
import net.zalravo.claimblock.block.ClaimBlock;
import net.zalravo.claimblock.util.Lang;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.persistence.PersistentDataType;

public class PlaceListener implements Listener {

    private final ClaimBlockPlugin plugin;

    public PlaceListener(ClaimBlockPlugin plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onPlace(BlockPlaceEvent e) {
        // Only bedrock can be a claim block, so other placements are dropped before the item meta
        // is read.
        if (e.getItemInHand().getType() != Material.BEDROCK) {
            return;
        }
        ItemStack item = e.getItemInHand();
        if (!item.hasItemMeta()) {
            return;
        }
        ItemMeta meta = item.getItemMeta();
        PersistentDataContainer container = meta.getPersistentDataContainer();
        // Plain bedrock has no integer "tier" entry and places normally, with no claim.
        if (!container.has(new NamespacedKey(plugin, "tier"), PersistentDataType.INTEGER)) {
            return;
        }
        int tier = container.get(new NamespacedKey(plugin, "tier"), PersistentDataType.INTEGER);
        Location placed = e.getBlock().getLocation();
        Player player = e.getPlayer();
        int x = placed.getChunk().getX();
        int z = placed.getChunk().getZ();
        List<String> chunks = new ArrayList<>();

        // Chunk ids use the "x:z" form that isClaimed and the other listeners expect.
        if (tier == 1) {
            chunks.add(x + ":" + z);
        } else {
            // The radius is counted in chunks around the centre chunk. For example, tier 3 gives
            // radius 2 and x from x+2 down to x-2, which is a 5x5 square of 25 ids. A tier of zero
            // or below gives no ids.
            int radius = tier - 1;
            for (int i = x + radius; i >= x - radius; i--) {
                for (int t = z + radius; t >= z - radius; t--) {
                    chunks.add(i + ":" + t);
                }
            }
        }

        // One overlapping chunk cancels the whole placement, so nothing is stored and claims never
        // share a chunk.
        for (String chunkId : chunks) {
            if (this.plugin.getMemory().isClaimed(chunkId)) {
                e.setCancelled(true);
                player.sendMessage(Lang.TITLE.toString() + Lang.CLAIMBLOCK_NOT_PLACED.toString());
                return;
            }
        }

        // The claim is added to memory first, so later events see it at once, and then it is saved
        // to a file.
        ClaimBlock block = new ClaimBlock(player.getUniqueId(), placed, tier, chunks);
        this.plugin.getMemory().addBlock(block);
        new BlockFiles(this.plugin).saveBlock(block);

        player.sendMessage(Lang.TITLE + Lang.CLAIMBLOCK_PLACED.toString().replaceAll("%tier%", String.valueOf(tier)).replaceAll("%chunks%", String.valueOf(chunks.size())));
    }
}
