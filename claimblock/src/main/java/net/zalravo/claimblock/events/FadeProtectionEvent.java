/*
 * Custom event wrapping a block-fade event, keeping the fading block and the state it would turn
 * into, with a cancelled flag that starts false.
 */
package net.zalravo.claimblock.events;

import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;
import org.bukkit.event.block.BlockFadeEvent;

public class FadeProtectionEvent extends Event {

    private final static HandlerList handlers = new HandlerList();
    private boolean cancelled;
    private Block block;
    private BlockState newState;

    public FadeProtectionEvent(final BlockFadeEvent event) {
        // newState is the state the block would take after fading, such as ice becoming water,
        // while block is still the current one.
        this.newState = event.getNewState();
        this.block = event.getBlock();
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(final boolean cancel) {
        this.cancelled = cancel;
    }

    public BlockState getNewState() {
        return newState;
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
