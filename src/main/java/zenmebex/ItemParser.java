/*
 * Turns a space-separated config string into an ItemStack, where the token count decides how much
 * is set: material with optional ':data', then amount, display name, lore and enchantments, in
 * that order. Underscores in the name and lore tokens stand for spaces, since a space separates
 * tokens. Each private helper builds the base stack through ItemUtils.createItem and then adds its
 * own extra part. Enchantment tokens are id:level pairs joined by ';'; parseEnchantments reads the
 * same format into ItemSpec values instead of applying them to an item.
 */
package zenmebex;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.EnchantmentStorageMeta;

public class ItemParser {

	private ItemParser() { }

	public static ItemStack parseItem(String itemString) {
		String[] items = itemString.split(" ");

		ItemStack is = null;
		// The material part is upper-cased, so lower-case names in config still match; a ':data'
		// suffix stays attached and is split off by the helpers.
		String id = items[0].toUpperCase();
		try {
			// Example: "DIAMOND_SWORD 2 Big_Sword Sharp_edge 16:5" has five tokens, giving two
			// swords named "Big Sword" with lore "Sharp edge" and enchantment id 16 at level 5.
			// Six or more tokens match no case, so null is returned without any error being
			// logged.
			switch (items.length) {
			case 1:// 1 argument
				is = parseSimpleItem(id);
				break;

			case 2:// 2 arguments
				is = parseItemWithAmount(id, Integer.parseInt(items[1]));
				break;
			case 3:// 3 arguments
				is = parseItemWithName(id, Integer.parseInt(items[1]), items[2].replace("_", " "));
				break;

			case 4:// 4 arguments
				is = parseItemWithLore(id, Integer.parseInt(items[1]), items[2].replace("_", " "), PlaceholderUtils.parseLoreLines(items[3]));
				break;
			case 5:// 5 arguments
				is = parseItemWithEnchants(id, Integer.parseInt(items[1]), items[2].replace("_", " "), PlaceholderUtils.parseLoreLines(items[3]), items[4]);
				break;
			}
		} catch (NullPointerException | NumberFormatException e) {
			Messages.severe("Error Parsing: " + id);
			return null;
		}

		return is;
	}

	private static ItemStack parseSimpleItem(String id) {
		ItemStack is = null;

		if (id.contains(":")) {
			// For "WOOL:14" the material is "WOOL" and the data value 14 is parsed as a short.
			String[] materialData = id.split(":");
			is = ItemUtils.createItem(materialData[0], 1, Short.parseShort(materialData[1]));
		} else {
			is = ItemUtils.createItem(id, 1, (short) 0);
		}

		return is;
	}

	private static ItemStack parseItemWithAmount(String id, int amount) {
		ItemStack is = null;

		if (id.contains(":")) {
			String[] materialData = id.split(":");
			is = ItemUtils.createItem(materialData[0], amount, Short.parseShort(materialData[1]));
		} else {
			is = ItemUtils.createItem(id, amount, (short) 0);
		}		

		return is;
	}

	private static ItemStack parseItemWithName(String id, int amount, String name) {
		ItemStack is = null;

		if (id.contains(":")) {
			String[] materialData = id.split(":");
			is = ItemUtils.createItem(materialData[0], amount, Short.parseShort(materialData[1]));
		} else {
			is = ItemUtils.createItem(id, amount, (short) 0);
		}
		is = ItemUtils.setName(is, name);

		return is;
	}

	private static ItemStack parseItemWithLore(String id, int amount, String name, List<String> lores) {
		ItemStack is = null;

		if (id.contains(":")) {
			String[] materialData = id.split(":");
			is = ItemUtils.createItem(materialData[0], amount, Short.parseShort(materialData[1]));
		} else {
			is = ItemUtils.createItem(id, amount, (short) 0);
		}
		is = ItemUtils.setNameAndLore(is, name, lores);

		return is;
	}

	private static ItemStack parseItemWithEnchants(String id, int amount, String name, List<String> lores, String enchants) {
		ItemStack is = null;

		if (id.contains(":")) {
			String[] materialData = id.split(":");
			is = ItemUtils.createItem(materialData[0], amount, Short.parseShort(materialData[1]));
		} else {
			is = ItemUtils.createItem(id, amount, (short) 0);
		}
		applyEnchantments(is, enchants);
		is = ItemUtils.setNameAndLore(is, name, lores);

		return is;
	}

	private static void applyEnchantments(ItemStack is, String enchants) {
		// Entries are trimmed, so "16:5; 34:3" yields the two entries "16:5" and "34:3".
		for (String split : enchants.split(";")) {
			applyEnchantment(is, split.trim());
		}
	}

	private static void applyEnchantment(ItemStack is, String enchant) {
		String[] enchantData = enchant.split(":");
		// Entries that are not exactly two all-digit parts are skipped silently, as are ids with
		// no matching enchantment, so one bad entry does not stop the others.
		if (enchantData.length == 2) {
			if (enchantData[0].matches("[0-9]+") && enchantData[1].matches("[0-9]+")) {
				int enchId = Integer.parseInt(enchantData[0]);
				int enchLevel = Integer.parseInt(enchantData[1]);
				Enchantment ench = Enchantment.getById(enchId);
				if (ench == null) {
					return;// invalid enchant
				}

				// Enchanted books keep the enchantment in their storage meta rather than on the
				// item itself; other items get it as an unsafe enchantment, so any level is
				// accepted.
				if (is.getType() == Material.ENCHANTED_BOOK) {
					EnchantmentStorageMeta m = (EnchantmentStorageMeta) is.getItemMeta();
					m.addStoredEnchant(ench, enchLevel, true);
					is.setItemMeta(m);
				} else {
					is.addUnsafeEnchantment(ench, enchLevel);
				}
			}
		}
	}

	public static ItemSpec[] parseEnchantments(String enchants) {
		String[] entries = enchants.split(";");
		ItemSpec[] specs = new ItemSpec[entries.length];
		int i = 0;
		// Splitting again with the same separator gives the same entry count, so exactly
		// entries.length slots are filled.
		for (String entry : enchants.split(";")) {
			specs[i++] = parseEnchantment(entry);
		}
		return specs;
	}

	public static ItemSpec parseEnchantment(String entry) {
		String[] splits = entry.split(":");
		if (splits.length == 2) {
			if (splits[0].matches("[0-9]+") && splits[1].matches("[0-9]+")) {
				int id = Integer.parseInt(splits[0]);
				int level = Integer.parseInt(splits[1]);
				Enchantment ench = Enchantment.getById(id);
				// An unknown id still yields a spec, whose enchantment is null.
				return new ItemSpec(ench, level);
			}
		}
		// Malformed entries give null, which parseEnchantments stores in that entry's slot.
		return null;
	}
}
