/*
 * Looks up worlds through the plugin's server; getWorld scans them for an exact, case-sensitive
 * name match and returns null when none matches.
 */
package zenmebex;

import java.util.List;

import org.bukkit.World;

public class WorldUtils {

	private WorldUtils() { }

	public static List<World> getWorlds() {
		return CratePlugin.getInstance().getServer().getWorlds();
	}

	public static World getWorld(String worldName) {
		for (World world : getWorlds()) {
			if (world.getName().equals(worldName)) {
				return world;
			}
		}
		return null;
	}
}
