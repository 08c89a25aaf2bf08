// Stand-in for the Bukkit API: written from the plugin's calls.
package org.bukkit;

public final class Color {
	private final int rgb;

	private Color(int rgb) { this.rgb = rgb & 0xFFFFFF; }

	/**
	 * Parts outside 0 to 255 are masked here, unlike Bukkit, which throws.
	 */
	public static Color fromRGB(int red, int green, int blue) { return new Color(red << 16 | green << 8 | blue); }

	@Override
	public boolean equals(Object o) { return o instanceof Color && ((Color) o).rgb == rgb; }
	@Override
	public int hashCode() { return rgb; }
	@Override
	public String toString() { return String.format("#%06X", rgb); }
}
