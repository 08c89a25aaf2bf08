/*
 * Wraps the Vault Economy service for balance checks, deposits and withdrawals. initialize sets
 * the hook enabled only when the Vault plugin is present and an Economy provider is registered
 * with the services manager. The transaction methods call economy directly, so they assume that
 * setup worked.
 */
package zenmebex;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.economy.EconomyResponse;

import org.bukkit.entity.Player;
import org.bukkit.plugin.RegisteredServiceProvider;

public class EconomyHook
extends CrateModule {
    /**
     * Stays null when Vault or its provider is missing, and cleanup sets it back to null.
     */
    private Economy economy;
    /**
     * CratePlugin reads this right after construction to decide whether to disable itself.
     */
    private boolean enabled;

    public EconomyHook(CratePlugin plugin) {
        super(plugin);
    }

    @Override
    public boolean initialize() {
        if (this.plugin.getServer().getPluginManager().getPlugin("Vault") == null) {
            this.enabled = false;
            return false;
        }
        RegisteredServiceProvider<Economy> rsp = this.plugin.getServer().getServicesManager().getRegistration(Economy.class);
        if (rsp == null) {
            this.enabled = false;
            return false;
        }
        this.economy = rsp.getProvider();
        if (this.economy != null) {
            this.enabled = true;
            return this.economy != null;
        }
        return false;
    }

    @Override
    public void cleanup() {
        this.economy = null;
    }

    public boolean deposit(Player player, double price) {
        // True only when Vault reports the transaction succeeded.
        EconomyResponse r = this.economy.depositPlayer(player, price);
        return r.transactionSuccess();
    }

    public boolean withdraw(Player player, double cost) {
        EconomyResponse r = this.economy.withdrawPlayer(player, cost);
        return r.transactionSuccess();
    }

    public double getBalance(Player player) {
        return this.economy.getBalance(player);
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public Economy getEconomy() {
        return this.economy;
    }
}
