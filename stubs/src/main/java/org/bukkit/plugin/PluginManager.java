// Stand-in for the game server's API (stubs/): loads plug-ins from their plugin.yml, enables and
// disables them, and hands events to the listeners they register.
package org.bukkit.plugin;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {

    private final Server server;
    private final Map<String, Plugin> plugins = new LinkedHashMap<>();
    private final Set<String> defaultPermissions = new HashSet<>();

    public PluginManager(Server server) {
        this.server = server;
    }

    /**
     * Creates the main class that plugin.yml names, from the given class loader, with its data folder
     * plugins/name under the server's folder, its commands and the permissions it gives by default.
     */
    public Plugin loadPlugin(URL descriptionFile, ClassLoader loader) throws Exception {
        PluginDescriptionFile description;
        try (InputStream stream = descriptionFile.openStream()) {
            description = new PluginDescriptionFile(stream);
        }
        JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor()
                .newInstance();
        plugin.init(server, description, new File(server.getFolder(), "plugins" + File.separator + description.getName()));
        description.getCommands().forEach((name, properties) -> {
            Object aliases = properties == null ? null : properties.get("aliases");
            List<String> names = new ArrayList<>();
            if (aliases instanceof List) {
                ((List<?>) aliases).forEach(alias -> names.add(String.valueOf(alias)));
            } else if (aliases != null) {
                names.add(String.valueOf(aliases));
            }
            server.addCommand(new PluginCommand(name, names));
        });
        description.getPermissions().forEach((name, properties) -> {
            // Only default: true counts here; Bukkit also honours op and not op values and child
            // permissions.
            if (properties != null && Boolean.TRUE.equals(properties.get("default"))) {
                defaultPermissions.add(name);
            }
        });
        addPlugin(plugin);
        return plugin;
    }

    public void addPlugin(Plugin plugin) {
        plugins.put(plugin.getName(), plugin);
    }

    public Plugin getPlugin(String name) {
        return plugins.get(name);
    }

    public Collection<Plugin> getPlugins() {
        return plugins.values();
    }

    public void enablePlugin(Plugin plugin) {
        // Bukkit enables a plug-in once, tracks its state and logs what onEnable throws; here
        // every call runs onEnable and a throw propagates.
        plugin.onEnable();
    }

    public void disablePlugin(Plugin plugin) {
        plugin.onDisable();
        HandlerList.unregisterAll(plugin);
    }

    public boolean isDefaultPermission(String name) {
        return defaultPermissions.contains(name);
    }

    /**
     * Each public method marked @EventHandler handles the event type it takes.
     */
    public void registerEvents(Listener listener, Plugin plugin) {
        // Bukkit also registers non-public declared methods and orders handlers by priority; this
        // stub takes public methods only, in getMethods order.
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1) {
                try {
                    ((HandlerList) method.getParameterTypes()[0].getMethod("getHandlerList").invoke(null))
                            .register(plugin, listener, method);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalArgumentException("No handler list for " + method, e);
                }
            }
        }
    }

    public void callEvent(Event event) {
        event.getHandlers().call(event);
    }
}
