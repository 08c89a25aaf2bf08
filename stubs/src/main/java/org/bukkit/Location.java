// Stand-in for the Bukkit API: written from the plugin's calls.
package org.bukkit;

import org.bukkit.block.Block;

public class Location {
	private final World world;
	private final double x, y, z;

	public Location(World world, double x, double y, double z) { this.world = world; this.x = x; this.y = y; this.z = z; }

	public World getWorld() { return world; }
	public double getX() { return x; }
	public double getY() { return y; }
	public double getZ() { return z; }
	public int getBlockX() { return (int) Math.floor(x); }
	public int getBlockY() { return (int) Math.floor(y); }
	public int getBlockZ() { return (int) Math.floor(z); }
	public Block getBlock() { return world.getBlockAt(this); }

	/** "x y z", at most two decimals: what the server prints. */
	@Override
	public String toString() { return f(x) + " " + f(y) + " " + f(z); }

	private static String f(double d) { long r = Math.round(d * 100); return r % 100 == 0 ? "" + r / 100 : "" + r / 100.0; }
}
