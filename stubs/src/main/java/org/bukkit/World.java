// Stand-in for the Bukkit API: written from the plugin's calls. Blocks are kept by position; what happens is printed.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Firework;

public class World {
	private final String name;
	private final Server server;
	private final Map<String, Block> blocks = new HashMap<>();

	public World(String name, Server server) { this.name = name; this.server = server; }

	public String getName() { return name; }

	public Block getBlockAt(int x, int y, int z) { return blocks.computeIfAbsent(x + "," + y + "," + z, k -> new Block(this, x, y, z)); }
	public Block getBlockAt(Location l) { return getBlockAt(l.getBlockX(), l.getBlockY(), l.getBlockZ()); }

	public void playEffect(Location l, Effect effect, int data) { server.print("effect " + effect + " at " + l); }

	public Entity spawnEntity(Location l, EntityType type) {
		server.print(type.name().toLowerCase() + " at " + l);
		// Returns a Firework whatever type is asked; Bukkit spawns the requested type.
		return new Firework();
	}
}
