/*
 * Sends chat text to one sender or to all online players, and writes to the plugin logger. A
 * Player recipient of send first gets PlaceholderUtils.colorizeForPlayer. Both send and broadcast
 * then apply PlaceholderUtils.colorize and translate & colour codes before sending.
 */
package zenmebex;

import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Messages {
	/**
	 * The prefix is stored with accessors, but no method in this class applies it.
	 */
	private static String prefix = "%orange%[Crate] %blue%";
	/**
	 * Captured once, when the class is first initialized, from the plugin instance returned at
	 * that moment.
	 */
	private static Logger log = CratePlugin.getInstance().getLogger();

	private Messages() {
	}

	public static boolean send(CommandSender sender, String message) {
		if (sender == null || message == null || message.equals("")) {
			return false;
		}

		if (sender instanceof Player) {
			message = PlaceholderUtils.colorizeForPlayer(message, (Player)sender);
		}

		sender.sendMessage(ChatColor.translateAlternateColorCodes('&', PlaceholderUtils.colorize(message)));
		return true;
	}

	public static boolean send(CommandSender player, Object object) {
		return send(player, object.toString());
	}

	public static boolean send(Player player, Object object) {
		return send((CommandSender) player, object.toString());
	}

	public static boolean send(Player player, String message) {
		// Without the cast, overload resolution would pick this same method and it would call
		// itself without end.
		return send((CommandSender) player, message);
	}

	/**
	 * Unlike send, broadcast skips colorizing for each player, so every player gets the same text.
	 */
	public static boolean broadcast(String message) {

		if (message == null || message.equals("")) {
			return false;
		}

		message = PlaceholderUtils.colorize(message);

		for (Player p : Players.getOnlinePlayers()) {
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', message));
		}
		return true;
	}

	public static boolean broadcast(Object object) {
		return broadcast(object.toString());
	}

	public static void info(Object message) {
		log.info(message.toString());
	}

	public static void warning(Object message) {
		log.warning(message.toString());
	}

	public static void severe(Object message) {
		log.severe(message.toString());
	}

	public static String getPrefix() {
		return prefix;
	}

	public static void setPrefix(String prefix) {
		Messages.prefix = prefix;
	}

}
