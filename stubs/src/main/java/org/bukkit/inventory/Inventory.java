// Stand-in for the Bukkit API: written from the plugin's calls.
package org.bukkit.inventory;

import java.util.HashMap;

import org.bukkit.Material;

public class Inventory {
	private final ItemStack[] items;
	private final String title;

	public Inventory(int size, String title) {
		this.items = new ItemStack[size];
		this.title = title;
	}

	public int getSize() { return items.length; }
	public String getTitle() { return title; }
	/** The stored stack itself; null for an empty slot. */
	public ItemStack getItem(int slot) { return items[slot]; }
	/** Stores a copy; null or AIR empties the slot. */
	public void setItem(int slot, ItemStack item) { items[slot] = item == null || item.getType() == Material.AIR ? null : item.clone(); }
	/** The first empty slot; -1 when every slot holds a stack. */
	public int firstEmpty() {
		for (int i = 0; i < items.length; i++) if (items[i] == null) return i;
		return -1;
	}
	public ItemStack[] getContents() { return items.clone(); }
	public void setContents(ItemStack[] contents) {
		// Longer arrays are cut off here; Bukkit throws IllegalArgumentException when contents
		// exceed the size.
		for (int i = 0; i < items.length; i++) setItem(i, i < contents.length ? contents[i] : null);
	}

	/** Tops up like stacks first, then fills empty slots; what does not fit is returned by argument index. */
	public HashMap<Integer, ItemStack> addItem(ItemStack... stacks) {
		HashMap<Integer, ItemStack> left = new HashMap<>();
		for (int k = 0; k < stacks.length; k++) {
			ItemStack s = stacks[k];
			if (s == null || s.getType() == Material.AIR) continue;
			int n = s.getAmount(), max = s.getMaxStackSize();
			for (ItemStack it : items) {
				if (n > 0 && it != null && it.isSimilar(s) && it.getAmount() < max) {
					int add = Math.min(n, max - it.getAmount());
					it.setAmount(it.getAmount() + add);
					n -= add;
				}
			}
			for (int i = 0; i < items.length && n > 0; i++) {
				if (items[i] == null) {
					items[i] = s.clone();
					items[i].setAmount(Math.min(n, max));
					n -= items[i].getAmount();
				}
			}
			if (n > 0) {
				ItemStack rest = s.clone();
				rest.setAmount(n);
				left.put(k, rest);
			}
		}
		return left;
	}
}
