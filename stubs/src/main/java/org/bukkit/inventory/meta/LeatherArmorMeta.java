// Stand-in for the Bukkit API: written from the plugin's calls.
package org.bukkit.inventory.meta;

import java.util.List;

import org.bukkit.Color;

public class LeatherArmorMeta extends ItemMeta {
	private Color color;

	public void setColor(Color color) { this.color = color; }
	@Override
	protected List<Object> state() { List<Object> s = super.state(); s.add(color); return s; }
	@Override
	public LeatherArmorMeta clone() { return (LeatherArmorMeta) super.clone(); }
}
