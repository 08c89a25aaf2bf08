package zenmebex;

import java.util.Collection;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;

public class Players {

	private Players() { }

	public static Collection<? extends Player> getOnlinePlayers() {
		return Bukkit.getOnlinePlayers();
	}

	public static Player getPlayer(String name) {
		return Bukkit.getPlayer(name);
	}

	/**
	 * Resends the whole inventory to the client.
	 */
	public static void refreshInventory(Player player) {
		player.updateInventory();
	}

	/**
	 * Sends the block as it is to the player, undoing what the client showed of a cancelled click.
	 */
	@SuppressWarnings("deprecation")
	public static void sendBlockUpdate(Player player, Location location) {
		Block block = location.getBlock();
		// Sends the block data too, so the client shows the right block variant.
		player.sendBlockChange(location, block.getType(), block.getData());
	}
}
