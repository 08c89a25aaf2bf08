/*
 * Builds the key ItemStack that Crate.isKeyItem compares against, using the same name, lore and
 * enchantment steps as Item, and stores whether keys are enabled for the crate. There is no
 * try/catch here, so parse or build exceptions propagate out of either constructor.
 */
package zenmebex;

import java.util.List;

import org.bukkit.inventory.ItemStack;

public class KeyItem extends CrateComponent {
	
	private ItemStack item;
	private boolean isEnabled;
	
	public KeyItem(ItemStack item, String enchant, String display, List<String> lore, boolean isEnabled) {

		ItemBuilder b = new ItemBuilder(item).withDisplayName(display).withLoreList(lore);
		for(ItemSpec spec : ItemParser.parseEnchantments(enchant)) {
			if(spec == null || spec.getEnchantment() == null) continue;
			b.withEnchantment(spec.getEnchantment(), spec.getLevel());
		}
		
		this.item = b.toItemStack();
		this.isEnabled = isEnabled;
		
	}
	
	public KeyItem(String item, String enchant, String display, List<String> lore, boolean isEnabled) {
		
		ItemBuilder b = new ItemBuilder(ItemParser.parseItem(item)).withDisplayName(display).withLoreList(lore);
		for(ItemSpec spec : ItemParser.parseEnchantments(enchant)) {
			// Skips entries that failed to parse or that carry level 0; the ItemStack constructor
			// skips only failed entries.
			if(spec == null || spec.getEnchantment() == null || spec.getLevel() == 0) continue;
			b.withEnchantment(spec.getEnchantment(), spec.getLevel());
		}
		
		this.item = b.toItemStack();
		this.isEnabled = isEnabled;
		
	}

	public ItemStack getItem() {
		return item;
	}

	public void setItem(ItemStack item) {
		this.item = item;
	}

	public boolean isEnabled() {
		return isEnabled;
	}
	
}
