/*
 * Shows a player the info.user locale message for a named crate. PlaceholderUtils first colorizes
 * the text for that player, then fills its crate placeholders from the player and the crate.
 */
package zenmebex;

import static zenmebex.CrateCommandConstants.DESC_INFO;
import static zenmebex.CrateCommandConstants.PERM_INFO;
import static zenmebex.CrateCommandConstants.USAGE_INFO;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import com.yahoo.bart7567.zenmebex.crate.Crate;

@CommandInfo(getPermission = PERM_INFO, getUsage = USAGE_INFO, description = DESC_INFO)
public class InfoCommand extends SubCommand {
	public InfoCommand(CratePlugin plugin, String commandName, boolean playerOnly) {
		super(plugin, commandName, playerOnly);
	}

	@Override
	public boolean execute(CratePlugin plugin, CommandSender sender, String... args) {
		// The argument count is checked before the sender type, so a console that gives too few
		// arguments sees the usage text rather than the player-only message.
		if (args.length < 2) {
			Messages.send(sender, this.plugin.getLocaleBundle().getMessage("command.incorrect.arguments") + "\n" + getClass().getAnnotation(CommandInfo.class).getUsage());
			return false;
		}
		if (!(sender instanceof Player)) {
			Messages.send(sender, this.plugin.getLocaleBundle().getMessage("command.playeronly.usage"));
			return false;
		}
		Player player = (Player) sender;
		Crate crate = this.plugin.getCrateManager().getCrate(args[1]);
		if (crate == null) {
			Messages.send(sender, this.plugin.getLocaleBundle().getMessage("crate.incorrect.name"));
			return false;
		}
		Messages.send(sender, PlaceholderUtils.replaceCratePlaceholders(PlaceholderUtils.colorizeForPlayer(this.plugin.getLocaleBundle().getMessage("info.user"), player), player, crate));
		return true;
	}
}
