/*
 * For every online player, calls previewMultiple on the named crate with the parsed amount and
 * sends that player the key-received message. Any crate that the manager finds by name is
 * accepted, because there is no KeyCrate check.
 */
package zenmebex;

import static zenmebex.CrateCommandConstants.DESC_GIVE_ALL_KEY;
import static zenmebex.CrateCommandConstants.PERM_GIVE_ALL_KEY;
import static zenmebex.CrateCommandConstants.USAGE_GIVE_ALL_KEY;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import com.yahoo.bart7567.zenmebex.crate.Crate;

@CommandInfo(getPermission = PERM_GIVE_ALL_KEY, getUsage = USAGE_GIVE_ALL_KEY, description = DESC_GIVE_ALL_KEY)
public class GiveAllKeyCommand extends SubCommand {
	public GiveAllKeyCommand(CratePlugin plugin, String commandName, boolean playerOnly) {
		super(plugin, commandName, playerOnly);
	}

	@Override
	public boolean execute(CratePlugin plugin, CommandSender sender, String... args) {
		if (args.length < 3) {
			Messages.send(sender, this.plugin.getLocaleBundle().getMessage("command.incorrect.arguments") + "\n" + getClass().getAnnotation(CommandInfo.class).getUsage());
			return false;
		}
		Crate crate = this.plugin.getCrateManager().getCrate(args[1]);
		if (crate == null) {
			Messages.send(sender, this.plugin.getLocaleBundle().getMessage("crate.incorrect.name"));
			return false;
		}
		// A non-numeric amount throws on the first pass of the loop, before any player is handled,
		// and is reported to the sender. Both paths return true, as does an empty server, where
		// the amount is never parsed.
		try {
			for (Player p : Players.getOnlinePlayers()) {
				crate.previewMultiple(p, Integer.parseInt(args[2]));
				Messages.send(p, this.plugin.getLocaleBundle().getMessage("crate.player.keyrecieved"));
			}
			return true;
		} catch (NumberFormatException ex) {
			Messages.send(sender, this.plugin.getLocaleBundle().getMessage("command.incorrect.numbers"));
		}
		return true;
	}
}
