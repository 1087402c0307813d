// Stand-in for the game server's API (stubs/): particle kinds; drawing them is a renderer's work.
package org.bukkit;

public enum Particle {
    BLOCK_CRACK
}
