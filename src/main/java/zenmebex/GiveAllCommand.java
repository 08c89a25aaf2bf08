/*
 * Gives every online player the named crate. It first checks the argument count, the crate name
 * and that the crate is not a KeyCrate. It then calls openMultiple for each player returned by
 * Players.getOnlinePlayers and sends that player the received message.
 */
package zenmebex;

import static zenmebex.CrateCommandConstants.DESC_GIVE_ALL;
import static zenmebex.CrateCommandConstants.PERM_GIVE_ALL;
import static zenmebex.CrateCommandConstants.USAGE_GIVE_ALL;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import com.yahoo.bart7567.zenmebex.crate.Crate;

@CommandInfo(getPermission = PERM_GIVE_ALL, getUsage = USAGE_GIVE_ALL, description = DESC_GIVE_ALL)
public class GiveAllCommand extends SubCommand {
	public GiveAllCommand(CratePlugin plugin, String commandName, boolean playerOnly) {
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
		if ((crate instanceof KeyCrate)) {
			Messages.send(sender, this.plugin.getLocaleBundle().getMessage("crate.player.nogivekeycrate"));
			return false;
		}
		try {
			// The amount is parsed on each pass of the loop, so with no players online it is never
			// parsed and the command returns true with no message. A bad amount fails before the
			// first player is served.
			for (Player p : Players.getOnlinePlayers()) {
				crate.openMultiple(p, Integer.parseInt(args[2]));
				Messages.send(p, this.plugin.getLocaleBundle().getMessage("crate.player.recieved"));
			}
			return true;
		} catch (NumberFormatException ex) {
			Messages.send(sender, this.plugin.getLocaleBundle().getMessage("command.incorrect.numbers"));
		}
		return true;
	}
}
