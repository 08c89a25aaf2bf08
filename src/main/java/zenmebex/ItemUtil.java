package zenmebex;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class ItemUtil {

	private ItemUtil() { }

	/**
	 * True for null, an air item or an empty list.
	 */
	public static boolean isEmpty(Object object) {
		if (object == null) {
			return true;
		}
		if (object instanceof ItemStack) {
			return ((ItemStack) object).getType() == Material.AIR;
		}
		// Any other type, such as an empty string or array, counts as not empty.
		return object instanceof List && ((List<?>) object).isEmpty();
	}

	/**
	 * True when any argument is null.
	 */
	public static boolean isInvalid(Object... objects) {
		// With no arguments this returns false.
		for (Object object : objects) {
			if (object == null) {
				return true;
			}
		}
		return false;
	}
}
