/*
 * Carries the player and block of a refused block break to other listeners. BreakProtectListener
 * reads a cancelled event as leave for the break to go ahead.
 */
package net.zalravo.claimblock.events;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;
import org.bukkit.event.block.BlockBreakEvent;

public class BreakProtectionEvent extends Event {

    /**
     * Bukkit finds listeners through the static getHandlerList, so both accessors return this one
     * shared list.
     */
    private final static HandlerList handlers = new HandlerList();
    private boolean cancelled;
    private Player player;
    private Block block;

    public BreakProtectionEvent(final BlockBreakEvent event) {
        this.player = event.getPlayer();
        this.block = event.getBlock();
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(final boolean cancel) {
        this.cancelled = cancel;
    }

    public Player getPlayer() {
        return player;
    }

    public Block getBlock() {
        return block;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }

}
