// Stand-in for the Bukkit API: written from the plugin's calls.
package org.bukkit;

public enum DyeColor {
	WHITE, ORANGE, MAGENTA, LIGHT_BLUE, YELLOW, LIME, PINK, GRAY, SILVER, CYAN, PURPLE, BLUE, BROWN, GREEN, RED, BLACK;

	/** The wool data value. */
	public byte getData() { return (byte) ordinal(); }
}
