/*
 * Static helpers that split text on %line% markers, colorize strings through PlaceholderReplacer,
 * and fill crate placeholders into strings and lists. colorize runs only the global replacement
 * steps; colorizeForPlayer runs the player steps after them; the crate variants fill crate values
 * first and then colorize the result. colorizeAll and colorizeList work on new lists built by
 * splitting, while replaceCratePlaceholdersList overwrites the entries of the list it is given.
 */
package zenmebex;

import com.yahoo.bart7567.zenmebex.crate.Crate;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class PlaceholderUtils {

	private PlaceholderUtils() { }

	/**
	 * The pattern #.## prints at most two decimals and drops trailing zeros, e.g. 12.50 prints as
	 * 12.5 and 3.0 as 3.
	 */
	private static DecimalFormat decimalFormat = new DecimalFormat("#.##");

	public static DecimalFormat getDecimalFormat() {
		return decimalFormat;
	}

	public static String replaceAndTranslate(String s, String regexPlaceholder, String placeholder) {
		// When ItemUtil.isInvalid flags the arguments, s is returned unchanged and not colorized.
		if (ItemUtil.isInvalid(regexPlaceholder, placeholder)) {
			return s; // ignore
		}
		// regexPlaceholder is used as a regular expression, so characters such as '.' or '$' in it
		// carry regex meaning.
		return colorize(s.replaceAll(regexPlaceholder, placeholder));
	}

	public static ItemStack reapplyItemMeta(ItemStack itemStack) {
		String displayName = ItemUtils.getDisplayName(itemStack);
		List<String> lore = ItemUtils.getLore(itemStack);
		ItemUtils.setName(itemStack, displayName);
		ItemUtils.setLore(itemStack, lore);
		return itemStack;
	}

	public static String[] splitLines(String string) {
		// split drops trailing empty pieces, so "a%line%" gives one line while "a%line%%line%b"
		// keeps the empty middle line.
		return string.split("%line%");
	}

	public static List<String> splitAllLines(String... lines) {
		List<String> list = new ArrayList<String>();
		for (String line : lines) {
			String[] split = splitLines(line);
			for (String s : split) {
				list.add(s);
			}
		}
		return list;
	}

	public static List<String> splitLineList(List<String> lines) {
		List<String> list = new ArrayList<String>();
		for (String line : lines) {
			for (String split : line.split("%line%")) {
				list.add(split);
			}
		}
		return list;
	}

	public String regexReplace(String text, String regex, String replacement) {
		return text.replaceAll(regex, replacement);
	}

	public String replace(String text, String target, String replacement) {
		return text.replace(target, replacement);
	}

	public static String colorize(String s) {
		PlaceholderReplacer replacer = new PlaceholderReplacer(s);
		// The replacer changes its own string, so the returned reference is not needed; toString
		// reads the final text.
		replacer.applyGlobalPlaceholders();
		return replacer.toString();
	}

	public static String colorizeForPlayer(String s, Player player) {
		PlaceholderReplacer replacer = new PlaceholderReplacer(s);
		replacer.applyGlobalPlaceholders();
		replacer.applyPlayerPlaceholders(player);
		return replacer.toString();
	}

	public static String[] colorizeAll(String... s) {
		int i = 0;
		List<String> list = splitAllLines(s);
		for (String string : list) {
			// Calling set during the for-each is allowed because set does not change the list's
			// size.
			list.set(i++, colorize(string));
		}
		// copyOf with String[].class turns the Object[] from toArray into a String[].
		return Arrays.copyOf(list.toArray(), list.size(), String[].class);
	}

	public static List<String> colorizeList(List<String> s) {
		int i = 0;
		List<String> list = splitLineList(s);
		for (String string : list) {
			list.set(i++, colorize(string));
		}
		return list;
	}

	public static String replaceCratePlaceholders(String string, Player player, Crate crate) {
		PlaceholderReplacer replacer = new PlaceholderReplacer(string);
		replacer.replaceCratePlaceholders(crate, player);
		return colorize(replacer.toString());
	}

	public static List<String> replaceCratePlaceholdersList(List<String> list, Player player, Crate crate) {
		// When ItemUtil.isEmpty reports the list empty, a new empty list is returned instead of
		// the argument.
		if (ItemUtil.isEmpty(list)) {
			return new ArrayList<String>();
		}
		int i = 0;
		for (String line : list) {
			// Each entry of the caller's list is overwritten in place, and that same list is
			// returned.
			list.set(i++, replaceCratePlaceholders(line, player, crate));
		}
		return list;
	}

	public static boolean containsDigit(String s) {
		boolean containsDigit = false;

		// Null or empty strings give false; otherwise the loop stops at the first digit found.
		if (s != null && !s.isEmpty()) {
			for (char c : s.toCharArray()) {
				containsDigit = Character.isDigit(c);
				if (containsDigit) {
					break;
				}
			}
		}

		return containsDigit;
	}

	public static String joinLines(List<String> lines) {
		if (lines == null || lines.size() < 1) {
			return "";
		}

		String result = "";
		for (String string : lines) {
			// Every line, the last included, is followed by "\n", so [a, b] gives "a\nb\n".
			result = new StringBuilder(result).append(string).append("\n").toString();
		}

		return result;
	}

	public static List<String> parseLoreLines(String lores) {
		// Null or empty input gives a new empty list rather than one empty line.
		if (lores == null || lores.equals("")) {
			return new ArrayList<String>();
		}

		List<String> lines = new ArrayList<String>();
		for (String s : lores.split("\n")) {
			lines.add(s.replace("_", " "));
		}
		return lines;
	}
}
