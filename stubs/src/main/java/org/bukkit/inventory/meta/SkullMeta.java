// Stand-in for the Bukkit API: written from the plugin's calls.
package org.bukkit.inventory.meta;

import java.util.List;

public class SkullMeta extends ItemMeta {
	private String owner;

	public boolean setOwner(String owner) { this.owner = owner; return true; }
	@Override
	protected List<Object> state() { List<Object> s = super.state(); s.add(owner); return s; }
	@Override
	public SkullMeta clone() { return (SkullMeta) super.clone(); }
}
