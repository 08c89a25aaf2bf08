// Stand-in for the particle library the plugin names: the game's particles, displayed by printing "particle NAME at x y z".
package zenmebex;

import org.bukkit.Bukkit;
import org.bukkit.Location;

public enum ParticleEffect {
	EXPLOSION_NORMAL("explode"), EXPLOSION_LARGE("largeexplode"), EXPLOSION_HUGE("hugeexplosion"), FIREWORKS_SPARK("fireworksSpark"),
	WATER_BUBBLE("bubble"), WATER_SPLASH("splash"), WATER_WAKE("wake"), SUSPENDED("suspended"), SUSPENDED_DEPTH("depthsuspend"),
	CRIT("crit"), CRIT_MAGIC("magicCrit"), SMOKE("smoke"), SMOKE_LARGE("largesmoke"), SPELL("spell"), SPELL_INSTANT("instantSpell"),
	SPELL_MOB("mobSpell"), SPELL_MOB_AMBIENT("mobSpellAmbient"), SPELL_WITCH("witchMagic"), DRIP_WATER("dripWater"), DRIP_LAVA("dripLava"),
	VILLAGER_ANGRY("angryVillager"), VILLAGER_HAPPY("happyVillager"), TOWN_AURA("townaura"), NOTE("note"), PORTAL("portal"),
	ENCHANTMENT_TABLE("enchantmenttable"), FLAME("flame"), LAVA("lava"), FOOTSTEP("footstep"), CLOUD("cloud"), REDSTONE("reddust"),
	SNOWBALL("snowballpoof"), SNOW_SHOVEL("snowshovel"), SLIME("slime"), HEART("heart"), BARRIER("barrier"), ITEM_CRACK("iconcrack"),
	BLOCK_CRACK("blockcrack"), BLOCK_DUST("blockdust"), WATER_DROP("droplet"), ITEM_TAKE("take"), MOB_APPEARANCE("mobappearance");

	private final String gameName;

	ParticleEffect(String gameName) { this.gameName = gameName; }

	/** The game's name or the constant's, in any case; null for an unknown name. */
	public static ParticleEffect fromName(String name) {
		for (ParticleEffect p : values()) if (p.gameName.equalsIgnoreCase(name) || p.name().equalsIgnoreCase(name)) return p;
		return null;
	}

	public boolean isSupported() { return true; }

	public void display(float offsetX, float offsetY, float offsetZ, float speed, int amount, Location center, double range) {
		Bukkit.getServer().print("particle " + this + " at " + center);
	}
}
