package zenmebex;

import org.bukkit.Location;
import org.bukkit.World;

public class LocationUtils {

	private LocationUtils() { }

	/**
	 * World name and block coordinates joined by ';', with no '.' so it can be a YAML key.
	 */
	public static String toKey(Location location) {
		return location.getWorld().getName() + ";" + location.getBlockX() + ";" + location.getBlockY() + ";" + location.getBlockZ();
	}

	/**
	 * Reads a toKey key back; null when its world is not loaded.
	 */
	public static Location fromKey(String key) {
		// Expects exactly world;x;y;z. A world name containing ';' breaks the split.
		String[] parts = key.split(";");
		World world = WorldUtils.getWorld(parts[0]);
		if (world == null) {
			return null;
		}
		return new Location(world, Integer.parseInt(parts[1]), Integer.parseInt(parts[2]), Integer.parseInt(parts[3]));
	}

	/**
	 * True for any two points inside the same block of the same world.
	 */
	public static boolean isSame(Location location, Location other) {
		return toKey(location).equals(toKey(other));
	}
}
