/*
 * Custom event wrapping a block-burn event. It keeps the burning block and the block that set it
 * alight, plus a cancelled flag that starts false and that listeners can set.
 */
package net.zalravo.claimblock.events;

import org.bukkit.block.Block;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;
import org.bukkit.event.block.BlockBurnEvent;

public class BurnProtectionEvent extends Event {

    private final static HandlerList handlers = new HandlerList();
    private boolean cancelled;
    private Block block;
    private Block ignitingBlock;

    public BurnProtectionEvent(final BlockBurnEvent event) {
        // In Bukkit, getIgnitingBlock may be null when the fire has no block source, and that null
        // is kept as it is.
        this.ignitingBlock = event.getIgnitingBlock();
        this.block = event.getBlock();
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(final boolean cancel) {
        this.cancelled = cancel;
    }

    public Block getBlock() {
        return block;
    }

    public Block getIgnitingBlock() {
        return ignitingBlock;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
    
}
