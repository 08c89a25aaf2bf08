// Stand-in for the Bukkit API: written from the plugin's calls.
package org.bukkit;

public enum Material {
	AIR(0), STONE(1), DIRT(3), WOOL(35), GOLD_BLOCK(41), IRON_BLOCK(42), CHEST(54), DIAMOND_BLOCK(57), REDSTONE_TORCH_ON(76), CACTUS(81),
	ENDER_CHEST(130), TRIPWIRE_HOOK(131), STAINED_GLASS_PANE(160), APPLE(260), DIAMOND(264), IRON_INGOT(265), GOLD_INGOT(266),
	DIAMOND_SWORD(276, 1), LEATHER_HELMET(298, 1), LEATHER_CHESTPLATE(299, 1), LEATHER_LEGGINGS(300, 1), LEATHER_BOOTS(301, 1),
	PAPER(339), BOOK(340), COOKIE(357), EMERALD(388), SKULL_ITEM(397), NETHER_STAR(399), FIREWORK(401), ENCHANTED_BOOK(403, 1), NAME_TAG(421);

	private final int id, maxStack;

	Material(int id) { this(id, 64); }
	Material(int id, int maxStack) { this.id = id; this.maxStack = maxStack; }

	public int getMaxStackSize() { return maxStack; }
	/** Ids below 256 are blocks. */
	public boolean isBlock() { return id > 0 && id < 256; }

	public static Material getMaterial(int id) {
		for (Material m : values()) if (m.id == id) return m;
		return null;
	}

	/** Any case; unknown names give null. */
	public static Material getMaterial(String name) {
		try { return valueOf(name.toUpperCase()); } catch (IllegalArgumentException e) { return null; }
	}
}
