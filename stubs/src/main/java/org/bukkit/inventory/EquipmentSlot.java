// Stand-in for the game server's API (stubs/): the hand a player acts with.
package org.bukkit.inventory;

public enum EquipmentSlot {
    HAND, OFF_HAND
}
