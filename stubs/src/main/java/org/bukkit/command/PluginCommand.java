// Stand-in for the Bukkit API: written from the plugin's calls. A command declared in plugin.yml.
package org.bukkit.command;

public class PluginCommand extends Command {
	private CommandExecutor executor;

	public PluginCommand(String usage) { super(usage); }

	public void setExecutor(CommandExecutor executor) { this.executor = executor; }

	/** False (no executor, or the executor's answer) makes the server show the usage. */
	public boolean execute(CommandSender sender, String label, String[] args) {
		// No permission check here, unlike Bukkit, which tests the command's permission first.
		return executor != null && executor.onCommand(sender, this, label, args);
	}
}
