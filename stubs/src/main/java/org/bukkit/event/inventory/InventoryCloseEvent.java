// Stand-in for the Bukkit API: written from the plugin's calls.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;

public class InventoryCloseEvent extends Event {
	private final Player player;
	private final Inventory inventory;

	public InventoryCloseEvent(Player player, Inventory inventory) { this.player = player; this.inventory = inventory; }

	public Player getPlayer() { return player; }
	public Inventory getInventory() { return inventory; }
}
