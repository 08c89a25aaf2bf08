/*
 * Calls the plugin's reload, then confirms with the fixed RELOAD_COMPLETE text rather than a
 * locale message. Arguments are ignored and the result is always true.
 */
package zenmebex;

import static zenmebex.CrateCommandConstants.DESC_RELOAD;
import static zenmebex.CrateCommandConstants.PERM_RELOAD;
import static zenmebex.CrateCommandConstants.USAGE_RELOAD;

import org.bukkit.command.CommandSender;

@CommandInfo(getPermission = PERM_RELOAD, getUsage = USAGE_RELOAD, description = DESC_RELOAD)
public class ReloadCommand extends SubCommand {
	public ReloadCommand(CratePlugin plugin, String commandName, boolean playerOnly) {
		super(plugin, commandName, playerOnly);
	}

	@Override
	public boolean execute(CratePlugin plugin, CommandSender sender, String... args) {
        this.getPlugin().reload();
        Messages.send(sender, MessageConstants.RELOAD_COMPLETE);
		return true;
	}
}
