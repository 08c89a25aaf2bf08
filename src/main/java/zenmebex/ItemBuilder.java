/*
 * Fluent wrapper that edits one ItemStack in place and returns itself from each setter so calls
 * can chain; toItemStack hands back that same stack object. Meta edits follow a get, modify, set
 * pattern because changes to the fetched meta only take effect once written back to the stack.
 * Text passed as display name or lore goes through PlaceholderUtils, so prefix, list and color
 * placeholders are filled in. copy and clone give a separate builder over a cloned stack, so edits
 * to one do not reach the other.
 */
package zenmebex;

import java.util.List;

import org.bukkit.DyeColor;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class ItemBuilder {

	private ItemStack itemStack;

	public ItemBuilder(Material material) {
		this(material, 1);
	}

	/**
	 * The given stack is stored as is, not cloned, so later builder calls also change the caller's
	 * stack.
	 */
	public ItemBuilder(ItemStack itemStack) {
		this.itemStack = itemStack;
	}

	public ItemBuilder(Material material, int quantity) {
		itemStack = new ItemStack(material, quantity);
	}

	public ItemBuilder copy() {
		return new ItemBuilder(itemStack.clone());
	}

	public ItemBuilder withDurability(short durability) {
		itemStack.setDurability(durability);
		return this;
	}

	public ItemBuilder withDisplayName(String displayName) {
		ItemMeta meta = itemStack.getItemMeta();
		// colorize fills global placeholders such as the prefix and translates '&' and named color
		// codes.
		meta.setDisplayName(PlaceholderUtils.colorize(displayName));
		itemStack.setItemMeta(meta);
		return this;
	}

	public ItemBuilder withUnsafeEnchantment(Enchantment enchantment, int level) {
		itemStack.addUnsafeEnchantment(enchantment, level);
		return this;
	}

	public ItemBuilder withoutEnchantment(Enchantment enchantment) {
		itemStack.removeEnchantment(enchantment);
		return this;
	}

	public ItemBuilder withoutEnchantments() {
		for (Enchantment e : itemStack.getEnchantments().keySet()) {
			itemStack.removeEnchantment(e);
		}
		return this;
	}

	public ItemBuilder withSkullOwner(String username) {
		try {
			// When the item's meta is not skull meta the cast throws, the catch swallows it, and
			// the item is left unchanged.
			SkullMeta meta = (SkullMeta) itemStack.getItemMeta();
			meta.setOwner(username);
			itemStack.setItemMeta(meta);
		} catch (ClassCastException e) { }
		return this;
	}

	public ItemBuilder withEnchantment(Enchantment enchantment, int level) {
		ItemMeta meta = itemStack.getItemMeta();
		// The true argument lifts the level limit, so levels above the enchantment's normal
		// maximum are kept.
		meta.addEnchant(enchantment, level, true);
		itemStack.setItemMeta(meta);
		return this;
	}

	public ItemBuilder withMaxDurability() {		
		itemStack.setDurability(Short.MAX_VALUE);
		return this;
	}

	public ItemBuilder withLore(String... lines) {
		ItemMeta meta = itemStack.getItemMeta();
		// Each argument is split on %line% markers and colorized, so one argument can yield
		// several lore lines; the result replaces any existing lore.
		meta.setLore(PlaceholderUtils.splitAllLines(PlaceholderUtils.colorizeAll(lines)));
		itemStack.setItemMeta(meta);
		return this;
	}

	public ItemBuilder withLoreList(List<String> lines) {
		ItemMeta meta = itemStack.getItemMeta();
		// colorizeList also splits entries on %line%, so the stored lore can have more lines than
		// the list given.
		meta.setLore(PlaceholderUtils.colorizeList(lines));
		itemStack.setItemMeta(meta);
		return this;
	}

	public ItemBuilder withDyeColor(DyeColor color) {
		// Only wool takes the dye, by storing the color's data value as durability; any other
		// material comes back unchanged.
		if (!itemStack.getType().equals(Material.WOOL)) {
			return this;
		}

		itemStack.setDurability(color.getData());
		return this;
	}

	public ItemBuilder withLeatherColor(org.bukkit.Color color) {
		try {
			// As with skull owners, non-leather items make the cast throw and are returned
			// untouched.
			LeatherArmorMeta meta = (LeatherArmorMeta) itemStack.getItemMeta();
			meta.setColor(color);
			itemStack.setItemMeta(meta);
		} catch (ClassCastException e) { }
		return this;
	}

	public ItemStack toItemStack() {
		return itemStack;
	}

	@Override
	public Object clone() {
		return copy();
	}
}
