package zenmebex;

import java.util.List;

import org.bukkit.inventory.ItemStack;

/**
 * Unlike Item, build failures are not caught here and propagate to the caller.
 */
public class KeyItem extends CrateComponent {
	
	private ItemStack item;
	private boolean isEnabled;
	
	/**
	 * The isEnabled argument is never stored, so isEnabled() always returns false.
	 */
	public KeyItem(ItemStack item, String enchant, String display, List<String> lore, boolean isEnabled) {

		ItemBuilder b = new ItemBuilder(item).setName(display).setLore(lore);
		for(ItemSpec spec : ItemParser.parseSpecs(enchant)) {
			if(spec == null || spec.getEnchantment() == null) continue;
			b.addEnchantment(spec.getEnchantment(), spec.getLevel());
		}
		
		this.item = b.toItemStack();
		
	}
	
	public KeyItem(String item, String enchant, String display, List<String> lore, boolean isEnabled) {
		
		ItemBuilder b = new ItemBuilder(ItemParser.parseItem(item)).setName(display).setLore(lore);
		for(ItemSpec spec : ItemParser.parseSpecs(enchant)) {
			if(spec == null || spec.getEnchantment() == null || spec.getLevel() == 0) continue;
			b.addEnchantment(spec.getEnchantment(), spec.getLevel());
		}
		
		this.item = b.toItemStack();
		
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
