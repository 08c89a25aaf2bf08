/*
 * Builds a fresh CrateSelectMenu on every call, titled from the manager's MenuSettings, with 54
 * passed to its constructor. It fills the menu's controls with the amount, open-crate and key
 * displays and opens it for the sender.
 */
package zenmebex;

import static zenmebex.CrateCommandConstants.DESC_MENU;
import static zenmebex.CrateCommandConstants.PERM_MENU;
import static zenmebex.CrateCommandConstants.USAGE_MENU;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

@CommandInfo(getPermission = PERM_MENU, getUsage = USAGE_MENU, description = DESC_MENU)
public class MenuCommand extends SubCommand {
	public MenuCommand(CratePlugin plugin, String commandName, boolean playerOnly) {
		super(plugin, commandName, playerOnly);
	}

	@Override
	public boolean execute(CratePlugin plugin, CommandSender sender, String... args) {
		Player player = (Player) sender;
		MenuSettings settings = plugin.getCrateManager().getMenuSettings();
		CrateSelectMenu crateMenu = new CrateSelectMenu(settings.getName(), 54, plugin);
		crateMenu.fillControls(settings.getAmountDisplay(), settings.getOpenCrateDisplay(), settings.getKeyDisplay());
		crateMenu.open(player);
		// Returns false even after the menu has been opened.
		return false;
	}
}
