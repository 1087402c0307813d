/*
 * Wraps Vault's Economy service. isEconomy checks that a provider is registered, startEconomy
 * stores that provider in eco, and addEco and removeEco deposit or withdraw through it. eco stays
 * null until startEconomy has run.
 */
package net.zalravo.claimblock.apis;

import net.zalravo.claimblock.ClaimBlockPlugin;
import net.milkbowl.vault.economy.Economy;

import org.bukkit.OfflinePlayer;
import org.bukkit.plugin.RegisteredServiceProvider;

public class VaultHook {

    private final ClaimBlockPlugin plugin;
    private Economy eco;

    public VaultHook(ClaimBlockPlugin plugin) {

        this.plugin = plugin;

    }


    public Economy getEco() {
        return this.eco;
    }


    public boolean addEco(OfflinePlayer op, float qty) { return this.eco.depositPlayer(op, qty).transactionSuccess(); }

    /**
     * The balance is checked first, so a player holding 5.0 who is charged 7.5 gets false and no
     * withdrawal is attempted; otherwise the result is the withdrawal's transactionSuccess.
     */
    public boolean removeEco(OfflinePlayer op, float qty) {
        if (this.eco.getBalance(op) < qty) return false;
        else return this.eco.withdrawPlayer(op, qty).transactionSuccess();
    }


    public boolean isEconomy() {
        RegisteredServiceProvider<Economy> rsp = plugin.getServer().getServicesManager().getRegistration(Economy.class);

        if (rsp == null) {
            plugin.getLogger().info("No economy plugin detected. Economy not loaded.");
            return false;
        }else {
            plugin.getLogger().info("Economy loaded");
            return true;
        }
    }


    /**
     * Assumes a provider is registered. Call this only after isEconomy returned true.
     */
    public void startEconomy() {
        this.eco = this.plugin.getServer().getServicesManager().getRegistration(Economy.class).getProvider();
    }

}
