/*
 * Base class for crate subcommands that stores the owning plugin, the subcommand name and a
 * player-only flag. Subclasses implement execute and reach the plugin through the protected field
 * or through getPlugin.
 */
package zenmebex;

import org.bukkit.command.CommandSender;

public abstract class SubCommand {
	protected CratePlugin plugin;

	private String commandName;
	private boolean playerOnly;

	public SubCommand(CratePlugin plugin, String commandName, boolean playerOnly) {
		this.plugin = plugin;
		this.commandName = commandName;
		this.playerOnly = playerOnly;
	}

	public abstract boolean execute(CratePlugin plugin, CommandSender sender, String... args);

	public String getCommandName() {
		return commandName;
	}

	public CratePlugin getPlugin() {
		return plugin;
	}

	public boolean isPlayerOnly() {
		return playerOnly;
	}

	@Override
	public String toString() {
		return commandName;
	}
}
