/*
 * Runs the plugin's hardReload, then reports completion with the fixed RELOAD_COMPLETE text rather
 * than a locale message. It ignores its arguments and always returns true.
 */
package zenmebex;

import static zenmebex.CrateCommandConstants.DESC_HARD_RELOAD;
import static zenmebex.CrateCommandConstants.PERM_HARD_RELOAD;
import static zenmebex.CrateCommandConstants.USAGE_HARD_RELOAD;

import org.bukkit.command.CommandSender;

@CommandInfo(getPermission = PERM_HARD_RELOAD, getUsage = USAGE_HARD_RELOAD, description = DESC_HARD_RELOAD)
public class HardReloadCommand extends SubCommand {
	public HardReloadCommand(CratePlugin plugin, String commandName, boolean playerOnly) {
		super(plugin, commandName, playerOnly);
	}

	@Override
	public boolean execute(CratePlugin plugin, CommandSender sender, String... args) {
	    this.getPlugin().hardReload();
		Messages.send(sender, MessageConstants.RELOAD_COMPLETE);
		return true;
	}
}
