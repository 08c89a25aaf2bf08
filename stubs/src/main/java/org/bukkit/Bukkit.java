// Stand-in for the Bukkit API: written from the plugin's calls. Static access to the running server.
package org.bukkit;

import java.util.List;
import java.util.logging.Logger;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
	private static Server server;

	private Bukkit() { }

	public static Server getServer() { return server; }
	/** May be set again (null after a stop), so that servers can run one after another. */
	public static void setServer(Server s) { server = s; }

	/**
	 * The owner is ignored here, unlike Bukkit, where it becomes the inventory's holder.
	 */
	public static Inventory createInventory(Player owner, int size, String title) { return new Inventory(size, title); }
	public static BukkitScheduler getScheduler() { return server.getScheduler(); }
	public static PluginManager getPluginManager() { return server.getPluginManager(); }
	public static List<Player> getOnlinePlayers() { return server.getOnlinePlayers(); }
	public static Player getPlayer(String name) { return server.getPlayer(name); }
	public static CommandSender getConsoleSender() { return server.getConsoleSender(); }
	public static boolean dispatchCommand(CommandSender sender, String line) { return server.dispatchCommand(sender, line); }
	public static Logger getLogger() { return server.getLogger(); }
}
