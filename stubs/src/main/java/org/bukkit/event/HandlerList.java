// Stand-in for the game server's API (stubs/): the handlers of one event type, called in the order they
// were registered, less those that ignore an event already cancelled. A handler that throws is reported
// and the others still run.
package org.bukkit.event;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

public class HandlerList {

    private static final List<HandlerList> ALL = new ArrayList<>();

    private record Handler(Plugin plugin, Listener listener, Method method) {
    }

    private final List<Handler> handlers = new ArrayList<>();

    public HandlerList() {
        ALL.add(this);
    }

    public void register(Plugin plugin, Listener listener, Method method) {
        handlers.add(new Handler(plugin, listener, method));
    }

    public void unregister(Plugin plugin) {
        handlers.removeIf(handler -> handler.plugin() == plugin);
    }

    /**
     * Drops the given plug-in's handlers from every event, or every handler when it is null.
     */
    public static void unregisterAll(Plugin plugin) {
        for (HandlerList list : ALL) {
            list.handlers.removeIf(handler -> plugin == null || handler.plugin() == plugin);
        }
    }

    public void call(Event event) {
        for (Handler handler : new ArrayList<>(handlers)) {
            if (event instanceof Cancellable cancellable && cancellable.isCancelled()
                    && handler.method().getAnnotation(EventHandler.class).ignoreCancelled()) {
                continue;
            }
            try {
                handler.method().invoke(handler.listener(), event);
            } catch (InvocationTargetException | IllegalAccessException e) {
                System.err.println("Could not pass " + event.getClass().getSimpleName() + " to "
                        + handler.plugin().getName() + ": " + (e.getCause() == null ? e : e.getCause()));
            }
        }
    }
}
