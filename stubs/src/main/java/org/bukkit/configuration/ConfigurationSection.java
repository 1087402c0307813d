// Stand-in for the game server's API (stubs/): values kept in nested maps and read by dotted paths.
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;

public class ConfigurationSection {

    protected Map<String, Object> map;

    public ConfigurationSection(Map<String, Object> map) {
        this.map = map;
    }

    public Object get(String path) {
        Object value = map;
        for (String key : path.split("\\.")) {
            if (!(value instanceof Map)) {
                return null;
            }
            value = ((Map<?, ?>) value).get(key);
        }
        return value;
    }

    /**
     * A null value removes the path. A Location is kept as its world name and coordinates.
     */
    @SuppressWarnings("unchecked")
    public void set(String path, Object value) {
        String[] keys = path.split("\\.");
        Map<String, Object> section = map;
        for (int i = 0; i < keys.length - 1; i++) {
            Object child = section.get(keys[i]);
            if (!(child instanceof Map)) {
                if (value == null) {
                    return;
                }
                child = new LinkedHashMap<String, Object>();
                section.put(keys[i], child);
            }
            section = (Map<String, Object>) child;
        }
        if (value == null) {
            section.remove(keys[keys.length - 1]);
        } else if (value instanceof Location) {
            Location location = (Location) value;
            Map<String, Object> saved = new LinkedHashMap<>();
            saved.put("world", location.getWorld().getName());
            saved.put("x", location.getX());
            saved.put("y", location.getY());
            saved.put("z", location.getZ());
            section.put(keys[keys.length - 1], saved);
        } else {
            section.put(keys[keys.length - 1], value);
        }
    }

    public boolean isSet(String path) {
        return get(path) != null;
    }

    public String getString(String path) {
        return getString(path, null);
    }

    public String getString(String path, String def) {
        Object value = get(path);
        return value == null ? def : value.toString();
    }

    public int getInt(String path) {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public boolean getBoolean(String path) {
        return Boolean.TRUE.equals(get(path));
    }

    public List<String> getStringList(String path) {
        List<String> list = new ArrayList<>();
        Object value = get(path);
        if (value instanceof List) {
            // Every item becomes text here, null included, while Bukkit skips items that are not
            // strings or primitive wrappers.
            for (Object item : (List<?>) value) {
                list.add(String.valueOf(item));
            }
        }
        return list;
    }

    @SuppressWarnings("unchecked")
    public ConfigurationSection getConfigurationSection(String path) {
        Object value = get(path);
        return value instanceof Map ? new ConfigurationSection((Map<String, Object>) value) : null;
    }

    public Location getLocation(String path) {
        ConfigurationSection saved = getConfigurationSection(path);
        if (saved == null) {
            return null;
        }
        // A missing or non-numeric coordinate throws here, while Bukkit gives null for a value
        // that is not a Location.
        return new Location(Bukkit.getServer().getWorld(saved.getString("world")),
                ((Number) saved.get("x")).doubleValue(), ((Number) saved.get("y")).doubleValue(),
                ((Number) saved.get("z")).doubleValue());
    }
}
