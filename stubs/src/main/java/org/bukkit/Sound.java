// Stand-in for the game server's API (stubs/): sound kinds; playing them is a client's work.
package org.bukkit;

public enum Sound {
    BLOCK_STONE_BREAK
}
