/*
 * Turns placing a tagged claim block item into a claim. The item must be the configured material
 * and carry an integer tier in its persistent data, and the placer must be under the configured
 * block limit unless they are an admin. The tier sets a square of chunk keys around the placed
 * block's chunk, and if any key is already claimed the placement is cancelled. Otherwise a new
 * claim block is stored in memory and saved to file, and the player is told its tier and chunk
 * count.
 */
package net.zalravo.claimblock.listeners.claimblock;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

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
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.persistence.PersistentDataType;

public class PlaceListener implements Listener {

    private final ClaimBlockPlugin plugin;

    public PlaceListener(ClaimBlockPlugin plugin) {
        this.plugin = plugin;
    }

    @EventHandler(ignoreCancelled = true)
    public void onPlace(BlockPlaceEvent event) {
        if (event.getItemInHand().getType() == Material.valueOf(plugin.getConfig().getString("claimblock.block"))) { //item placed == claimblock settings
            ItemStack item = event.getItemInHand();
            if (item.hasItemMeta()) {
                PersistentDataContainer data = item.getItemMeta().getPersistentDataContainer();
                if (data.has(new NamespacedKey(plugin, "tier"), PersistentDataType.INTEGER)) { //check if item is a claimblock
                    Player player = event.getPlayer();
                    UUID playerID = player.getUniqueId();
                    int limit = plugin.getConfig().getInt("claimblock.limit");
                    // Counts the claim blocks in memory owned by this player; with a limit of 3
                    // and three owned, a fourth is refused.
                    int current = plugin.getMemory().getBlocks().stream().filter(block -> block.getOwner().equals(playerID)).toArray().length;
                    // Admins skip the limit but not the overlap check below.
                    if (current >= limit && !player.hasPermission("claimblocks.admin")) {
                        event.setCancelled(true);
                        player.sendMessage(Lang.TITLE.toString() + Lang.CLAIMBLOCK_NOT_PLACED.toString());
                    } else {
                        int tier = data.get(new NamespacedKey(plugin, "tier"), PersistentDataType.INTEGER);
                        Location location = event.getBlock().getLocation();
                        int chunkX = location.getChunk().getX();
                        int chunkZ = location.getChunk().getZ();
                        List<String> chunks = new ArrayList<>();
                        String world = location.getWorld().getName();
                        if (tier == 1) {
                            // Chunk keys take the form "world:x:z", the same strings later passed to
                            // isClaimed.
                            chunks.add(world + ":" + chunkX + ":" + chunkZ);
                        } else {
                            // Tier t covers a square of side 2t-1 chunks centred on the block's
                            // chunk: tier 2 gives radius 1 and 9 keys, and tier 3 gives radius 2
                            // and 25 keys. A tier below 1 makes the radius negative, so the loops
                            // never run and the list stays empty.
                            int radius = tier - 1;
                            for (int x = (chunkX + radius); x >= (chunkX - radius); x--) {
                                for (int z = (chunkZ + radius); z >= (chunkZ - radius); z--) {
                                    chunks.add(world + ":" + x + ":" + z);
                                }
                            }
                        }

                        // A single already-claimed key cancels the whole placement, and nothing
                        // has been stored before this point, so an overlapping placement leaves
                        // memory and files unchanged.
                        for (String s : chunks) {
                            if (plugin.getMemory().isClaimed(s)) {
                                event.setCancelled(true);
                                player.sendMessage(Lang.TITLE.toString() + Lang.CLAIMBLOCK_NOT_PLACED.toString());
                                return;
                            }
                        }

                        ClaimBlock claimBlock = new ClaimBlock(player.getUniqueId(), location, tier, chunks);
                        plugin.getMemory().addBlock(claimBlock);
                        new BlockFiles(plugin).saveBlock(claimBlock);

                        player.sendMessage(Lang.TITLE + Lang.CLAIMBLOCK_PLACED.toString()
                                .replaceAll("%tier%", String.valueOf(tier))
                                .replaceAll("%chunks%", String.valueOf(chunks.size())));
                    }
                }
            }
        }
    }
}
