/*
 * Builds a crate's display ItemStack from either a ready stack or a parsed item string, applying
 * the name, lore and parsed enchantments through ItemBuilder. Any exception during these steps
 * replaces the result with ItemUtils.createInvalidItem, so it does not leave the constructor.
 */
package zenmebex;

import java.util.List;

import org.bukkit.inventory.ItemStack;

public class Item extends CrateComponent {
	
	private ItemStack item;
	
	public Item(ItemStack item, String enchant, String display, List<String> lore) {
		
		try {
			
			ItemBuilder b = new ItemBuilder(item).withDisplayName(display).withLoreList(lore);
			for(ItemSpec spec : ItemParser.parseEnchantments(enchant)) {
				// Entries that failed to parse are skipped; unlike the string constructor, this
				// one still applies level 0.
				if(spec == null || spec.getEnchantment() == null) continue;
				b.withEnchantment(spec.getEnchantment(), spec.getLevel());
			}
			
			setItem(b.toItemStack());
			
		} catch(Exception e) {
			
			// The exception is swallowed, so a bad definition becomes the invalid-item placeholder
			// instead of escaping the constructor.
			setItem(ItemUtils.createInvalidItem());
			
		}
		
	}
	
	public Item(String item, String enchant, String display, List<String> lore) {
		
		try {
			
			ItemBuilder b = new ItemBuilder(ItemParser.parseItem(item)).withDisplayName(display).withLoreList(lore);
			for(ItemSpec spec : ItemParser.parseEnchantments(enchant)) {
				if(spec == null || spec.getEnchantment() == null || spec.getLevel() == 0) continue;
				b.withEnchantment(spec.getEnchantment(), spec.getLevel());
			}
			
			setItem(b.toItemStack());
			
		} catch(Exception e) {
			
			setItem(ItemUtils.createInvalidItem());
			
		}
		
	}

	public ItemStack getItem() {
		return item;
	}

	public void setItem(ItemStack item) {
		this.item = item;
	}
	
}
