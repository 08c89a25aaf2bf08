/*
 * Builds an UpdateChecker in NO_DOWNLOAD mode and reads its result. When an update is available,
 * it constructs a second checker in NO_VERSION_CHECK mode; otherwise it tells the sender that no
 * update is available.
 */
package zenmebex;

import static zenmebex.CrateCommandConstants.DESC_UPDATE;
import static zenmebex.CrateCommandConstants.PERM_UPDATE;
import static zenmebex.CrateCommandConstants.USAGE_UPDATE;

import org.bukkit.command.CommandSender;

@CommandInfo(getPermission = PERM_UPDATE, getUsage = USAGE_UPDATE, description = DESC_UPDATE)
public class UpdateCommand extends SubCommand {
	public UpdateCommand(CratePlugin plugin, String commandName, boolean playerOnly) {
		super(plugin, commandName, playerOnly);
	}

	@Override
	public boolean execute(CratePlugin plugin, CommandSender sender, String... args) {
		UpdateChecker checker = new UpdateChecker(this.plugin, 83475, this.plugin.getFile(), UpdateChecker.UpdateType.NO_DOWNLOAD, true);

		if (checker.getResult() == UpdateChecker.UpdateResult.UPDATE_AVAILABLE){
			// The second checker's result is never read, and the sender gets no message on this
			// branch.
			new UpdateChecker(this.plugin, 83475, this.plugin.getFile(), UpdateChecker.UpdateType.NO_VERSION_CHECK, true);
		} else {
			Messages.send(sender, "Update not available.");
		}
		return true;
	}
}
