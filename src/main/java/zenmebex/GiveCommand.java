/*
 * Gives one online player a number of the named crate by calling openMultiple for them, then sends
 * them the received message. The checks run in a fixed order: crate name, then recipient lookup,
 * then the KeyCrate refusal. A wrong crate name is therefore reported even when the player is also
 * offline.
 */
package zenmebex;

import static zenmebex.CrateCommandConstants.DESC_GIVE;
import static zenmebex.CrateCommandConstants.PERM_GIVE;
import static zenmebex.CrateCommandConstants.USAGE_GIVE;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import com.yahoo.bart7567.zenmebex.crate.Crate;

@CommandInfo(getPermission = PERM_GIVE, getUsage = USAGE_GIVE, description = DESC_GIVE)
public class GiveCommand extends SubCommand {
	public GiveCommand(CratePlugin plugin, String commandName, boolean playerOnly) {
		super(plugin, commandName, playerOnly);
	}

	@Override
	public boolean execute(CratePlugin plugin, CommandSender sender, String... args) {
		// Four entries are needed: args[1] is the recipient's name, args[2] the crate name and
		// args[3] the amount, matching USAGE_GIVE.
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
		if ((crate instanceof KeyCrate)) {
			Messages.send(sender, this.plugin.getLocaleBundle().getMessage("crate.player.nogivekeycrate"));
			return false;
		}
		try {
			crate.openMultiple(recipient, Integer.parseInt(args[3]));
			Messages.send(recipient, this.plugin.getLocaleBundle().getMessage("crate.player.recieved"));
		} catch (NumberFormatException ex) {
			// A bad amount is reported to the sender, but the method still returns true, just as
			// on success.
			Messages.send(sender, this.plugin.getLocaleBundle().getMessage("command.incorrect.numbers"));
		}
		return true;
	}
}
