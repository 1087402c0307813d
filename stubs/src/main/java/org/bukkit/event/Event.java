// Stand-in for the game server's API (stubs/): an event, handed to the handlers of its HandlerList.
package org.bukkit.event;

public abstract class Event {

    public abstract HandlerList getHandlers();
}
