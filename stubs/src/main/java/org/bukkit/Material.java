// Stand-in for the game server's API (stubs/): the block and item types the plug-in and its runs use.
package org.bukkit;

import org.bukkit.block.data.BlockData;

public enum Material {
    AIR, STONE, ICE, BEDROCK, CHEST, OAK_DOOR, OAK_PLANKS, RED_WOOL, GREEN_WOOL,
    GRAY_STAINED_GLASS_PANE, PAPER, BARRIER;

    public BlockData createBlockData() {
        return () -> this;
    }
}
