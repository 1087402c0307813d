// Stand-in for the game server's API (stubs/): the type a block is about to take.
package org.bukkit.block;

import org.bukkit.Material;

public class BlockState {

    private final Material type;

    public BlockState(Material type) {
        this.type = type;
    }

    public Material getType() {
        return type;
    }
}
