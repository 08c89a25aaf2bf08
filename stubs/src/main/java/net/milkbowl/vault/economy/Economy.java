// Stand-in for Vault's economy API: the members the plugin's EconomyHook calls.
package net.milkbowl.vault.economy;

import org.bukkit.entity.Player;

public interface Economy {
	EconomyResponse depositPlayer(Player player, double amount);
	EconomyResponse withdrawPlayer(Player player, double amount);
	double getBalance(Player player);
}
