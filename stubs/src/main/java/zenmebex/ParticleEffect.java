// Stand-in for the particle library the plugin names: a few particles, displayed by printing "particle NAME at x y z".
package zenmebex;

import org.bukkit.Bukkit;
import org.bukkit.Location;

public enum ParticleEffect {
	FLAME, HEART, SMOKE, PORTAL, CRIT, NOTE, REDSTONE;

	/** Any case; null for an unknown name. */
	public static ParticleEffect fromName(String name) {
		for (ParticleEffect p : values()) if (p.name().equalsIgnoreCase(name)) return p;
		return null;
	}

	public boolean isSupported() { return true; }

	public void display(float offsetX, float offsetY, float offsetZ, float speed, int amount, Location center, double range) {
		Bukkit.getServer().print("particle " + this + " at " + center);
	}
}
