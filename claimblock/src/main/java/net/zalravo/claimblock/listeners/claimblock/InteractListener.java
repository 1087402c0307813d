/*
 * Opens a claim block's menu when a player right-clicks it with the main hand, cancelling the
 * interaction so the block itself is not used.
 */
package net.zalravo.claimblock.listeners.claimblock;

import net.zalravo.claimblock.ClaimBlockPlugin;
import net.zalravo.claimblock.block.ClaimBlock;
import net.zalravo.claimblock.gui.menu.BlockGUI;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;

public class InteractListener implements Listener {

    private final ClaimBlockPlugin plugin;

    public InteractListener(ClaimBlockPlugin plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onInteract(PlayerInteractEvent event) {
        // A main-hand right click on a claim block opens its menu instead of using the block.
        if (event.getHand() != EquipmentSlot.HAND || event.getAction() != Action.RIGHT_CLICK_BLOCK) {
            // Returning on off-hand events keeps the menu to one opening per click even when the
            // event also fires for the off hand.
            return;
        }
        // Lookup is by exact block location; a right click on any other block yields null and the
        // event is left alone.
        ClaimBlock block = plugin.getMemory().getBlockAt(event.getClickedBlock().getLocation());
        if (block != null) {
            event.setCancelled(true);
            plugin.getMemory().getGui().openGUI(new BlockGUI(block, plugin, event.getPlayer()), event.getPlayer());
        }
    }
}
