package zenmebex;

import org.bukkit.command.CommandSender;

public class PermissionUtils {

	private PermissionUtils() { }

	/**
	 * Passes straight to the sender's hasPermission for the given node.
	 */
	public static boolean has(CommandSender sender, String node) {
		return sender.hasPermission(node);
	}
}
