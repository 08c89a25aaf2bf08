// Stand-in for the Bukkit API: written from the plugin's calls.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public class Block {
	private final World world;
	private final int x, y, z;
	private Material type = Material.AIR;
	private byte data;
	private Chest chest;

	public Block(World world, int x, int y, int z) { this.world = world; this.x = x; this.y = y; this.z = z; }

	public Location getLocation() { return new Location(world, x, y, z); }
	public Material getType() { return type; }
	/** Resets the data; a block that stops being a chest loses its contents. */
	public void setType(Material type) { this.type = type; data = 0; if (type != Material.CHEST) chest = null; }
	public byte getData() { return data; }
	public void setData(byte data) { this.data = data; }

	/** A CHEST block's state is its Chest, kept with the block. */
	public BlockState getState() {
		if (type != Material.CHEST) return new BlockState();
		return chest != null ? chest : (chest = new Chest());
	}
}
