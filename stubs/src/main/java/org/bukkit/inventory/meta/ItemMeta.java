// Stand-in for the Bukkit API: written from the plugin's calls.
package org.bukkit.inventory.meta;

import java.util.*;

import org.bukkit.enchantments.Enchantment;

public class ItemMeta implements Cloneable {
	private String displayName;
	private List<String> lore;
	private Map<Enchantment, Integer> enchants = new LinkedHashMap<>();

	/** null when none is set. */
	public String getDisplayName() { return displayName; }
	public void setDisplayName(String name) { displayName = name; }
	/** A copy; null when none is set. */
	public List<String> getLore() { return lore == null ? null : new ArrayList<>(lore); }
	public void setLore(List<String> lore) { this.lore = lore == null ? null : new ArrayList<>(lore); }
	public Map<Enchantment, Integer> getEnchants() { return new LinkedHashMap<>(enchants); }
	/**
	 * ignoreLevelRestriction is ignored; Bukkit refuses a level outside the allowed range unless
	 * it is true.
	 */
	public boolean addEnchant(Enchantment e, int level, boolean ignoreLevelRestriction) { enchants.put(e, level); return true; }
	public boolean removeEnchant(Enchantment e) { return enchants.remove(e) != null; }

	/** What equals compares; subclasses add their own fields. */
	protected List<Object> state() { return new ArrayList<>(Arrays.asList(displayName, lore, enchants)); }

	@Override
	public boolean equals(Object o) { return o != null && o.getClass() == getClass() && state().equals(((ItemMeta) o).state()); }
	@Override
	public int hashCode() { return state().hashCode(); }

	@Override
	public ItemMeta clone() {
		try {
			ItemMeta m = (ItemMeta) super.clone();
			m.lore = getLore();
			m.enchants = getEnchants();
			return m;
		} catch (CloneNotSupportedException e) { throw new AssertionError(e); }
	}
}
