/*
 * Returns the block a player is looking at, up to 5 blocks away, with a null set so only air is
 * seen through.
 */
package zenmebex;

import java.util.Set;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;

public class BlockUtils {

	private BlockUtils() { }

	public static Block getTargetBlock(Player player) {
		return player.getTargetBlock((Set<Material>) null, 5);
	}
}
