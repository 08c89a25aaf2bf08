/*
 * Sends the sender the list.user locale message as it is, ignoring all arguments and always
 * returning true; no crate data is read in this class.
 */
package zenmebex;

import static zenmebex.CrateCommandConstants.DESC_LIST;
import static zenmebex.CrateCommandConstants.PERM_LIST;
import static zenmebex.CrateCommandConstants.USAGE_LIST;

import org.bukkit.command.CommandSender;

@CommandInfo(getPermission = PERM_LIST, getUsage = USAGE_LIST, description = DESC_LIST)
public class ListCommand extends SubCommand {
	public ListCommand(CratePlugin plugin, String commandName, boolean playerOnly) {
		super(plugin, commandName, playerOnly);
	}

	@Override
	public boolean execute(CratePlugin plugin, CommandSender sender, String... args) {
		Messages.send(sender, this.plugin.getLocaleBundle().getMessage("list.user"));
		return true;
	}
}
