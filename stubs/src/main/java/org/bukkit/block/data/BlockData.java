// Stand-in for the game server's API (stubs/): the data of a block type.
package org.bukkit.block.data;

import org.bukkit.Material;

public interface BlockData {

    Material getMaterial();
}
