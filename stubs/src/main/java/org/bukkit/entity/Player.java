// Stand-in for the Bukkit API: written from the plugin's calls. A player of the stand-in server.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class Player implements CommandSender {
	private final Server server;
	private final String name;
	private final PlayerInventory inventory = new PlayerInventory();
	private final Set<String> permissions = new HashSet<>();
	private final boolean op;
	private final Location location;
	private Location target;
	private Inventory open;

	public Player(Server server, String name, boolean op) {
		this.server = server;
		this.name = name;
		this.op = op;
		location = new Location(server.getWorlds().get(0), 0, 64, 0);
	}

	public String getName() { return name; }
	public void sendMessage(String message) { server.print(name, message); }
	public boolean isOp() { return op; }
	/**
	 * Ops pass every node here, while Bukkit does not grant ops a registered node whose default is
	 * false.
	 */
	public boolean hasPermission(String node) { return op || permissions.contains(node); }
	public void addPermission(String node) { permissions.add(node); }

	public PlayerInventory getInventory() { return inventory; }
	public ItemStack getItemInHand() { return inventory.getItemInHand(); }
	public void updateInventory() { }

	/** The inventory the player has open, or null. */
	public Inventory getOpenInventory() { return open; }
	/** An inventory already open is closed first, with its InventoryCloseEvent. */
	public void openInventory(Inventory inventory) { closeInventory(); open = inventory; }
	public void closeInventory() {
		if (open == null) return;
		Inventory closed = open;
		open = null;
		server.getPluginManager().callEvent(new InventoryCloseEvent(this, closed));
	}

	/**
	 * Returns the same Location object on each call, while Bukkit returns a fresh copy.
	 */
	public Location getLocation() { return location; }
	public void playSound(Location l, Sound sound, float volume, float pitch) { server.print("sound " + sound + " for " + name); }
	public void sendBlockChange(Location l, Material type, byte data) { server.print("block change for " + name + " at " + l + ": " + type); }

	/** The block set by setTarget, or the block at the player's location. */
	public Block getTargetBlock(Set<Material> transparent, int maxDistance) { return (target != null ? target : location).getBlock(); }
	public void setTarget(Location target) { this.target = target; }
}
