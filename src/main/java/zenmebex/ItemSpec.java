/*
 * Holds an enchantment and its level, both set once in the constructor and read through getters;
 * the enchantment can be null.
 */
package zenmebex;

import org.bukkit.enchantments.Enchantment;

public class ItemSpec {

	private Enchantment enchantment;
	private int level;

	public ItemSpec(Enchantment enchantment, int level) {
		this.enchantment = enchantment;
		this.level = level;
	}

	public Enchantment getEnchantment() {
		return enchantment;
	}

	public int getLevel() {
		return level;
	}
}
