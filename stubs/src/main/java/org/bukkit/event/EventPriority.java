// Stand-in for the Bukkit API: written from the plugin's calls.
package org.bukkit.event;

/** Handlers run in this order, MONITOR last. */
public enum EventPriority {
	LOWEST, LOW, NORMAL, HIGH, HIGHEST, MONITOR
}
