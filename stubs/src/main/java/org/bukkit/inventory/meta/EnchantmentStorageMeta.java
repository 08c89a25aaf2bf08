// Stand-in for the Bukkit API: written from the plugin's calls.
package org.bukkit.inventory.meta;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.enchantments.Enchantment;

public class EnchantmentStorageMeta extends ItemMeta {
	private Map<Enchantment, Integer> stored = new LinkedHashMap<>();

	public Map<Enchantment, Integer> getStoredEnchants() { return new LinkedHashMap<>(stored); }
	/**
	 * Ignores ignoreLevelRestriction and always returns true, unlike Bukkit's level check.
	 */
	public boolean addStoredEnchant(Enchantment e, int level, boolean ignoreLevelRestriction) { stored.put(e, level); return true; }
	@Override
	protected List<Object> state() { List<Object> s = super.state(); s.add(stored); return s; }
	@Override
	public EnchantmentStorageMeta clone() {
		EnchantmentStorageMeta m = (EnchantmentStorageMeta) super.clone();
		m.stored = getStoredEnchants();
		return m;
	}
}
