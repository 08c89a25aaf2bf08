/*
 * Calls previewMultiple on the named crate for one online recipient with the parsed amount, then
 * sends them the key-received message. Unlike the crate give command, it accepts KeyCrate
 * instances. Errors go to the sender, and the recipient hears only on success.
 */
package zenmebex;

import static zenmebex.CrateCommandConstants.DESC_GIVE_KEY;
import static zenmebex.CrateCommandConstants.PERM_GIVE_KEY;
import static zenmebex.CrateCommandConstants.USAGE_GIVE_KEY;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import com.yahoo.bart7567.zenmebex.crate.Crate;

@CommandInfo(getPermission = PERM_GIVE_KEY, getUsage = USAGE_GIVE_KEY, description = DESC_GIVE_KEY)
public class GiveKeyCommand extends SubCommand {
	public GiveKeyCommand(CratePlugin plugin, String commandName, boolean playerOnly) {
		super(plugin, commandName, playerOnly);
	}

	@Override
	public boolean execute(CratePlugin plugin, CommandSender sender, String... args) {
		// args[1] is the recipient, args[2] the crate name and args[3] the amount. The crate is
		// looked up before the player, so a crate-name error is reported first.
		if (args.length < 4) {
			Messages.send(sender, this.plugin.getLocaleBundle().getMessage("command.incorrect.arguments") + "\n" + getClass().getAnnotation(CommandInfo.class).getUsage());
			return false;
		}
		Crate crate = this.plugin.getCrateManager().getCrate(args[2]);
		if (crate == null) {
			Messages.send(sender, this.plugin.getLocaleBundle().getMessage("crate.incorrect.name"));
			return false;
		}
		Player recipient = Players.getPlayer(args[1]);
		if (recipient == null) {
			Messages.send(sender, this.plugin.getLocaleBundle().getMessage("crate.player.offline"));
			return false;
		}
		try {
			crate.previewMultiple(recipient, Integer.parseInt(args[3]));
			Messages.send(recipient, this.plugin.getLocaleBundle().getMessage("crate.player.keyrecieved"));
		} catch (NumberFormatException ex) {
			Messages.send(sender, this.plugin.getLocaleBundle().getMessage("command.incorrect.numbers"));
		}
		return true;
	}
}
