// Stand-in for the game server's API (stubs/): a block explodes and destroys the blocks left in its list.
package org.bukkit.event.block;

import java.util.List;

import org.bukkit.block.Block;
import org.bukkit.event.HandlerList;

public class BlockExplodeEvent extends BlockEvent {

    private static final HandlerList handlers = new HandlerList();
    private final List<Block> blocks;

    public BlockExplodeEvent(Block what, List<Block> blocks) {
        super(what);
        this.blocks = blocks;
    }

    public List<Block> blockList() {
        return blocks;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
