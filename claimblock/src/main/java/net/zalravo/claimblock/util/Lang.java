/*
 * Holds every player-facing message as an enum constant that pairs a lang.yml key with a built-in
 * default. loadLang must run before any message is read. It creates lang.yml if absent, fills any
 * missing keys with defaults, installs the configuration through setFile and writes the file back.
 * toString then reads the key from that configuration, falls back to the default, and turns '&'
 * colour codes into chat colours.
 */
package net.zalravo.claimblock.util;

import java.io.File;
import java.io.IOException;

import net.zalravo.claimblock.ClaimBlockPlugin;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Custom messages, loaded from lang.yml with built-in defaults.
 */
public enum Lang {

    /**
     * Placeholders such as %ver%, %tier%, %player% and %cost% stay in the text, and callers
     * replace them, as the protection listeners do with %player% in BUILD_DENY.
     */
    TITLE("title", "&6&lClaimBlocks \u00bb "),
    INFO("info", "&8This server is running &6ClaimBlocks v%ver%&8."),
    GET_HELP("get-help", "&8For help please use &c/cb help"),
    CLAIMBLOCK_PURCHASED("claimblock-purchased", "&8You purchased a &cT%tier%&8 ClaimBlock for &c$%cost%&8."),
    CLAIMBLOCK_RECEIVED("claimblock-received", "&8You received a &cT%tier%&8 ClaimBlock."),
    CLAIMBLOCK_GIVEN("claimblock-given", "&8You gave &c%player% &8a &cT%tier%&8 ClaimBlock."),
    CLAIMBLOCKED_DESTROYED("claimblock-destroyed", "&8Claim block destroyed."),
    CLAIMBLOCKED_BUY_HELP("claimblock-buy-help", "&8List of claimblocks:"),
    ON_RELOAD("on-reload", "&8Plugin reloaded successfully."),
    ON_CLEAR("on-clear", "&8Successfully cleared authorized list."),
    CLAIMBLOCK_PLACED("claimblock-placed", "&8You claimed &c%chunks% &8chunk(s) with a &cT%tier%&8 ClaimBlock."),
    MEMBER_ADDED("member-added", "&8You are now authorized on &c%player%'s &6ClaimBlock&8."),
    MEMBER_REMOVED("member-removed", "&8You are no longer authorized on &c%player%'s &6ClaimBlock&8."),
    BREAK_DENY("break-deny", "&8You are not allowed to break ClaimBlocks."),
    CLAIMBLOCK_NOT_PLACED("claimblock-not-placed", "&8Unable to place ClaimBlock."),
    BUILD_DENY("build-deny", "&8This land is owned by &c%player%&8."),
    PROTECT_DENY("protect-deny", "&8This land is protected."),
    INVALID_SUBCOMMAND("invalid-subcommand", "&8Invalid subcommand: &c%subcmd%&8."),
    NO_PERMISSION("no-permission", "&8You do not have permission to use this feature."),
    PLAYERS_ONLY("players-only", "&8This feature is for players only."),
    INVALID_PLAYER("invalid-player", "&8Player not found."),
    INVALID_NUMBER("invalid-number", "&8Invalid number."),
    INSUFFICIENT_FUNDS("insufficient-funds", "&8Insufficient funds."),
    PURCHASE_FUNDS("purchase-funds", "&8You need &c$%qty% &8to purchase a T%tier% ClaimBlock."),
    INVALID_TIER("invalid-tier", "&8Invalid tier."),
    TRANSACTION_FAILED("transaction-failed", "&8Transaction failed."),
    NO_SPACE("no-space", "&8No inventory slot available."),
    FEATURE_DISABLED("feature-disabled", "&8That feature is disabled."),
    HELP_HEADER("help-header", "&e---===&6&lClaimBlocks&r&e===---"),
    HELP_FOOTER("help-footer", "&e----------------------"),
    BUY_HELP("buy-help", "&8Purchase a ClaimBlock: &7/cb buy <tier>"),
    BUY_HELP_HELP("buy-help-help", "&8List ClaimBlock tiers: &7/cb buy help"),
    GIVE_HELP("give-help", "&8Give a ClaimBlock to a player: &7/cb give <player> <tier>"),
    CLAIMBLOCK_HELP("claimblock-help", "&8Base command: &7/claimblock"),
    RELOAD_HELP("reload-help", "&8Reload plugin: &7/cb reload"),
    USAGE("usage", "&8Usage: &c%usage%"),
    GUI_TITLE("gui-title", "&c%player%'s &6ClaimBlock"),
    GUI_AUTHORIZED("gui-authorized", "&aAuthorized"),
    GUI_NOT_AUTHORIZED("gui-not-authorized", "&cNot Authorized"),
    GUI_REMOVE("gui-remove", "&4Remove &6ClaimBlock"),
    GUI_CLEAR("gui-clear", "&r&fClear Authorized List");

    private String path;
    private String def;
    /**
     * One configuration is shared by all constants, and it stays null until setFile runs, so
     * calling toString before loadLang throws a NullPointerException.
     */
    private static YamlConfiguration LANG;

    Lang(String path, String def) {
        this.path = path;
        this.def = def;
    }

    public static void setFile(YamlConfiguration config) {
        LANG = config;
    }

    @Override
    public String toString() {
        // For example, PROTECT_DENY with no override yields "&8This land is protected." with "&8"
        // turned into the dark grey colour code.
        return ChatColor.translateAlternateColorCodes('&', LANG.getString(path, def));
    }

    public String getDefault() {
        return this.def;
    }

    public String getPath() {
        return this.path;
    }

    public static void loadLang(ClaimBlockPlugin plugin) {
        File lang = new File(plugin.getDataFolder(), "lang.yml");
        // A createNewFile failure is only printed, and loading and filling defaults still go
        // ahead.
        if (!lang.exists()) {
            try {
                lang.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        YamlConfiguration langConfig = YamlConfiguration.loadConfiguration(lang);
        for (Lang item : Lang.values()) {
            // Only keys with no string value are filled, so edits already in lang.yml are kept.
            if (langConfig.getString(item.getPath()) == null) {
                langConfig.set(item.getPath(), item.getDefault());
            }
        }
        // The configuration is installed before saving, so messages work from memory even if the
        // save below fails.
        Lang.setFile(langConfig);
        try {
            // Saving writes the filled-in defaults back, so the file lists every key for editing.
            langConfig.save(lang);
        } catch (IOException e) {
            // A failed save disables the whole plugin.
            plugin.getLogger().info("Could not save language file.");
            plugin.getLogger().info("Disabling plugin.");
            plugin.getServer().getPluginManager().disablePlugin(plugin);
        }
    }
}
