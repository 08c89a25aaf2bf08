// Stand-in for the Bukkit API: written from the plugin's calls.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.FireworkEffect;

public class FireworkMeta extends ItemMeta {
	private List<FireworkEffect> effects = new ArrayList<>();
	private int power;

	public void addEffect(FireworkEffect effect) { effects.add(effect); }
	public List<FireworkEffect> getEffects() { return new ArrayList<>(effects); }
	/**
	 * Accepts any power, while Bukkit rejects values outside 0 to 127.
	 */
	public void setPower(int power) { this.power = power; }
	@Override
	protected List<Object> state() { List<Object> s = super.state(); s.add(effects); s.add(power); return s; }
	@Override
	public FireworkMeta clone() {
		FireworkMeta m = (FireworkMeta) super.clone();
		m.effects = getEffects();
		return m;
	}
}
