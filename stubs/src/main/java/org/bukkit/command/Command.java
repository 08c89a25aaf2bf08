// Stand-in for the Bukkit API: written from the plugin's calls.
package org.bukkit.command;

public class Command {
	private final String usage;

	public Command(String usage) { this.usage = usage; }

	/** The usage from plugin.yml, or null. */
	public String getUsage() { return usage; }
}
