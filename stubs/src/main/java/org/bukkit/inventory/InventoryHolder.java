// Stand-in for the game server's API (stubs/): what an inventory belongs to.
package org.bukkit.inventory;

public interface InventoryHolder {
}
