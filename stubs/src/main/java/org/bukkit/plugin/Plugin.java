// Stand-in for the game server's API (stubs/): a plug-in the server has loaded.
package org.bukkit.plugin;

public interface Plugin {

    String getName();

    void onEnable();

    void onDisable();
}
