// Stand-in for the Bukkit API: written from the plugin's calls.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {
	/**
	 * Scheduling the same runnable twice is allowed here; Bukkit throws IllegalStateException.
	 */
	public BukkitTask runTaskLater(Plugin plugin, long delay) { return Bukkit.getScheduler().runTaskLater(plugin, this, delay); }
}
