/*
 * Blocks interactions with configured protected block types in claimed chunks by players who are
 * neither admins nor members of a covering claim block. The clicked block's material name is
 * matched against protection.protected-blocks. For each covering block where the player is not a
 * member and a name matches, an InteractProtectionEvent is fired. Unless that event is cancelled,
 * the interaction is cancelled and the player is told who owns the land.
 */
package net.zalravo.claimblock.listeners.prevention;

import net.zalravo.claimblock.ClaimBlockPlugin;
import net.zalravo.claimblock.block.ClaimBlock;
import net.zalravo.claimblock.events.InteractProtectionEvent;
import net.zalravo.claimblock.util.Lang;

import org.bukkit.Bukkit;
import org.bukkit.Chunk;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;

/**
 * This listener prevents the interaction of protected blocks in claimed land.
 */
public class InteractProtectListener implements Listener {

    private final ClaimBlockPlugin plugin;

    public InteractProtectListener(ClaimBlockPlugin plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onInteract(PlayerInteractEvent event) {
        Block clickedBlock = event.getClickedBlock();
        // The clicked block is null when the player clicked air, so there is no block or chunk to
        // check.
        if (clickedBlock == null) {
            return;
        }
        Chunk chunk = clickedBlock.getChunk();
        String chunkID = chunk.getWorld().getName() + ":" + chunk.getX() + ":" + chunk.getZ();
        if (!plugin.getMemory().isClaimed(chunkID)) {
            return;
        }
        Player player = event.getPlayer();
        if (player.hasPermission("claimblocks.admin")) {
            return;
        }
        for (ClaimBlock block : plugin.getMemory().getBlocks()) {
            if (!block.getChunks().contains(chunkID) || block.isMember(player.getUniqueId())) {
                continue;
            }
            // The material name is lowercased, so for example CHEST gives "chest".
            String blockName = clickedBlock.getType().toString().toLowerCase();
            for (String s : plugin.getConfig().getStringList("protection.protected-blocks")) {
                // Entries are matched as lowercase substrings, so an entry "chest" also matches
                // "trapped_chest" and "ender_chest".
                s = s.toLowerCase();
                if (!blockName.contains(s)) {
                    continue;
                }
                InteractProtectionEvent ipe = new InteractProtectionEvent(event, block);
                Bukkit.getPluginManager().callEvent(ipe);
                // The interact event can fire once per hand, and with no hand for a step on a block.
                // Every one is checked; only the main hand is told, so the message is not duplicated.
                if (!ipe.isCancelled()) {
                    event.setCancelled(true);
                    if (event.getHand() == EquipmentSlot.HAND) {
                        player.sendMessage(
                                Lang.TITLE.toString() + Lang.BUILD_DENY.toString().replaceAll("%player%",
                                        Bukkit.getServer().getOfflinePlayer(block.getOwner()).getName()));
                    }
                }
                // Only the first matching entry fires an event for this claim block, and the outer
                // loop still visits any other covering claim blocks.
                break;
            }
        }
    }
}
