// Stand-in for the Bukkit API: written from the plugin's calls.
package org.bukkit.inventory;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.*;

public class ItemStack implements Cloneable {
	private Material type;
	private int amount;
	private short durability;
	private ItemMeta meta; // also holds the enchantments; null until needed

	public ItemStack(Material type) { this(type, 1); }
	public ItemStack(Material type, int amount) { this(type, amount, (short) 0); }
	/** A null material throws NullPointerException. */
	public ItemStack(Material type, int amount, short durability) {
		this.type = Objects.requireNonNull(type, "Material cannot be null");
		this.amount = amount;
		this.durability = durability;
	}

	public Material getType() { return type; }
	/**
	 * The meta is kept as it is, while Bukkit converts it to the meta kind of the new type.
	 */
	public void setType(Material type) { this.type = Objects.requireNonNull(type); }
	public int getAmount() { return amount; }
	public void setAmount(int amount) { this.amount = amount; }
	public short getDurability() { return durability; }
	public void setDurability(short durability) { this.durability = durability; }
	public int getMaxStackSize() { return type.getMaxStackSize(); }

	/** A copy; null for AIR. */
	public ItemMeta getItemMeta() { return type == Material.AIR ? null : meta().clone(); }
	/** Stores a copy. */
	public boolean setItemMeta(ItemMeta m) { meta = m == null ? null : m.clone(); return true; }

	private ItemMeta meta() { return meta != null ? meta : (meta = newMeta(type)); }

	private static ItemMeta newMeta(Material t) {
		switch (t) {
		case SKULL_ITEM: return new SkullMeta();
		case LEATHER_HELMET: case LEATHER_CHESTPLATE: case LEATHER_LEGGINGS: case LEATHER_BOOTS: return new LeatherArmorMeta();
		case ENCHANTED_BOOK: return new EnchantmentStorageMeta();
		case FIREWORK: return new FireworkMeta();
		default: return new ItemMeta();
		}
	}

	/**
	 * Returns a map that can be changed, while Bukkit's map is immutable.
	 */
	public Map<Enchantment, Integer> getEnchantments() { return meta == null ? new LinkedHashMap<>() : meta.getEnchants(); }
	public void addUnsafeEnchantment(Enchantment e, int level) { meta().addEnchant(e, level, true); }
	public void removeEnchantment(Enchantment e) { if (meta != null) meta.removeEnchant(e); }

	/** Same type, durability and meta; the amount may differ. */
	public boolean isSimilar(ItemStack o) {
		return o != null && type == o.type && durability == o.durability && meta().equals(o.meta());
	}

	@Override
	public boolean equals(Object o) { return o instanceof ItemStack && isSimilar((ItemStack) o) && amount == ((ItemStack) o).amount; }
	@Override
	public int hashCode() { return Objects.hash(type, durability, amount, meta()); }

	@Override
	public ItemStack clone() {
		try {
			ItemStack c = (ItemStack) super.clone();
			if (meta != null) c.meta = meta.clone();
			return c;
		} catch (CloneNotSupportedException e) { throw new AssertionError(e); }
	}

	@Override
	public String toString() {
		String name = meta == null ? null : meta.getDisplayName();
		return type + (durability != 0 ? ":" + durability : "") + " x" + amount + (name != null ? " " + name : "");
	}
}
