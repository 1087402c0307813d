/*
 * Custom event raised when a player clicks a block tied to a claim block. It carries the player,
 * the clicked block and the claim block, plus a cancelled flag listeners may set.
 */
package net.zalravo.claimblock.events;

import net.zalravo.claimblock.block.ClaimBlock;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;
import org.bukkit.event.player.PlayerInteractEvent;

public class InteractProtectionEvent extends Event {

    private final static HandlerList handlers = new HandlerList();
    private boolean cancelled;
    private Player player;
    private Block block;
    private ClaimBlock claimBlock;

    public InteractProtectionEvent(final PlayerInteractEvent event, final ClaimBlock claimBlock) {
        // In Bukkit, getClickedBlock returns null for clicks at air, and that null would be kept
        // here unchanged.
        this.block = event.getClickedBlock();
        this.player = event.getPlayer();
        this.claimBlock = claimBlock;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    /**
     * Only this flag can change; the player, block and claim block are fixed at construction.
     */
    public void setCancelled(final boolean cancel) {
        this.cancelled = cancel;
    }

    public Player getPlayer() {
        return player;
    }

    public Block getBlock() {
        return block;
    }

    public ClaimBlock getClaimBlock() {
        return claimBlock;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
    
}
