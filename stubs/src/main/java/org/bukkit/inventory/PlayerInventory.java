// Stand-in for the Bukkit API: written from the plugin's calls.
package org.bukkit.inventory;

import org.bukkit.Material;

public class PlayerInventory extends Inventory {
	private int heldSlot;

	public PlayerInventory() { super(36, "Inventory"); }

	public int getHeldItemSlot() { return heldSlot; }
	public void setHeldItemSlot(int slot) { heldSlot = slot; }
	/** An AIR stack when the held slot is empty. */
	public ItemStack getItemInHand() {
		ItemStack s = getItem(heldSlot);
		return s != null ? s : new ItemStack(Material.AIR, 0);
	}
	public void setItemInHand(ItemStack item) { setItem(heldSlot, item); }
}
