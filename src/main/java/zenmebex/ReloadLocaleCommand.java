/*
 * Calls the plugin's reloadLocale, then sends the fixed REFRESHED text. That text comes from
 * MessageConstants rather than the locale bundle, so it is sent even if the new locale lacks keys.
 */
package zenmebex;

import static zenmebex.CrateCommandConstants.DESC_RELOAD_LOCALE;
import static zenmebex.CrateCommandConstants.PERM_RELOAD_LOCALE;
import static zenmebex.CrateCommandConstants.USAGE_RELOAD_LOCALE;

import org.bukkit.command.CommandSender;

@CommandInfo(getPermission = PERM_RELOAD_LOCALE, getUsage = USAGE_RELOAD_LOCALE, description = DESC_RELOAD_LOCALE)
public class ReloadLocaleCommand extends SubCommand {
	public ReloadLocaleCommand(CratePlugin plugin, String commandName, boolean playerOnly) {
		super(plugin, commandName, playerOnly);
	}

	@Override
	public boolean execute(CratePlugin plugin, CommandSender sender, String... args) {
        this.getPlugin().reloadLocale();
        Messages.send(sender, MessageConstants.REFRESHED);
		return true;
	}
}
