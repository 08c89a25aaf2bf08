// Stand-in for the Bukkit API: written from the plugin's calls.
package org.bukkit.event.inventory;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/** A click on a slot of the inventory the player has open. */
public class InventoryClickEvent extends Event implements Cancellable {
	private final Player player;
	private final Inventory inventory;
	private final int slot;
	private boolean cancelled;

	public InventoryClickEvent(Player player, Inventory inventory, int slot) { this.player = player; this.inventory = inventory; this.slot = slot; }

	public Player getWhoClicked() { return player; }
	public Inventory getInventory() { return inventory; }
	public int getRawSlot() { return slot; }
	/** An AIR stack for an empty slot. */
	public ItemStack getCurrentItem() {
		ItemStack item = slot >= 0 && slot < inventory.getSize() ? inventory.getItem(slot) : null;
		return item != null ? item : new ItemStack(Material.AIR);
	}
	public boolean isCancelled() { return cancelled; }
	public void setCancelled(boolean cancel) { cancelled = cancel; }
}
