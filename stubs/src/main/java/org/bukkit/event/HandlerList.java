// Stand-in for the Bukkit API: written from the plugin's calls.
package org.bukkit.event;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public class HandlerList {
	public static void unregisterAll(Listener listener) { Bukkit.getPluginManager().unregister(listener); }
	/** Unregisters the handlers of that plugin alone. */
	public static void unregisterAll(Plugin plugin) { Bukkit.getPluginManager().unregisterAll(plugin); }
}
