/*
 * Builds a random RGB color from three separate RandomUtils.nextInt(256) draws, one per channel.
 */
package zenmebex;

import org.bukkit.Color;

public class ColorUtils {

	private ColorUtils() { }

	public static Color randomColor() {
		return Color.fromRGB(RandomUtils.nextInt(256), RandomUtils.nextInt(256), RandomUtils.nextInt(256));
	}
}
