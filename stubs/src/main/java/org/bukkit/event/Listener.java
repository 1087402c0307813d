// Stand-in for the game server's API (stubs/): a holder of event handlers.
package org.bukkit.event;

public interface Listener {
}
