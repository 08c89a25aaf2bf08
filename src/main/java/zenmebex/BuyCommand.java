/*
 * Handles the buy subcommand. It checks the argument count and looks the crate up by name through
 * the crate manager. It then asks the crate, via tryOpenMultiple, to open the requested amount for
 * the sending player. Each outcome sends one locale message, and only a completed purchase returns
 * true.
 */
package zenmebex;

import static zenmebex.CrateCommandConstants.DESC_BUY;
import static zenmebex.CrateCommandConstants.PERM_BUY;
import static zenmebex.CrateCommandConstants.USAGE_BUY;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import com.yahoo.bart7567.zenmebex.crate.Crate;

@CommandInfo(getPermission = PERM_BUY, getUsage = USAGE_BUY, description = DESC_BUY)
public class BuyCommand extends SubCommand {
	public BuyCommand(CratePlugin plugin, String commandName, boolean playerOnly) {
		super(plugin, commandName, playerOnly);
	}

	@Override
	public boolean execute(CratePlugin plugin, CommandSender sender, String... args) {
		// Three entries are needed because args[1] is read as the crate name and args[2] as the
		// amount, while args[0] is never read here.
		if (args.length < 3) {
			Messages.send(sender, this.plugin.getLocaleBundle().getMessage("command.incorrect.arguments") + "\n" + getClass().getAnnotation(CommandInfo.class).getUsage());
			return false;
		}
		Crate crate = this.plugin.getCrateManager().getCrate(args[1]);
		if (crate == null) {
			Messages.send(sender, this.plugin.getLocaleBundle().getMessage("crate.incorrect.name"));
			return false;
		}
		Player player = (Player) sender;
		try {
			// The amount is parsed inside the try, so an amount such as abc goes to the
			// number-format message and tryOpenMultiple is never called.
			if (crate.tryOpenMultiple(player, Integer.parseInt(args[2]))) {
				Messages.send(sender, this.plugin.getLocaleBundle().getMessage("money.transaction.complete"));
				return true;
			}
			Messages.send(sender, this.plugin.getLocaleBundle().getMessage("crate.player.unabletobuy"));
		} catch (NumberFormatException ex) {
			Messages.send(sender, this.plugin.getLocaleBundle().getMessage("error.excp.numberformat"));
		}
		return false;
	}
}
