/*
 * Sets up the claim-block plugin. onEnable loads and migrates the config, hooks an economy through
 * Vault when one is enabled, builds the Memory registry and the language strings, and then
 * registers the listeners and the claimblock command. The config has to be loaded first, because
 * Memory reads the economy costs and block type from it and registerListeners reads the protection
 * section. reloadPlugin runs the same steps again: it unregisters this plugin's handlers before
 * registering them anew, and it replaces the Memory instance.
 */
package net.zalravo.claimblock;

import java.io.File;
import java.util.Arrays;
import java.util.logging.Logger;

import net.zalravo.claimblock.apis.VaultHook;
import net.zalravo.claimblock.commands.claimblock.BuyCommand;
import net.zalravo.claimblock.commands.claimblock.CBTab;
import net.zalravo.claimblock.commands.claimblock.ClaimBlockCommand;
import net.zalravo.claimblock.commands.claimblock.GiveCommand;
import net.zalravo.claimblock.commands.claimblock.HelpCommand;
import net.zalravo.claimblock.commands.claimblock.ReloadCommand;
import net.zalravo.claimblock.listeners.claimblock.BreakListener;
import net.zalravo.claimblock.listeners.claimblock.InteractListener;
import net.zalravo.claimblock.listeners.claimblock.PlaceListener;
import net.zalravo.claimblock.listeners.prevention.BreakProtectListener;
import net.zalravo.claimblock.listeners.prevention.BuildProtectListener;
import net.zalravo.claimblock.listeners.prevention.BurnProtectListener;
import net.zalravo.claimblock.listeners.prevention.EntityProtectListener;
import net.zalravo.claimblock.listeners.prevention.ExplosionProtectListener;
import net.zalravo.claimblock.listeners.prevention.FadeProtectListener;
import net.zalravo.claimblock.listeners.prevention.InteractProtectListener;
import net.zalravo.claimblock.util.Lang;

import org.bukkit.configuration.Configuration;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockBurnEvent;
import org.bukkit.event.block.BlockExplodeEvent;
import org.bukkit.event.block.BlockFadeEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public final class ClaimBlockPlugin extends JavaPlugin {

    /**
     * The field is static, so every reference goes through one instance, and reloadPlugin swaps
     * that instance out; fetch it through getMemory rather than keeping an old reference.
     */
    private static Memory memory;
    private Logger log;
    /**
     * Copy of economy.enabled from config.yml, set by loadConfig whether or not Vault was actually
     * hooked.
     */
    private boolean economy;
    private VaultHook vault;

    public void onEnable(){
        log = getLogger();
        this.loadConfig();

        memory = new Memory(this);
        Lang.loadLang(this);

        this.registerListeners();
        this.registerCommands();

    }

    @Override
    public void onDisable() {
    }


    /**
     * BreakListener, InteractListener and PlaceListener are registered every time, but each
     * protection listener is registered only when its flag under "protection" is true. Interact
     * protection depends instead on protected-blocks having at least one entry.
     */
    public void registerListeners(){
        PluginManager pm = this.getServer().getPluginManager();

        pm.registerEvents(new BreakListener(this), this);
        pm.registerEvents(new InteractListener(this), this);
        pm.registerEvents(new PlaceListener(this), this);

        ConfigurationSection protect = this.getConfig().getConfigurationSection("protection");

        if (protect.getBoolean("block-break")) {
            pm.registerEvents(new BreakProtectListener(this), this);
        }

        if (protect.getBoolean("block-burn")) {
            pm.registerEvents(new BurnProtectListener(this), this);
        }

        if (protect.getBoolean("block-place")) {
            pm.registerEvents(new BuildProtectListener(this), this);
        }

        if (protect.getBoolean("explosions")) {
            pm.registerEvents(new ExplosionProtectListener(this), this);
        }

        if (protect.getBoolean("block-fade")) {
            pm.registerEvents(new FadeProtectListener(this), this);
        }

        if (protect.getStringList("protected-blocks").size() > 0) {
            pm.registerEvents(new InteractProtectListener(this), this);
        }

        if (protect.getBoolean("unauthorized-entity-damage")) {
            pm.registerEvents(new EntityProtectListener(this), this);
        }
    }



    public void registerCommands() {

        ClaimBlockCommand cmd = new ClaimBlockCommand(this);

        cmd.register("buy", new BuyCommand(this));
        cmd.register("give", new GiveCommand(this));
        cmd.register("help", new HelpCommand(this));
        cmd.register("reload", new ReloadCommand(this));

        // Bukkit's getCommand only finds commands declared in the plugin's descriptor, so
        // "claimblock" must be listed there.
        this.getCommand("claimblock").setExecutor(cmd);
        this.getCommand("claimblock").setTabCompleter(new CBTab(this));
    }


    /**
     * Stays null until loadConfig has found the Vault plugin together with a registered economy
     * provider.
     */
    public VaultHook getVault() {
        return vault;
    }


    /**
     * True whenever the config enables the economy, even if Vault or a provider was missing, so it
     * does not prove that getVault is non-null.
     */
    public boolean isEconomy() {
        return economy;
    }


    /**
     * On first run this writes the default config.yml; an existing file goes through updateConfig
     * instead. The config is then read straight from disk rather than through getConfig, so it
     * reflects the file just written. To hook the economy, three things must hold: economy.enabled
     * is set, a plugin named "Vault" is present, and an Economy provider is registered.
     * startEconomy runs only after isEconomy returned true, which is the precondition VaultHook
     * needs.
     */
    private void loadConfig(){
        if (!new File(this.getDataFolder(), "config.yml").exists()) {
            this.saveDefaultConfig();
        }else {
            this.updateConfig();
        }

        File configFile = new File(this.getDataFolder(), "config.yml");
        YamlConfiguration config = YamlConfiguration.loadConfiguration(configFile);

        this.economy = config.getBoolean("economy.enabled");

        if (this.economy){

            if (this.getServer().getPluginManager().getPlugin("Vault") != null) {
                vault = new VaultHook(this);

                if (!vault.isEconomy()) {

                    log.info("No economy plugin detected. Economy not loaded.");

                    vault = null;

                }else {
                    vault.startEconomy();
                    log.info("Economy loaded");
                }

            }else{
                log.info("Vault not detected. Economy not loaded.");
            }

        }
    }


    /**
     * Each step rewrites both the stored version and the local variable, so the following if also
     * fires. For example, a 1.0.0 config moves through 1.1.0 and 1.1.1 to 1.1.2 in a single call.
     * Setting "debug" to null removes that key. A config with no "version" key is saved unchanged.
     */
    private void updateConfig(){
        Configuration config = this.getConfig();

        if (config.isSet("version")) {
            String version = config.getString("version");

            if (version.equals("1.0.0")) {
                config.set("version", "1.1.0");
                version = "1.1.0";

                config.set("debug", null);

                config.set("protection.block-break", true);
                config.set("protection.block-burn", true);
                config.set("protection.block-fade", true);
                config.set("protection.block-place", true);
                config.set("protection.explosions", true);
                config.set("protection.unauthorized-entity-damage", true);

                config.set("protection.protected-blocks", Arrays.asList("CHEST", "DOOR"));
            }

            if (version.equals("1.1.0") || (version == null)) {
                config.set("version", "1.1.1");
                version = "1.1.1";
                config.set("claimblock.block", "RED_WOOL");
                config.set("claimblock.limit", 1);

                config.set("protection.claimblock-break", true);
            }

            if (version.equals("1.1.1")) {
                config.set("version", "1.1.2");
                version = "1.1.2";
            }


            this.saveConfig();
        }

        this.saveConfig();

    }


    /**
     * reloadConfig refreshes getConfig before Lang, loadConfig and Memory read from it.
     */
    public void reloadPlugin() {
        this.reloadConfig();
        Lang.loadLang(this);
        this.loadConfig();

        // Un-register the plugin's listeners before registering them again
        BlockBreakEvent.getHandlerList().unregister(this);
        // unregister(this) drops every handler this plugin registered for that event type.
        BlockBurnEvent.getHandlerList().unregister(this);
        BlockExplodeEvent.getHandlerList().unregister(this);
        BlockFadeEvent.getHandlerList().unregister(this);
        EntityExplodeEvent.getHandlerList().unregister(this);
        BlockPlaceEvent.getHandlerList().unregister(this);
        EntityDamageByEntityEvent.getHandlerList().unregister(this);
        PlayerInteractEvent.getHandlerList().unregister(this);

        // Registering only after all the unregisters avoids doubled handlers, and it picks up any
        // protection flags that changed.
        this.registerListeners();

        // Memory is rebuilt last, from the blockdata files and the reloaded config, so prices and
        // block type match the new values.
        memory = new Memory(this); // New memory instance
    }


    public Memory getMemory() {
        return memory;
    }

    /**
     * Reads the live config on each call, so the value follows reloads; when the key is absent it
     * is false.
     */
    public boolean isDebug() {
        return this.getConfig().getBoolean("debug");
    }
}
