// Stand-in for the Bukkit API: written from the plugin's calls.
package org.bukkit.event;

import org.bukkit.Bukkit;

public class HandlerList {
	/** Unregisters the handlers of every plugin. */
	public static void unregisterAll() { Bukkit.getPluginManager().unregister(null); }
	public static void unregisterAll(Listener listener) { Bukkit.getPluginManager().unregister(listener); }
}
