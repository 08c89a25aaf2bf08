// Stand-in economy provider for the stand-in server: balances in memory by player name (any case).
package standin;

import java.util.HashMap;
import java.util.Map;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.economy.EconomyResponse;

import org.bukkit.entity.Player;

public class StandInEconomy implements Economy {
	private final Map<String, Double> balances = new HashMap<>();

	public double getBalance(String name) { return balances.getOrDefault(name.toLowerCase(), 0.0); }
	public void setBalance(String name, double amount) { balances.put(name.toLowerCase(), amount); }

	public double getBalance(Player player) { return getBalance(player.getName()); }

	public EconomyResponse depositPlayer(Player player, double amount) {
		setBalance(player.getName(), getBalance(player) + amount);
		return new EconomyResponse(true);
	}

	/** A withdrawal larger than the balance is refused. */
	public EconomyResponse withdrawPlayer(Player player, double amount) {
		if (amount > getBalance(player)) return new EconomyResponse(false);
		setBalance(player.getName(), getBalance(player) - amount);
		return new EconomyResponse(true);
	}
}
