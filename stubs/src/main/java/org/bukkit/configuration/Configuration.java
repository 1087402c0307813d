// Stand-in for the game server's API (stubs/): a whole configuration, the root section.
package org.bukkit.configuration;

import java.util.Map;

public class Configuration extends ConfigurationSection {

    public Configuration(Map<String, Object> map) {
        super(map);
    }
}
