package zenmebex;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class CommandUtils {

	private CommandUtils() { }

	/**
	 * Runs the command as the console, with %player% replaced by the player's name.
	 */
	public static void runCommand(String command, Player player) {
		// Runs with console rights whatever the player's permissions. Every %player% is replaced.
		Bukkit.dispatchCommand(Bukkit.getConsoleSender(), command.replace("%player%", player.getName()));
	}
}
