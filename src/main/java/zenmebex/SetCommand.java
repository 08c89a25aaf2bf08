/*
 * Marks the block the sending player is looking at as a placement of the named crate. The crate is
 * found by name. Only a KeyCrate is passed, with the player and the target block, to the
 * controller's setCrate, and only when the block is not air.
 */
package zenmebex;

import static zenmebex.CrateCommandConstants.DESC_SET;
import static zenmebex.CrateCommandConstants.PERM_SET;
import static zenmebex.CrateCommandConstants.USAGE_SET;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import com.yahoo.bart7567.zenmebex.crate.Crate;

@CommandInfo(getPermission = PERM_SET, getUsage = USAGE_SET, description = DESC_SET)
public class SetCommand extends SubCommand {
	public SetCommand(CratePlugin plugin, String commandName, boolean playerOnly) {
		super(plugin, commandName, playerOnly);
	}

	@Override
	public boolean execute(CratePlugin plugin, CommandSender sender, String... args) {
		if (args.length < 2) {
			Messages.send(sender, this.plugin.getLocaleBundle().getMessage("command.incorrect.arguments") + "\n" + getClass().getAnnotation(CommandInfo.class).getUsage());
			return false;
		}
		Crate crate = this.plugin.getCrateManager().getCrate(args[1]);
		if (crate == null) {
			Messages.send(sender, this.plugin.getLocaleBundle().getMessage("crate.incorrect.name"));
			return false;
		}
		// The target block is fetched only for KeyCrate instances, and other crates get the
		// not-a-key message without a block lookup. Every path after the argument checks returns
		// true.
		if ((crate instanceof KeyCrate)) {
			Player player = (Player) sender;
			Block target = BlockUtils.getTargetBlock(player);
			if (target.getType() != Material.AIR) {
				this.plugin.getCrateManager().getController().setCrate(player, crate, target);
			} else {
				Messages.send(sender, this.plugin.getLocaleBundle().getMessage("crate.key.createerror"));
			}
		} else {
			Messages.send(sender, this.plugin.getLocaleBundle().getMessage("crate.key.notankey"));
		}
		return true;
	}
}
