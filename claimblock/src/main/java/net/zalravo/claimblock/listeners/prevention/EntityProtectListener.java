/*
 * Protects non-player entities in claimed chunks from being hurt by players who are not members of
 * a claim block covering the victim's chunk. Damage to players, and damage dealt by non-players,
 * is left alone. For the first covering block that does not list the attacker, an
 * EntityProtectionEvent is fired. Unless a listener cancels it, the damage is cancelled and the
 * attacker is told who owns the land.
 */
package net.zalravo.claimblock.listeners.prevention;

import net.zalravo.claimblock.ClaimBlockPlugin;
import net.zalravo.claimblock.block.ClaimBlock;
import net.zalravo.claimblock.events.EntityProtectionEvent;
import net.zalravo.claimblock.util.Lang;

import org.bukkit.Bukkit;
import org.bukkit.Chunk;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

/**
 * This listener prevents the hurting of non-player entities in claimed land.
 */
public class EntityProtectListener implements Listener {

    private final ClaimBlockPlugin plugin;

    public EntityProtectListener(ClaimBlockPlugin plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onDamage(EntityDamageByEntityEvent event) {
        Entity entity = event.getEntity();
        if (entity instanceof Player || !(event.getDamager() instanceof Player)) {
            return;
        }
        // The victim's location decides the chunk, not the attacker's, so a hit across a chunk
        // border is judged by the victim's claim.
        Chunk chunk = entity.getLocation().getChunk();
        String chunkID = chunk.getWorld().getName() + ":" + chunk.getX() + ":" + chunk.getZ();
        if (!plugin.getMemory().isClaimed(chunkID)) {
            return;
        }
        for (ClaimBlock block : plugin.getMemory().getBlocks()) {
            if (block.getChunks().contains(chunkID)) {
                Player player = (Player) event.getDamager();
                if (!block.isMember(player.getUniqueId())) {
                    EntityProtectionEvent epe = new EntityProtectionEvent(event, block);
                    Bukkit.getPluginManager().callEvent(epe);
                    if (!epe.isCancelled()) {
                        event.setCancelled(true);
                        // The %player% placeholder in BUILD_DENY is filled with the name looked up
                        // from the claim owner's UUID.
                        player.sendMessage(
                                Lang.TITLE.toString() + Lang.BUILD_DENY.toString()
                                .replaceAll("%player%",
                                        Bukkit.getServer().getOfflinePlayer(block.getOwner()).getName()));
                    }
                    // The first covering block the attacker is not a member of decides the
                    // outcome, whether or not the event was cancelled, and later covering blocks
                    // are not consulted.
                    return;
                }
            }
        }
    }
}
