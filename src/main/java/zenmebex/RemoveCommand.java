/*
 * Removes the crate attached to the block the sending player is looking at. BlockUtils finds the
 * target block, and the controller looks up the crate at its location. removeCrate is called only
 * when that crate is a KeyCrate and the block is not air.
 */
package zenmebex;

import static zenmebex.CrateCommandConstants.DESC_REMOVE;
import static zenmebex.CrateCommandConstants.PERM_REMOVE;
import static zenmebex.CrateCommandConstants.USAGE_REMOVE;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import com.yahoo.bart7567.zenmebex.crate.Crate;

@CommandInfo(getPermission = PERM_REMOVE, getUsage = USAGE_REMOVE, description = DESC_REMOVE)
public class RemoveCommand extends SubCommand {
	public RemoveCommand(CratePlugin plugin, String commandName, boolean playerOnly) {
		super(plugin, commandName, playerOnly);
	}

	@Override
	public boolean execute(CratePlugin plugin, CommandSender sender, String... args) {
		if (args.length < 1) {
			Messages.send(sender, this.plugin.getLocaleBundle().getMessage("command.incorrect.arguments") + "\n" + getClass().getAnnotation(CommandInfo.class).getUsage());
			return false;
		}
		Player player = (Player) sender;
		Block target = BlockUtils.getTargetBlock(player);
		Crate crate = this.plugin.getCrateManager().getController().getCrateAt(target.getLocation());
		// If getCrateAt gives null, the instanceof test fails and the not-a-key message is sent.
		if ((crate instanceof KeyCrate)) {
			if (target.getType() != Material.AIR) {
				this.plugin.getCrateManager().getController().removeCrate(player, crate, target);
			} else {
				Messages.send(sender, this.plugin.getLocaleBundle().getMessage("crate.key.removeerror"));
			}
		} else {
			Messages.send(sender, this.plugin.getLocaleBundle().getMessage("crate.key.notankey"));
		}
		return true;
	}
}
