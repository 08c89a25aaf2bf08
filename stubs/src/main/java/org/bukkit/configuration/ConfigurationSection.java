// Stand-in for the Bukkit API: written from the plugin's calls.
package org.bukkit.configuration;

import java.util.*;

/**
 * A section of a configuration: keys in order, dotted paths reaching into child sections. Values missing here fall back
 * to the root's defaults at the same full path.
 */
public class ConfigurationSection {
	protected ConfigurationSection root, defaults; // defaults and copyDefaults are only used on the root
	protected boolean copyDefaults;
	private final String path, name;
	private final Map<String, Object> map = new LinkedHashMap<>();

	protected ConfigurationSection() { root = this; path = name = ""; }
	private ConfigurationSection(ConfigurationSection root, String path, String name) { this.root = root; this.path = path; this.name = name; }

	/** The section's own key; "" for the root. */
	public String getName() { return name; }

	private String full(String p) { return path.isEmpty() ? p : path + "." + p; }

	/** The value at this path in the root's defaults, or null. */
	protected Object getDefault(String p) { return root.defaults == null ? null : root.defaults.get(full(p)); }

	private ConfigurationSection defaultSection() {
		ConfigurationSection d = root.defaults;
		return d == null || path.isEmpty() ? d : d.getConfigurationSection(path);
	}

	/** The keys here (and below, if deep); with copyDefaults on, the default keys too. */
	public Set<String> getKeys(boolean deep) {
		Set<String> keys = new LinkedHashSet<>();
		ConfigurationSection d = root.copyDefaults ? defaultSection() : null;
		if (d != null) keys.addAll(d.getKeys(deep));
		for (Map.Entry<String, Object> e : map.entrySet()) {
			keys.add(e.getKey());
			if (deep && e.getValue() instanceof ConfigurationSection)
				for (String k : ((ConfigurationSection) e.getValue()).getKeys(true)) keys.add(e.getKey() + "." + k);
		}
		return keys;
	}

	/** Set here or in the defaults. */
	public boolean contains(String p) { return get(p) != null; }

	public Object get(String p) {
		Object v = get(p, null);
		return v != null ? v : getDefault(p);
	}

	/** This section's own value, or def; the defaults are not consulted. */
	public Object get(String p, Object def) {
		// The separator is always '.' here, unlike Bukkit, where the root's options can change it.
		int i = p.indexOf('.');
		Object v = map.get(i < 0 ? p : p.substring(0, i));
		if (i >= 0) v = v instanceof ConfigurationSection ? ((ConfigurationSection) v).get(p.substring(i + 1), def) : null;
		return v != null ? v : def;
	}

	/** Creates the sections on the way; null removes the value. */
	public void set(String p, Object value) {
		int i = p.indexOf('.');
		if (i < 0) {
			if (value == null) map.remove(p);
			else map.put(p, value);
			return;
		}
		Object s = map.get(p.substring(0, i));
		if (!(s instanceof ConfigurationSection)) {
			if (value == null) return;
			s = createSection(p.substring(0, i));
		}
		((ConfigurationSection) s).set(p.substring(i + 1), value);
	}

	public ConfigurationSection createSection(String p) {
		ConfigurationSection s = new ConfigurationSection(root, full(p), p.substring(p.lastIndexOf('.') + 1));
		set(p, s);
		return s;
	}

	/** A section only in the defaults gives a new empty section here, whose values fall back to them. */
	public ConfigurationSection getConfigurationSection(String p) {
		Object v = get(p, null);
		if (v != null) return v instanceof ConfigurationSection ? (ConfigurationSection) v : null;
		return getDefault(p) instanceof ConfigurationSection ? createSection(p) : null;
	}

	/** Any scalar as text, so a number 131 gives "131". */
	public String getString(String p) { return getString(p, str(getDefault(p), null)); }
	public String getString(String p, String def) { return str(get(p, null), def); }
	public int getInt(String p) { return getInt(p, num(getDefault(p), 0).intValue()); }
	/** A fraction is truncated. */
	public int getInt(String p, int def) { return num(get(p, null), def).intValue(); }
	public double getDouble(String p) { return getDouble(p, num(getDefault(p), 0).doubleValue()); }
	public double getDouble(String p, double def) { return num(get(p, null), def).doubleValue(); }
	public boolean getBoolean(String p) { return getBoolean(p, bool(getDefault(p), false)); }
	public boolean getBoolean(String p, boolean def) { return bool(get(p, null), def); }
	public List<?> getList(String p) { return getList(p, list(getDefault(p), null)); }
	public List<?> getList(String p, List<?> def) { return list(get(p, null), def); }

	/** Each element as text; empty when absent. */
	public List<String> getStringList(String p) {
		List<String> r = new ArrayList<>();
		List<?> l = getList(p);
		// Any element is kept as its text here; Bukkit keeps only strings and primitive wrappers,
		// skipping maps and lists.
		if (l != null) for (Object o : l) if (o != null) r.add(o.toString());
		return r;
	}

	/**
	 * A section gives def here, where Bukkit's getString gives the section's toString.
	 */
	private static String str(Object v, String def) { return v == null || v instanceof ConfigurationSection ? def : v.toString(); }
	private static Number num(Object v, Number def) { return v instanceof Number ? (Number) v : def; }
	private static boolean bool(Object v, boolean def) { return v instanceof Boolean ? (Boolean) v : def; }
	private static List<?> list(Object v, List<?> def) { return v instanceof List ? (List<?>) v : def; }

	/** Plain nested maps of the values, merged over the defaults when copyDefaults is on. */
	protected Map<String, Object> toMap() {
		Map<String, Object> m = new LinkedHashMap<>();
		ConfigurationSection d = root.copyDefaults ? defaultSection() : null;
		if (d != null) m.putAll(d.toMap());
		map.forEach((k, v) -> m.put(k, v instanceof ConfigurationSection ? ((ConfigurationSection) v).toMap() : v));
		return m;
	}

	/** Fills this section from nested maps, maps becoming sections. */
	protected void fromMap(Map<?, ?> m) {
		m.forEach((k, v) -> {
			if (v instanceof Map) createSection(k.toString()).fromMap((Map<?, ?>) v);
			else set(k.toString(), v);
		});
	}
}
